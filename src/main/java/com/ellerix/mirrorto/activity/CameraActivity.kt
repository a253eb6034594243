package com.ellerix.mirrorto.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import com.google.common.util.concurrent.ListenableFuture
import com.ellerix.mirrorto.databinding.ActivityCameraBinding

class CameraActivity : BasicActivity<ActivityCameraBinding>() {
    private var cameraProvider: T.g? = null
    private lateinit var cameraProviderFuture: ListenableFuture<T.g>
    private var cameraSelector: z.o_2 = z.o_2.c
    private var preview: z.O_2? = null

    private fun bindPreview() {
        cameraProvider?.a?.p()

        preview = r.a_2(1).a()
        preview?.D(binding.previewView.surfaceProvider)

        try {
            // A binding failure is only printed; the activity stays open.
            cameraProvider?.a(this, cameraSelector, preview)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getViewBinding(): ActivityCameraBinding =
        ActivityCameraBinding.inflate(layoutInflater)


    private fun requestCameraPermission() {
        if (M1.h_2.checkSelfPermission(
                this, Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            K1.g.a(
                this, arrayOf(Manifest.permission.CAMERA), 100
            )
        }
    }

    private fun startCamera() {
        cameraProviderFuture = T.f_2.a(this)
        // The listener runs on the main executor, so bindPreview touches the view binding on the
        // UI thread.
        cameraProviderFuture.addListener({ onCameraProviderAvailable() }, M1.h_2.getMainExecutor(this))
    }

    private fun onCameraProviderAvailable() {
        // The listener fires only after the future completes, so get() returns at once; a failed
        // future throws here instead.
        cameraProvider = cameraProviderFuture.get()
        bindPreview()
    }

    private fun onCloseClicked(view: android.view.View) {
        finish()
    }


    private fun onSwitchCameraClicked(view: android.view.View) {
        toggleCamera()
    }

    private fun toggleCamera() {
        // Flips between the two selectors; any selector other than z.o_2.c switches to z.o_2.c.
        cameraSelector =
            if (cameraSelector == z.o_2.c) z.o_2.b else z.o_2.c
        bindPreview()
    }

    override fun initView() {
        requestCameraPermission()

        startCamera()

        binding.switchCameraButton.setOnClickListener(::onSwitchCameraClicked)

        binding.ivClose.setOnClickListener(::onCloseClicked)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        b.p_2.a(this)
    }
}
