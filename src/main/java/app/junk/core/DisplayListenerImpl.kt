/*
 * Open display listener whose added, removed and changed callbacks each take a display id and run
 * natively; subclasses may override any of them.
 */
package app.junk.core

import android.hardware.display.DisplayManager
import io.github.milk.ProtobufUtils

open class DisplayListenerImpl : DisplayManager.DisplayListener { companion object{
    init { ProtobufUtils.classes8Init1(533) }
} 

    external override fun onDisplayAdded(displayId: Int)

    external override fun onDisplayRemoved(displayId: Int)

    external override fun onDisplayChanged(displayId: Int)

}
