/*
 * Drives one back-facing camera through camera2 and turns preview frames into Base64 JPEG strings
 * for a callback. The usual order is: startBackgroundThread sets the handler and callback.
 * requestPermissions or initCamera then opens a camera. createCaptureSession follows once
 * CameraStateCallback has stored the device, and setAspectRatio sizes the view. All state lives in
 * this singleton and is shared with the two state-callback classes, which write cameraDevice and
 * session and read callback, activity and backgroundHandler. copySurfaceView grabs the preview as
 * a Bitmap, which bitmapToBase64 compresses and encodes.
 */
package com.ixletra

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.util.Base64
import android.view.PixelCopy
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.ixletra.view.AutoFitSurfaceView

import java.io.ByteArrayOutputStream

import app.junk.core.PreviewSizeHelper
import app.junk.core.ScanCallback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object ScanUtils {
    /**
     * Set only by openCamera, so it names the last camera whose open was requested; setAspectRatio
     * reads it to look up characteristics.
     */
    var cameraId: String = ""
        private set
    /**
     * Written by CameraStateCallback.onOpened; while it is null, createCaptureSession and
     * closeCamera do nothing.
     */
    var cameraDevice: CameraDevice? = null
    /**
     * Assigned in SessionStateCallback.onConfigured; reading it before a session is configured
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var session: CameraCaptureSession
    private var backgroundThread: HandlerThread? = null
    /**
     * Camera-open, session and repeating-request callbacks all run on this handler; while it is
     * null, camera2 delivers them on the calling thread's looper instead.
     */
    internal var backgroundHandler: Handler? = null
    private var cameraManager: CameraManager? = null
    var activity: AppCompatActivity? = null
        private set
    /**
     * Receives onCameraOpened, onPreviewReady, onBitmap and onCopyFailed; it is set by
     * startBackgroundThread.
     */
    internal var callback: ScanCallback? = null
    /**
     * Selects which category list is offered, and the setter rebuilds categories on every
     * assignment. For example, 7 gives five labels, 2, 3 and 8 give one each, and 1, 4, 5, 6 or
     * any unmatched value give the same four.
     */
    var type = 1
        set(value) {
            // The field is written first so that the when below, which reads type, sees the new
            // value.
            field = value
            categories = when (type) {
                1 -> {
                    listOf("果蔬", "植物", "动物", "地标")
                }

                2 -> {
                    listOf("地标")
                }

                3 -> {
                    listOf("文字")
                }

                4 -> {
                    listOf("果蔬", "植物", "动物", "地标")
                }

                5 -> {
                    listOf("果蔬", "植物", "动物", "地标")
                }

                6 -> {
                    listOf("果蔬", "植物", "动物", "地标")
                }

                7 -> {
                    listOf("文字", "果蔬", "植物", "动物", "地标")
                }

                8 -> {
                    listOf("文字")
                }

                else -> {
                    listOf("果蔬", "植物", "动物", "地标")
                }
            }
        }
    /**
     * The initial value equals the list for type 1, so it is consistent before the setter ever
     * runs.
     */
    var categories: List<String> = listOf("果蔬", "植物", "动物", "地标")

    /**
     * Stores the activity, fetches CameraManager once, then opens the first camera whose
     * LENS_FACING is BACK and returns; if no camera faces back, nothing is opened. The !! throws
     * NullPointerException for a camera that reports no facing.
     */
    @Throws(CameraAccessException::class)
    fun initCamera(activity: AppCompatActivity) {
        this.activity = activity
        if (cameraManager == null) {
            cameraManager = activity.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        }
        getCameraIdList()?.forEach {
            val facing =
                cameraManager?.getCameraCharacteristics(it)?.get(CameraCharacteristics.LENS_FACING)!!
            // Open the first back-facing camera
            if (CameraCharacteristics.LENS_FACING_BACK == facing) {
                openCamera(it)
                return
            } else {
                "cameraId : $it - ${getLensFacing(it)}"
            }
        }
    }

    /**
     * Must run before openCamera or createCaptureSession so that backgroundHandler exists; calling
     * it again starts another thread and overwrites both references.
     */
    fun startBackgroundThread(callback: ScanCallback?) {
        backgroundThread = HandlerThread("CameraThread").also { it.start() }
        backgroundHandler = backgroundThread?.looper?.let { Handler(it) }
        this.callback = callback
    }

    /**
     * The camera is opened here only when CAMERA is already granted or the device is below M.
     * Otherwise it requests the permission with code 113 and returns, and nothing in this object
     * opens the camera once the result arrives.
     */
    fun requestPermissions(activity: AppCompatActivity) {
        this.activity = activity
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {    // Android M Or Over
            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_DENIED
            ) {
                activity.requestPermissions(arrayOf(Manifest.permission.CAMERA), 113)
                return
            }
        }
        initCamera(activity)
    }

    /**
     * quitSafely lets camera messages already queued run before the looper ends; the thread and
     * handler references are kept.
     */
    fun stopBackgroundThread() {
        backgroundThread?.quitSafely()
    }

    /**
     * Runs on the main thread because it resizes a view. It picks a preview size for cameraId and
     * the view's display and applies its width and height as the aspect ratio. onPreviewReady is
     * signalled even when no size was found.
     */
    fun setAspectRatio(svCamera: AutoFitSurfaceView) {
        GlobalScope.launch(Dispatchers.Main) {
            val characteristics = cameraManager?.getCameraCharacteristics(cameraId)
            val previewSize = characteristics?.let {
                PreviewSizeHelper.getOptimalSize(svCamera.display,
                    it, SurfaceHolder::class.java)
            }
            if (previewSize != null) {
                svCamera.setAspectRatio(previewSize.width, previewSize.height)
            }

            callback?.onPreviewReady()
        }
    }

    /**
     * Records cameraId before opening so that later lookups use it; the outcome arrives
     * asynchronously in CameraStateCallback on backgroundHandler.
     */
    @SuppressLint("MissingPermission")
    @Throws(CameraAccessException::class)
    fun openCamera(cameraId: String) {
        ScanUtils.cameraId = cameraId
        cameraManager?.openCamera(cameraId, CameraStateCallback(), backgroundHandler)
    }

    /**
     * Proceeds only when the view's surface exists and is valid, since a session cannot output to
     * a released surface. The preview surface is the sole output, and SessionStateCallback later
     * targets that same surface. cameraDevice must already be set by onOpened.
     */
    @Throws(CameraAccessException::class)
    fun createCaptureSession(svCamera: SurfaceView) {
        if (svCamera.holder.surface != null && svCamera.holder.surface.isValid) {
            val surfaceList = ArrayList<Surface>()
            val previewSurface = svCamera.holder.surface
            previewSurface?.let {
                surfaceList.add(it)
            }
            cameraDevice?.createCaptureSession(
                surfaceList,
                SessionStateCallback(svCamera),
                backgroundHandler
            )
        }
    }

    /**
     * Returns a display label for a camera's facing and is used only for the diagnostic string in
     * initCamera; it throws NullPointerException if the characteristics or the facing value are
     * null.
     */
    @Throws(CameraAccessException::class)
    fun getLensFacing(cameraId: String): String {
        val cameraCharacteristics = cameraManager?.getCameraCharacteristics(cameraId)
        return when (cameraCharacteristics?.get(CameraCharacteristics.LENS_FACING)!!) {
            CameraCharacteristics.LENS_FACING_FRONT -> {
                "前摄(Front)"
            }
            CameraCharacteristics.LENS_FACING_BACK -> {
                "后摄(Back)"
            }

            CameraCharacteristics.LENS_FACING_EXTERNAL -> {
                "外置(External)"
            }
            else -> {
                "Unknown"
            }

        }
    }

    /**
     * Allocates an ARGB_8888 bitmap the size of the view and asks PixelCopy to fill it, with the
     * result delivered on the view's handler through dispatchCopyResult. Below API 24 it passes
     * the view's drawingCache straight to onBitmap.
     */
    fun copySurfaceView(surfaceView: SurfaceView) {
        val surfaceBmp = Bitmap.createBitmap(
            surfaceView.width,
            surfaceView.height,
            Bitmap.Config.ARGB_8888
        )
        // Since PixelCopy is available after API Level 24. So check if level is 24 or better
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val listener = PixelCopy.OnPixelCopyFinishedListener { copyResult ->
                dispatchCopyResult(surfaceBmp, copyResult)
            }
            PixelCopy.request(
                surfaceView,
                surfaceBmp,
                listener,
                surfaceView.handler
            )
        } else {
            callback?.onBitmap(surfaceView.drawingCache)
        }
    }

    /**
     * Only PixelCopy.SUCCESS forwards the bitmap; any other result code reports onCopyFailed.
     */
    fun dispatchCopyResult(bitmap: Bitmap?, copyResult: Int) {
        if (copyResult == PixelCopy.SUCCESS) {
            callback?.onBitmap(bitmap)
        } else {
            callback?.onCopyFailed()
        }
    }

    /**
     * Null input gives null output; otherwise Base64 encodes the bytes with the DEFAULT flags.
     */
    fun encodeBase64(bytes: ByteArray?): String? {
        if (bytes == null) {
            return null
        }
        return Base64.encodeToString(bytes, Base64.DEFAULT)
    }

    /**
     * Reverses bitmapToBase64: it decodes the text to bytes, then decodes those bytes as an image.
     */
    fun decodeBase64(base64String: String): Bitmap {
        val decodedBytes = Base64.decode(base64String, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
    }

    /**
     * A null bitmap yields an empty string rather than null. Otherwise the bitmap is compressed to
     * JPEG at quality 50 in memory and the bytes are Base64-encoded.
     */
    fun bitmapToBase64(bitmap: Bitmap?): String? {
        if (bitmap == null) {
            return ""
        }
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos)
        return encodeBase64(baos.toByteArray())
    }

    /**
     * Maps a category label to a BdImageCombinationEnum scene by substring, testing in the order
     * shown so the first match wins. A label containing the text category is returned unchanged,
     * and labels matching no case fall to ANIMAL.
     */
    fun getType(type: String): String {
        when {
            type.contains("果蔬") -> {
                return BdImageCombinationEnum.INGREDIENT.scene
            }
            type.contains("植物") -> {
                return BdImageCombinationEnum.PLANT.scene
            }
            type.contains("美食") -> {
                return BdImageCombinationEnum.DISHS.scene
            }
            type.contains("货币") -> {
                return BdImageCombinationEnum.CURRENCY.scene
            }
            type.contains("地标") -> {
                return BdImageCombinationEnum.LANDMARK.scene
            }
            type.contains("文字") -> {
                return type
            }
            else -> {
                return BdImageCombinationEnum.ANIMAL.scene
            }
        }
    }

    /**
     * Any error from close is swallowed so shutdown continues; cameraDevice keeps its reference
     * afterwards.
     */
    fun closeCamera() {
        try {
            cameraDevice?.close()
        } catch (exc: Throwable) {
        }
    }

    /**
     * Returns null until initCamera has fetched the CameraManager.
     */
    @Throws(CameraAccessException::class)
    fun getCameraIdList(): Array<String>? {
        return cameraManager?.cameraIdList
    }
}
