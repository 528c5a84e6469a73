/*
 * Picks the preview size for a camera: of the output sizes for the target class, the largest by
 * area whose long and short sides fit within the display's real size.
 */
package app.junk.core

import android.graphics.Point
import android.hardware.camera2.CameraCharacteristics
import android.util.Size
import android.view.Display

object PreviewSizeHelper {
    /** Null when the camera has no stream configuration map or no size fits the display. */
    fun <T> getOptimalSize(
        display: Display,
        characteristics: CameraCharacteristics,
        targetClass: Class<T>
    ): Size? {
        val map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
            ?: return null
        val screen = Point()
        display.getRealSize(screen)
        val longSide = maxOf(screen.x, screen.y)
        val shortSide = minOf(screen.x, screen.y)
        return map.getOutputSizes(targetClass)
            ?.filter {
                maxOf(it.width, it.height) <= longSide && minOf(it.width, it.height) <= shortSide
            }
            ?.maxByOrNull { it.width.toLong() * it.height }
    }
}
