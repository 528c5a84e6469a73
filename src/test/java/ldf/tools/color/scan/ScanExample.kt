/*
 * Starts the app in Robolectric, the Android host here: the host adds a back-facing camera and
 * the preview's live Surface and grants CAMERA as the user would; then the scan screen opens, a
 * category is chosen, the shutter pressed, the result printed and the screen saved as
 * target/scan.png. Run by the README's start command, not by the test command.
 */
package ldf.tools.color.scan

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import java.io.FileOutputStream
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LiveSurfaceShadow::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanExample {
    @Test
    fun scan() {
        val controller = Host.startScan()
        val activity = controller.get()
        activity.findViewById<Spinner>(R.id.categories).setSelection(1)
        activity.findViewById<Button>(R.id.shutter).performClick()
        Host.settle()
        println(activity.findViewById<TextView>(R.id.result_text).text)

        val screen = activity.window.decorView
        val shot = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(shot))
        FileOutputStream("target/scan.png").use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved as target/scan.png")
        controller.destroy()
    }
}
