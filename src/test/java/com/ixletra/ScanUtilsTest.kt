/*
 * Checks ScanUtils on Robolectric with two cameras from Host. It covers which camera opens, the
 * permission request, session setup, preview sizing, the frame copy and its Base64 round trip, the
 * category lists for each type, and camera errors. Every test starts the background thread with a
 * callback that logs event names in order, and uses Host.settle to run the queued work. ScanUtils
 * keeps its state in static fields, so tearDown closes the camera, stops the thread and puts type
 * back to 1.
 */
package com.ixletra

import android.Manifest
import android.graphics.Bitmap
import android.hardware.camera2.CameraCharacteristics
import android.view.PixelCopy
import androidx.appcompat.app.AppCompatActivity
import app.junk.core.ScanCallback
import com.ixletra.view.AutoFitSurfaceView
import ldf.tools.color.scan.Host
import ldf.tools.color.scan.LiveSurfaceShadow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LiveSurfaceShadow::class])
class ScanUtilsTest {
    /**
     * The tests compare the whole list, so one callback too many or too few fails them.
     */
    private val events = mutableListOf<String>()
    private var bitmap: Bitmap? = null
    private lateinit var activity: AppCompatActivity
    private lateinit var view: AutoFitSurfaceView

    @Before
    fun setUp() {
        // Camera "0" faces front and "1" faces back, so opening the first back camera has to pass
        // over the first id.
        Host.addCamera("0", CameraCharacteristics.LENS_FACING_FRONT)
        Host.addCamera("1", CameraCharacteristics.LENS_FACING_BACK)
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // With LiveSurfaceShadow, this view's holder gives a live Surface for the capture session
        // and for the copy.
        view = AutoFitSurfaceView(activity)
        activity.setContentView(view)
        ScanUtils.startBackgroundThread(object : ScanCallback {
            override fun onCameraOpened() { events += "opened" }
            override fun onPreviewReady() { events += "ready" }
            override fun onBitmap(bitmap: Bitmap?) { events += "bitmap"; this@ScanUtilsTest.bitmap = bitmap }
            override fun onCopyFailed() { events += "failed" }
        })
    }

    @After
    fun tearDown() {
        ScanUtils.closeCamera()
        ScanUtils.stopBackgroundThread()
        // Later tests, and ScanActivity, read the categories through type.
        ScanUtils.type = 1
    }

    private fun openCamera() {
        // The grant comes before requestPermissions so that it opens the camera instead of asking.
        // settle then carries the open through to onCameraOpened.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        ScanUtils.requestPermissions(activity)
        Host.settle()
    }

    @Test
    fun opensTheFirstBackCamera() {
        openCamera()
        assertEquals("1", ScanUtils.cameraId)
        assertNotNull(ScanUtils.cameraDevice)
        assertEquals(listOf("opened"), events)
        assertEquals(listOf("0", "1"), ScanUtils.getCameraIdList()!!.toList())
        assertEquals("前摄(Front)", ScanUtils.getLensFacing("0"))
    }

    @Test
    fun deniedCameraIsRequestedWithCode113() {
        shadowOf(activity.application).denyPermissions(Manifest.permission.CAMERA)
        ScanUtils.requestPermissions(activity)
        Host.settle()
        val request = shadowOf(activity).lastRequestedPermission
        // With CAMERA denied, the request uses code 113 and no camera is opened.
        assertEquals(113, request.requestCode)
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        assertNull(ScanUtils.cameraDevice)
    }

    @Test
    fun previewSessionIsConfiguredAndAFailureShowsAToast() {
        openCamera()
        ScanUtils.createCaptureSession(view)
        Host.settle()
        // The failure callback is called directly with the live session, to check the toast it
        // shows.
        SessionStateCallback(view).onConfigureFailed(ScanUtils.session)
        assertEquals("session configuration failed", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun viewTakesTheLargestPreviewSizeThatFits() {
        openCamera()
        // Each camera offers 1920x1080, 320x240 and 176x144. 1920x1080 does not fit the test
        // screen, and 320x240 beats 176x144 by area (76800 against 25344), so it is chosen.
        ScanUtils.setAspectRatio(view)
        Host.settle()
        assertEquals(listOf("opened", "ready"), events)
        // 320x240 turned to the portrait view: 4 high for 3 wide
        assertEquals(view.width * 4 / 3, view.height)
    }

    @Test
    fun copiedFrameTurnsIntoBase64Jpeg() {
        openCamera()
        ScanUtils.copySurfaceView(view)
        Host.settle()
        // No "ready" event appears, because this test never calls setAspectRatio.
        assertEquals(listOf("opened", "bitmap"), events)
        val text = ScanUtils.bitmapToBase64(bitmap)!!
        val decoded = ScanUtils.decodeBase64(text)
        // The decoded JPEG keeps the view's size, so the copy is taken at the view's measured
        // size.
        assertEquals(view.width, decoded.width)
        assertEquals(view.height, decoded.height)
        assertEquals("", ScanUtils.bitmapToBase64(null))
        // Any PixelCopy result other than success is reported as a failed copy.
        ScanUtils.dispatchCopyResult(bitmap, PixelCopy.ERROR_SOURCE_INVALID)
        assertEquals("failed", events.last())
    }

    @Test
    fun typePicksTheCategoriesAndLabelsMapToScenes() {
        // Type 7 gives five labels, type 2 gives one, and 42 falls to the four-label list. getType
        // returns a scene from BdImageCombinationEnum for a known label, and the label itself
        // otherwise, as with the first label of type 7.
        ScanUtils.type = 7
        assertEquals(listOf("文字", "果蔬", "植物", "动物", "地标"), ScanUtils.categories)
        ScanUtils.type = 2
        assertEquals(listOf("地标"), ScanUtils.categories)
        ScanUtils.type = 42
        assertEquals(listOf("果蔬", "植物", "动物", "地标"), ScanUtils.categories)
        assertEquals("ingredient", ScanUtils.getType("植物果蔬"))
        assertEquals("landmark", ScanUtils.getType("地标"))
        assertEquals("文字", ScanUtils.getType("文字"))
        assertEquals("animal", ScanUtils.getType("动物"))
    }

    @Test
    fun disconnectFinishesTheActivityAndAnErrorShowsItsCode() {
        openCamera()
        val camera = ScanUtils.cameraDevice!!
        // onError shows its error code in the toast. onDisconnected finishes the activity.
        CameraStateCallback().onError(camera, 3)
        assertEquals("openCamera Failed:3", ShadowToast.getTextOfLatestToast())
        CameraStateCallback().onDisconnected(camera)
        assertTrue(activity.isFinishing)
    }
}
