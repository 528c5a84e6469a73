/*
 * The explanation shown at the top of the activity while the system asks for a permission: the
 * permission's name as its title and what it is for as its text.
 */
package ldf.tools.color.scan.permission.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.Window
import android.widget.TextView
import ldf.tools.color.scan.R

class ToolsColorPermissionExplainPopupDialog(
    activity: Activity,
    title: String,
    text: String,
    offset: Int
) : Dialog(activity) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_permission_explain)
        findViewById<TextView>(R.id.explain_title).text = title
        findViewById<TextView>(R.id.explain_text).text = text
        window?.let {
            it.setGravity(Gravity.TOP)
            it.attributes = it.attributes.apply { y = offset }
        }
    }

    object ExplainPopupLauncher {
        private var shown: ToolsColorPermissionExplainPopupDialog? = null

        /** Shows one popup, closing any shown before; offset is in pixels from the window's top. */
        fun show(activity: Activity, title: String, text: String, offset: Int) {
            dismiss()
            shown = ToolsColorPermissionExplainPopupDialog(activity, title, text, offset).also { it.show() }
        }

        fun dismiss() {
            shown?.dismiss()
            shown = null
        }
    }
}
