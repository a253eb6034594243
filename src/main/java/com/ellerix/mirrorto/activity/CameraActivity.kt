/*
 * Shows a live camera preview with CameraX after asking for the camera permission. initView
 * requests the permission and starts looking up the camera provider. Once that lookup completes on
 * the main thread, bindPreview binds a fresh Preview to this activity's lifecycle using the
 * current selector. The switch button flips the selector and rebinds, and the close button
 * finishes the activity.
 */
package com.ellerix.mirrorto.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.common.util.concurrent.ListenableFuture
import com.ellerix.mirrorto.databinding.ActivityCameraBinding

class CameraActivity : BasicActivity<ActivityCameraBinding>() {
    private var cameraProvider: ProcessCameraProvider? = null
    private lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>
    private var cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
    private var preview: Preview? = null

    /**
     * Unbinds every use case first so only one camera and one Preview are bound at a time. While
     * cameraProvider is still null the whole method does nothing. Binding errors, such as a
     * selector with no matching camera, are only printed, and the preview stays blank.
     */
    private fun bindPreview() {
        cameraProvider?.unbindAll()

        preview = Preview.Builder().build()
        preview?.setSurfaceProvider(binding.previewView.surfaceProvider)

        try {
            cameraProvider?.bindToLifecycle(this, cameraSelector, preview)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getViewBinding(): ActivityCameraBinding =
        ActivityCameraBinding.inflate(layoutInflater)


    private fun requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.CAMERA), 100
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The request code 100 has to match the one passed in requestCameraPermission. An empty
        // grantResults, as when the request is interrupted, starts nothing.
        if (requestCode == 100 && grantResults.isNotEmpty() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            startCamera()
        }
    }

    private fun startCamera() {
        cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture.addListener({ onCameraProviderAvailable() }, ContextCompat.getMainExecutor(this))
    }

    /**
     * Runs on the main executor after the future has completed, so get returns without blocking,
     * and bindPreview then reads the provider stored here.
     */
    private fun onCameraProviderAvailable() {
        cameraProvider = cameraProviderFuture.get()
        bindPreview()
    }

    fun onCloseClicked(view: android.view.View) {
        finish()
    }


    fun onSwitchCameraClicked(view: android.view.View) {
        toggleCamera()
    }

    private fun toggleCamera() {
        // Flips between the two selectors; any selector other than the back camera switches to it.
        cameraSelector =
            if (cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA) CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA
        bindPreview()
    }

    override fun initView() {
        // The permission request is asynchronous, so startCamera runs right away either way. A
        // grant arriving later in onRequestPermissionsResult starts the lookup again.
        requestCameraPermission()

        startCamera()

        binding.switchCameraButton.setOnClickListener(::onSwitchCameraClicked)

        binding.ivClose.setOnClickListener(::onCloseClicked)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
    }
}
