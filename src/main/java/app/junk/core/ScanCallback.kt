/*
 * What ScanUtils reports to its caller: the camera opened, the preview sized, a copied frame or
 * a failed copy.
 */
package app.junk.core

import android.graphics.Bitmap

interface ScanCallback {
    fun onCameraOpened()
    fun onPreviewReady()
    fun onBitmap(bitmap: Bitmap?)
    fun onCopyFailed()
}
