/*
 * Abstract contract that subclasses fill in to list names and children and to load ZFileBean
 * lists.
 */
package app.junk.core

import com.zp.z_file.content.ZFileBean

abstract class FileSource {

    abstract fun listNames(): Array<String>
    abstract fun listChildren(name: String, index: Int): List<String>
    abstract fun getNameAt(index: Int): Array<String>
    abstract fun loadFiles(action: Int, names: List<String>, result: Array<String>): List<ZFileBean>
}
