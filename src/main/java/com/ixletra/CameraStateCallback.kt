/*
 * Handles camera2 open events: it publishes the opened device to ScanUtils and notifies the
 * callback, finishes the activity on disconnect, and on failure closes the device and shows a toast
 * with the error code.
 */
package com.ixletra

import android.hardware.camera2.CameraDevice
import android.widget.Toast

class CameraStateCallback : CameraDevice.StateCallback() {
    override fun onOpened(camera: CameraDevice) {
        ScanUtils.cameraDevice = camera
        ScanUtils.callback?.onCameraOpened()
    }

    override fun onDisconnected(camera: CameraDevice) {
        ScanUtils.activity?.finish()
    }

    override fun onError(camera: CameraDevice, error: Int) {
        camera.close()
        Toast.makeText(ScanUtils.activity, "openCamera Failed:${error}", Toast.LENGTH_SHORT).show()
    }
}
