/*
 * Runs an Android runtime permission request and handles its result for one caller at a time.
 * checkPermission returns early when everything is already granted. Otherwise it stores the
 * request code, permissions, messages and weak references to the screen in the object's fields,
 * asks the system and shows an explanation popup. The caller must pass its permission result to
 * onRequestPermissionsResult. That method matches the stored code, saves a "neverAsk_" flag keyed
 * by the first permission, closes the popup, and then either continues, shows a settings tip
 * dialog or shows a toast. Each new checkPermission call overwrites the state of any earlier
 * request.
 */
package ldf.tools.color.scan.permission.helper

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import app.junk.core.PermissionPrefs

import java.lang.ref.WeakReference

import kotlin.random.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ldf.tools.color.scan.permission.dialog.ToolsColorOpenPermissionTipDialog
import ldf.tools.color.scan.permission.dialog.ToolsColorPermissionExplainPopupDialog

object ToolsColorPermissionHelper {

    /**
     * Set while a result is handled if the stored flag was already true; the delayed popup job
     * reads it and skips the popup. Reset to false on each new request.
     */
    private var neverAskAgain = false

    /**
     * Keeps the delayed popup launch so that a newer request can cancel it.
     */
    private var checkJob: Job? = null
    /**
     * Stays 0 until a request is made; results with any other code are ignored.
     */
    private var requestCode: Int = 0
    /** 待授权的权限列表 */
    private var pendingPermissions: List<String> = listOf()
    /** 权限拒绝状态 */
    private var rejectState: String = ""
    /** 正在展示的activity */
    private var activityRef: WeakReference<Activity>? = null
    private var fragmentRef:WeakReference<Fragment>? = null

    private var dialogHint = ""

    /** 当权限状态确认后回调 */
    fun onRequestPermissionsResult(
        requestCode: Int,
        permissionsResult: Array<out String>,
        grantResults: IntArray,
        goNextWithPermission: () -> Unit

    ) {
        if (requestCode != this.requestCode) return
        val neverAskCache = PermissionPrefs.getBoolean(
            "neverAsk_${pendingPermissions[0]}",false
        )
        if (neverAskCache) {
            neverAskAgain=true
        }

        // If the activity has been collected, nothing more happens and the callback is not run.
        val activity = activityRef?.get() ?: return

        val rejectPermissions = mutableListOf<String>() // 拒绝的权限列表
        permissionsResult.forEachIndexed { index, permissionName ->
            // 判断哪些权限拒绝了，以便记录
            if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                rejectPermissions.add(permissionName)
            }
        }
        // Checks the first denied permission, or the first requested one if none was denied.
        // Example: with a request for [A, B] where only B is denied, B is checked.
        val shouldShowRequestPermissionRationale =
            ActivityCompat.shouldShowRequestPermissionRationale(
                activity, rejectPermissions.ifEmpty { pendingPermissions }[0]
            )

       // After a denial, a false rationale means the system will no longer prompt. The stored
       // inverse chooses the branch of the next checkPermission call.
       PermissionPrefs.putBoolean(
            "neverAsk_${pendingPermissions[0]}",
            !shouldShowRequestPermissionRationale
        )
        ToolsColorPermissionExplainPopupDialog.ExplainPopupLauncher.dismiss()

        // 判断所有权限是否全部同意
        val isAllAllow = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        // An empty grantResults counts as not granted.
        if (isAllAllow) {
            goNextWithPermission()
            return
        }

        // 已记录不再询问且系统不再显示说明
        if (neverAskCache && !shouldShowRequestPermissionRationale) {
            if (fragmentRef?.get()==null&&activityRef?.get()==null) return
            // Uses the fragment's child manager if there is one, otherwise the activity's
            // fragmentManager.
            ToolsColorOpenPermissionTipDialog.TipDialogLauncher.show(dialogHint, fragmentRef?.get()?.childFragmentManager?:activityRef!!.get()!!.fragmentManager)
        } else {
            Toast.makeText(
                activityRef?.get(),
                rejectState,
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }


    /**
     * 检测所有的权限是否已经授权
     * @param permissions the permissions to check
     * @return return false if one of permissions is denied or return true
     */
    fun hasPermissions(context: Context, permissions: List<String>): Boolean {
        // Returns at the first permission that is not granted; an empty list gives true.
        for (permission in permissions) {
            val hasPermission = ContextCompat.checkSelfPermission(context, permission)
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    /**
     * 申请权限
     * @param permissions     the permissions
     */
    fun checkPermission(
        activity: Activity,
        fragment: Fragment?,
        permissions: List<String>,
        permissionName:String,
        permissionState: String,
        rejectPermissionState: String,
        dialogPermissionHint:String,
        goNextWithPermission: () -> Unit

        ): Int {
        // Runs the callback synchronously and returns 0 without storing any state.
        val isAllow = hasPermissions(activity, permissions)
        if (isAllow) {
            goNextWithPermission.invoke()
            return 0
        }

        // The upper bound is exclusive, so the code lies in 1000..4999.
        requestCode = Random.nextInt(1_000, 5_000)
        pendingPermissions = permissions
        rejectState = rejectPermissionState

        activityRef = WeakReference(activity)
        fragmentRef= WeakReference(fragment)
        dialogHint=dialogPermissionHint
        // 上次请求后是否已不再询问
        val neverAsk = PermissionPrefs.getBoolean("neverAsk_${permissions[0]}", false)

        neverAskAgain=false
        // Both branches request the same way and differ only in when the popup is shown.
        if (neverAsk) {
            // 一开始需要申请权限
            if (fragment == null) {
                ActivityCompat.requestPermissions(
                    activity,
                    permissions.toTypedArray(),
                    requestCode
                )
            } else {
                // On API levels below 23 a fragment request is skipped, but the popup is still
                // shown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    fragment.requestPermissions(
                        permissions.toTypedArray(),
                        requestCode
                    )
                }
            }

            checkJob?.takeIf { !it.isCancelled || !it.isCompleted }?.cancel()
            checkJob = CoroutineScope(Dispatchers.Main).launch {
                // If a result comes back within 300 ms with the stored flag set, neverAskAgain is
                // true and the popup is skipped.
                delay( 300 )
                if (neverAskAgain) return@launch
                ToolsColorPermissionExplainPopupDialog.ExplainPopupLauncher.show(
                    activity,
                    permissionName
                   ,
                    permissionState,
                    0
                )
            }
        } else {
            // 一开始需要申请权限
            if (fragment == null) {
                ActivityCompat.requestPermissions(
                    activity,
                    permissions.toTypedArray(),
                    requestCode
                )
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    fragment.requestPermissions(
                        permissions.toTypedArray(),
                        requestCode
                    )
                }
            }
            // Shown at once, together with the system dialog.
            ToolsColorPermissionExplainPopupDialog.ExplainPopupLauncher.show(
                activity,
                permissionName
                ,
                permissionState,
                0
            )
        }
        // onRequestPermissionsResult must receive this same code.
        return requestCode
    }
}
