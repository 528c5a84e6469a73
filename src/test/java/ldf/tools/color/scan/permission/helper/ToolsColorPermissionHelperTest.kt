/*
 * Checks ToolsColorPermissionHelper on a plain Activity. When the permission is granted,
 * checkPermission returns 0 and runs its callback. Otherwise it requests the permission under the
 * code it returns and shows the explanation popup, at once or, when the neverAsk flag for the
 * permission is stored, after 300 ms. onRequestPermissionsResult continues only for that code with
 * all permissions granted. A denial shows the reject toast, or the settings tip once the flag is
 * stored. setUp points PreferenceStore.prefs at a preferences file, and tearDown closes any popup
 * still held.
 */
package ldf.tools.color.scan.permission.helper

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.DialogFragment
import android.content.DialogInterface
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import app.junk.core.PreferenceStore
import java.time.Duration
import ldf.tools.color.scan.R
import ldf.tools.color.scan.permission.dialog.ToolsColorPermissionExplainPopupDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ToolsColorPermissionHelperTest {
    private val camera = listOf(Manifest.permission.CAMERA)
    private lateinit var activity: Activity
    /**
     * Set by the helper's callback, both from checkPermission and from a result.
     */
    private var continued = false

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        PreferenceStore.prefs = activity.getSharedPreferences("test", Activity.MODE_PRIVATE)
    }

    @After
    fun tearDown() {
        ToolsColorPermissionExplainPopupDialog.ExplainPopupLauncher.dismiss()
    }

    /**
     * The arguments are the activity, null, the permissions, then the name, use, reject and hint
     * texts, in the order ScanActivity passes them.
     */
    private fun check(): Int = ToolsColorPermissionHelper.checkPermission(
        activity, null, camera, "Camera", "for scanning", "rejected", "open settings"
    ) { continued = true }

    private fun result(code: Int, grant: Int) =
        ToolsColorPermissionHelper.onRequestPermissionsResult(code, camera.toTypedArray(), intArrayOf(grant)) {
            continued = true
        }

    /**
     * Gives null when no dialog is showing, so a closed popup reads as null.
     */
    private fun popupTitle(): String? = ShadowDialog.getLatestDialog()
        ?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.explain_title)?.text?.toString()

    @Test
    fun grantedRunsTheCallbackAndReturnsZero() {
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        assertTrue(ToolsColorPermissionHelper.hasPermissions(activity, camera))
        // A return of 0 means no request was made and the callback ran at once.
        assertEquals(0, check())
        assertTrue(continued)
    }

    @Test
    fun deniedIsRequestedAndExplainedAtOnce() {
        assertFalse(ToolsColorPermissionHelper.hasPermissions(activity, camera))
        val code = check()
        // The returned value is the code the system request was made with. The results in later
        // tests must carry that code.
        assertEquals(code, shadowOf(activity).lastRequestedPermission.requestCode)
        assertEquals("Camera", popupTitle())
        assertFalse(continued)
    }

    @Test
    fun storedNeverAskExplainsAfter300ms() {
        // commit writes the flag before check reads it.
        PreferenceStore.prefs.edit().putBoolean("neverAsk_${Manifest.permission.CAMERA}", true).commit()
        val code = check()
        assertEquals(code, shadowOf(activity).lastRequestedPermission.requestCode)
        assertNull(popupTitle())
        // With the flag stored, the popup appears only once the main looper has run 300 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals("Camera", popupTitle())
    }

    @Test
    fun allGrantedContinuesAndClosesThePopup() {
        val code = check()
        // 0 is PERMISSION_GRANTED. After any result, the neverAsk flag is stored as true.
        result(code, 0)
        assertTrue(continued)
        assertNull(popupTitle())
        assertTrue(PreferenceStore.prefs.getBoolean("neverAsk_${Manifest.permission.CAMERA}", false))
    }

    @Test
    fun denialWithRationaleShowsTheRejectText() {
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        result(check(), -1)
        assertEquals("rejected", ShadowToast.getTextOfLatestToast())
        assertFalse(continued)
        // Reading with a default of true shows that the flag was written as false when the
        // rationale is to be shown.
        assertFalse(PreferenceStore.prefs.getBoolean("neverAsk_${Manifest.permission.CAMERA}", true))
    }

    @Test
    fun finalDenialShowsTheTipThatOpensTheSettings() {
        PreferenceStore.prefs.edit().putBoolean("neverAsk_${Manifest.permission.CAMERA}", true).commit()
        // -1 is PERMISSION_DENIED. With the flag stored and no rationale, the tip fragment is
        // shown after the looper runs.
        result(check(), -1)
        shadowOf(Looper.getMainLooper()).idle()
        val tip = activity.fragmentManager.fragments.single() as DialogFragment
        (tip.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val settings = shadowOf(activity.application).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings intent carries the URI "package:" plus the app's package name, and no
        // reject toast is shown.
        assertEquals("package:${activity.packageName}", settings.dataString)
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aResultWithAnotherCodeDoesNothing() {
        val code = check()
        // A code other than the returned one is ignored, and the popup stays open.
        result(code + 1, 0)
        assertFalse(continued)
        assertEquals("Camera", popupTitle())
    }
}
