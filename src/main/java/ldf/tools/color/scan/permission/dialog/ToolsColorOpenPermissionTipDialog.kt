/*
 * Shown after a permission was finally denied: the hint with one button that closes it and one
 * that opens the app's own page in the system settings.
 */
package ldf.tools.color.scan.permission.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.app.DialogFragment
import android.app.FragmentManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import ldf.tools.color.scan.R

class ToolsColorOpenPermissionTipDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(activity)
            .setMessage(arguments?.getString(HINT))
            .setNegativeButton(R.string.permission_tip_cancel, null)
            .setPositiveButton(R.string.permission_tip_settings) { _, _ ->
                startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.packageName, null)
                    )
                )
            }
            .create()

    object TipDialogLauncher {
        fun show(hint: String, fragmentManager: FragmentManager) {
            ToolsColorOpenPermissionTipDialog().apply {
                arguments = Bundle().apply { putString(HINT, hint) }
            }.show(fragmentManager, HINT)
        }
    }

    private companion object {
        const val HINT = "hint"
    }
}
