/*
 * The launcher: the scan screen. It sets ScanUtils going with this screen as its callback, asks for
 * the camera through ToolsColorPermissionHelper, shows the preview, and on the shutter shows the
 * copied frame and the scene of the chosen category.
 */
package ldf.tools.color.scan

import android.Manifest
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.junk.core.PreferenceStore
import app.junk.core.ScanCallback
import com.ixletra.ScanUtils
import com.ixletra.view.AutoFitSurfaceView
import ldf.tools.color.scan.permission.helper.ToolsColorPermissionHelper

/**
 * Serves as the ScanCallback that ScanUtils reports to: it registers itself in onCreate and
 * receives the camera, preview and copy events until onDestroy stops ScanUtils.
 */
class ScanActivity : AppCompatActivity(), ScanCallback {
    private lateinit var categories: Spinner
    private lateinit var preview: AutoFitSurfaceView
    private lateinit var shutter: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan)
        categories = findViewById(R.id.categories)
        preview = findViewById(R.id.preview)
        shutter = findViewById(R.id.shutter)

        // The "type" extra, or 1 when the intent has none, must be set before the spinner reads
        // ScanUtils.categories. ScanUtilsTest shows that type chooses the list: type 2 gives one
        // label, and an unlisted 42 gives four.
        ScanUtils.type = intent.getIntExtra("type", 1)
        categories.adapter =
            ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, ScanUtils.categories)
        // These preferences must be in place before checkPermission runs, because the helper
        // stores and reads its neverAsk flags through PreferenceStore.prefs.
        PreferenceStore.prefsName = packageName
        PreferenceStore.prefs = getSharedPreferences(PreferenceStore.prefsName, MODE_PRIVATE)

        // Started before the permission check, because on the granted path the callback opens the
        // camera at once. ScanUtilsTest also starts the thread before opening.
        ScanUtils.startBackgroundThread(this)
        // Each press asks ScanUtils to copy the preview's current frame. The answer comes back
        // through onBitmap or onCopyFailed.
        shutter.setOnClickListener { ScanUtils.copySurfaceView(preview) }
        // If CAMERA is already granted, the lambda runs here and opens the camera. Otherwise the
        // system request goes out with the explanation popup, and the camera opens later from
        // onRequestPermissionsResult.
        ToolsColorPermissionHelper.checkPermission(
            this,
            null,
            listOf(Manifest.permission.CAMERA),
            getString(R.string.camera_permission_name),
            getString(R.string.camera_permission_use),
            getString(R.string.camera_permission_reject),
            getString(R.string.camera_permission_hint)
        ) { ScanUtils.initCamera(this) }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The helper runs the lambda only for its own request code with every permission granted.
        // A result with another code does nothing.
        ToolsColorPermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults) {
            ScanUtils.initCamera(this)
        }
    }

    override fun onCameraOpened() {
        // The session creation and the view resizing are posted to the UI thread, whichever thread
        // ScanUtils calls onCameraOpened from.
        runOnUiThread {
            ScanUtils.createCaptureSession(preview)
            // This sizes the view to the chosen preview size. ScanUtilsTest sees onPreviewReady
            // only after this call.
            ScanUtils.setAspectRatio(preview)
        }
    }

    override fun onPreviewReady() {
        shutter.isEnabled = true
    }

    override fun onBitmap(bitmap: Bitmap?) {
        // The frame makes a round trip through Base64 JPEG, so the image shown is the decoded
        // JPEG. orEmpty turns a null result into an empty string.
        val base64 = ScanUtils.bitmapToBase64(bitmap).orEmpty()
        findViewById<ImageView>(R.id.result_image).setImageBitmap(ScanUtils.decodeBase64(base64))
        // The text gets the scene for the chosen label and the Base64 length. For example,
        // selection 1 under type 1 gives text that starts "Scene: plant,".
        findViewById<TextView>(R.id.result_text).text = getString(
            R.string.scan_result,
            ScanUtils.getType(categories.selectedItem as String),
            base64.length
        )
    }

    override fun onCopyFailed() {
        Toast.makeText(this, R.string.copy_failed, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        // The camera is closed before its background thread is stopped, and both happen before
        // super.onDestroy.
        ScanUtils.closeCamera()
        ScanUtils.stopBackgroundThread()
        super.onDestroy()
    }
}
