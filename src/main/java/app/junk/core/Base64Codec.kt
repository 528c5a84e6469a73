/*
 * Base64 text for ScanUtils, handed on to android.util.Base64 with its flags.
 */
package app.junk.core

import android.util.Base64

object Base64Codec {
    fun encodeToString(input: ByteArray, flags: Int): String = Base64.encodeToString(input, flags)

    fun decode(str: String, flags: Int): ByteArray = Base64.decode(str, flags)
}
