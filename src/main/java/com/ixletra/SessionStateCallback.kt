/*
 * Once the capture session is configured, stores it in ScanUtils and starts a repeating preview
 * request that streams frames into the view's surface on the shared background handler; a failed
 * configuration only shows a toast.
 */
package com.ixletra

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.view.SurfaceView
import android.widget.Toast

class SessionStateCallback(val surfaceView: SurfaceView) :
    CameraCaptureSession.StateCallback() {
    override fun onConfigured(captureSession: CameraCaptureSession) {
        ScanUtils.session = captureSession
        // The request targets only the held view's surface, which camera2 accepts only because
        // createCaptureSession listed that same surface as an output.
        ScanUtils.cameraDevice?.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)?.let {
            it.addTarget(surfaceView.holder.surface)
            it.build().let {
                // A null capture listener means no per-frame results are observed; frames go only
                // to the surface.
                ScanUtils.session.setRepeatingRequest(
                    it,
                    null,
                    ScanUtils.backgroundHandler
                )
            }
        }
    }

    override fun onConfigureFailed(session: CameraCaptureSession) {
        Toast.makeText(ScanUtils.activity, "session configuration failed", Toast.LENGTH_SHORT).show()
    }
}
