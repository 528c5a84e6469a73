/*
 * The host's part that Robolectric lacks, for the tests and the example: the device's cameras on
 * the shadow CameraManager, the live Surface behind a SurfaceView, and running the camera thread's
 * and the main thread's pending work.
 */
package ldf.tools.color.scan

import android.Manifest
import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Looper
import android.util.Size
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.ixletra.ScanUtils
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowSurfaceView
import org.robolectric.shadows.StreamConfigurationMapBuilder

object Host {
    /** A camera facing as given, with a preview size that fits the screen and one that does not. */
    fun addCamera(id: String, facing: Int) {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, facing)
        shadowOf(characteristics).set(
            CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
            StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(Size(1920, 1080))
                .addOutputSize(Size(320, 240))
                .addOutputSize(Size(176, 144))
                .build()
        )
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context.getSystemService(Context.CAMERA_SERVICE) as CameraManager)
            .addCamera(id, characteristics)
        // ScanUtils keeps the CameraManager of an earlier test's application
        ScanUtils::class.java.getDeclaredField("cameraManager").apply { isAccessible = true }.set(null, null)
        ScanUtils.cameraDevice = null
    }

    /** The scan screen started as on a device whose back camera the user lets it use. */
    fun startScan(): ActivityController<ScanActivity> {
        addCamera("0", CameraCharacteristics.LENS_FACING_BACK)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        return Robolectric.buildActivity(ScanActivity::class.java).setup().also { settle() }
    }

    fun settle() {
        repeat(3) {
            ScanUtils.backgroundHandler?.looper?.let { shadowOf(it).idle() }
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}

/** A SurfaceView whose holder gives a live Surface, as the host's does. */
@Implements(SurfaceView::class)
class LiveSurfaceShadow : ShadowSurfaceView() {
    private val liveHolder = object : FakeSurfaceHolder() {
        private val surface = Surface(SurfaceTexture(0))
        override fun getSurface() = surface
    }

    @Implementation
    public override fun getHolder(): SurfaceHolder = liveHolder
}
