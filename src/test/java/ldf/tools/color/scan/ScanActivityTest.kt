/*
 * Runs ScanActivity end to end on Robolectric through Host. With CAMERA granted, the back camera
 * previews and a shutter press fills in the result. With CAMERA denied, the activity asks for it
 * while the explanation popup shows.
 */
package ldf.tools.color.scan

import android.Manifest
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import app.junk.core.PreferenceStore
import ldf.tools.color.scan.permission.dialog.ToolsColorPermissionExplainPopupDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LiveSurfaceShadow::class])
class ScanActivityTest {
    @Test
    fun grantedCameraPreviewsAndAPressShowsTheScene() {
        val controller = Host.startScan()
        val activity = controller.get()
        // startScan adds only camera "0", facing back, so that is the one opened. The shutter
        // being enabled shows that onPreviewReady came through.
        assertEquals("0", com.ixletra.ScanUtils.cameraId)
        val shutter = activity.findViewById<Button>(R.id.shutter)
        assertTrue(shutter.isEnabled)

        // Selection 1 of the type 1 list is the label whose scene is plant. settle lets the copy
        // reach onBitmap.
        activity.findViewById<Spinner>(R.id.categories).setSelection(1)
        shutter.performClick()
        Host.settle()
        assertNotNull(activity.findViewById<ImageView>(R.id.result_image).drawable)
        assertTrue(activity.findViewById<TextView>(R.id.result_text).text.startsWith("Scene: plant,"))
        controller.destroy()
    }

    @Test
    fun deniedCameraIsAskedForWithTheExplanation() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA)
        val controller = Robolectric.buildActivity(ScanActivity::class.java).setup()
        val request = shadowOf(controller.get()).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // The launcher holds the popup in a static field, so it is closed here rather than left
        // past this test.
        ToolsColorPermissionExplainPopupDialog.ExplainPopupLauncher.dismiss()
        // onCreate names the preferences after the package before the permission check uses them.
        assertEquals(controller.get().packageName, PreferenceStore.prefsName)
        controller.destroy()
    }
}
