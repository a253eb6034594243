/*
 * Runs a full-screen CameraX preview whose lens, aspect ratio and control visibility are kept in
 * CameraPreviewViewModel. initView asks for the camera permission through an activity result
 * launcher. A grant leads to startCamera, which waits for the provider and then binds a Preview
 * through bindPreviewUseCase, using viewModel.zoomLevel as the lens facing. After a permanent
 * denial the user can be sent to the app settings, and the isClick flag makes onResume check the
 * permission again. Tapping the root view toggles the view model's running state, and a collector
 * started in initView hides the controls while that state is true.
 */
package com.ellerix.mirrorto.activity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.PersistableBundle
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.dialog.RequestCameraPermissionDialog
import util.PermissionUtils
import com.google.common.util.concurrent.ListenableFuture
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.databinding.ActivityCameraPreviewBinding
import com.ellerix.mirrorto.vm.CameraPreviewViewModel
import kotlinx.coroutines.launch
import java.util.concurrent.Executors

class CameraPreviewActivity : BaseICartActivity<ActivityCameraPreviewBinding>() {
    private val viewModel: CameraPreviewViewModel by viewModels()

    private var preview: Preview? = null
    private var cameraProvider: ProcessCameraProvider? = null
    private val cameraExecutor = Executors.newSingleThreadExecutor()

    /**
     * Granted starts the camera; a denial asks again when a rationale should be shown, otherwise a dialog
     * offers the app settings or closes the activity.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            startCamera()
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(
                this, Manifest.permission.CAMERA
            )
        ) {
            requestCameraPermission()
        } else {
            RequestCameraPermissionDialog(this, CameraPreviewThunk(this, 0), CameraPreviewThunk(this, 1))
                .show()
        }
    }

    fun onOpenSettingsRequested() {
        isClick = true
        openAppSettings()
    }

    fun onPermissionDenied() {
        finish()
    }

    /**
     * Rebinds from scratch: unbindAll drops the previous Preview, so switching lens does not leave
     * two bound. A bind failure, for instance no camera with the requested facing, is only logged
     * and the preview stays empty. Nothing happens while cameraProvider is null.
     */
    private fun bindPreviewUseCase() {
        cameraProvider?.unbindAll()

        preview =
            Preview.Builder().build()
        val cameraSelectorByZoomRate = getCameraSelectorByZoomRate(viewModel.zoomLevel)

        preview?.setSurfaceProvider(mBinding.previewView.surfaceProvider)

        try {
            cameraProvider?.bindToLifecycle(this, cameraSelectorByZoomRate, preview)
        } catch (e: Exception) {
            Log.e(TAG, "启动相机失败:" + e.message)
        }
    }

    // Lens facing: 1 is the back camera, 0 the front camera.
    private fun hasCamera(cameraFacing: Int): Boolean {
        return when {
            cameraProvider?.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) == true && cameraFacing == 1 -> true
            cameraProvider?.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) == true && cameraFacing == 0 -> true
            else -> false
        }
    }


    fun onCloseClicked(view: View) {
        finish()
    }

    fun onToggleAspectClicked(view: View) {
        viewModel.isActive = !viewModel.isActive
        updatePreviewRatio()
    }

    /**
     * Writes runningState as the opposite of running's current value. restartPreview is called
     * only when running reads false after that write.
     */
    fun onShutterClicked(view: View) {
        viewModel.runningState.value = !viewModel.running.value

        if (!viewModel.running.value) {
            viewModel.restartPreview()
        }
    }

    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", packageName, null)
        }
        startActivity(intent)
    }


    // Set when the user is sent to the app settings, so the permission is checked again on resume.
    private var isClick = false

    fun onSwitchCameraClicked(view: View) {
        switchCamera()
    }

    /**
     * If the permission is already granted, the launcher is skipped and the camera starts
     * directly. Otherwise the launcher's result callback decides what happens next.
     */
    private fun requestCameraPermission() {
        if (!PermissionUtils.hasPermission(this, Manifest.permission.CAMERA)) {
            activityResultLauncher.launch(Manifest.permission.CAMERA)
        } else {
            startCamera()
        }
    }


    /**
     * Called on the main executor once the future is done, so get does not block.
     */
    private fun onCameraProviderReady(future: ListenableFuture<ProcessCameraProvider>) {
        cameraProvider = future.get()
        bindPreviewUseCase()
    }

    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture.addListener(
            { onCameraProviderReady(cameraProviderFuture) },
            ContextCompat.getMainExecutor(this)
        )

        mBinding.switchCamera.setOnClickListener(::onSwitchCameraClicked)
    }


    /**
     * Flips zoomLevel between 1 and 0, then undoes the flip if the device lacks that lens.
     * Example: on the back camera (1) with no front camera, zoomLevel becomes 0, hasCamera(0) is
     * false, and it goes back to 1 without rebinding, so the current preview stays. Any starting
     * value other than 1 becomes 1.
     */
    private fun switchCamera() {
        viewModel.zoomLevel =
            if (viewModel.zoomLevel == 1) 0 else 1
        if (hasCamera(viewModel.zoomLevel)) {
            Log.v(
                TAG,
                "切换摄像头到: ${if (viewModel.zoomLevel == 1) "后置" else "前置"}"
            )
            bindPreviewUseCase()
        } else {
            viewModel.zoomLevel =
                if (viewModel.zoomLevel == 1) 0 else 1
        }
    }

    /**
     * When isActive is true, dimensionRatio is cleared so the view fills its constraints, and the
     * 16:9 icon is shown. When it is false, the frame is fixed to a ratio oriented to the screen:
     * 1080x2400 pixels gives "9:16", while a wider or square screen gives "16:9".
     */
    private fun updatePreviewRatio() {
        mBinding.toggleAspect.setImageResource(
            if (viewModel.isActive) R.drawable.ic_16_9_screen else R.drawable.ic_full_screen
        )
        val previewView = mBinding.previewView
        val layoutParams = previewView.layoutParams as ConstraintLayout.LayoutParams
        val displayMetricsHeight = resources.displayMetrics.heightPixels
        val displayMetricsWidth = resources.displayMetrics.widthPixels
        layoutParams.dimensionRatio = if (viewModel.isActive) {
            null
        } else {
            if (displayMetricsHeight > displayMetricsWidth) "9:16" else "16:9"
        }
        previewView.layoutParams = layoutParams
    }

    /**
     * Passes the value straight to requireLensFacing, so callers must use the same 1 and 0 values
     * as hasCamera.
     */
    private fun getCameraSelectorByZoomRate(cameraFacing: Int): CameraSelector {
        return CameraSelector.Builder().requireLensFacing(cameraFacing).build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
    }

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
    }

    /**
     * Unbinds all use cases as the activity is destroyed. If the provider never loaded,
     * cameraProvider is still null and this does nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        cameraExecutor.shutdown()
        cameraProvider?.unbindAll()
    }

    /**
     * updatePreviewRatio runs once here so that the initial isActive value sets both the icon and
     * the ratio before any toggle.
     */
    override fun initView() {
        requestCameraPermission()

        mBinding.close.setOnClickListener(::onCloseClicked)

        updatePreviewRatio()

        mBinding.toggleAspect.setOnClickListener(::onToggleAspectClicked)

        mBinding.root.setOnClickListener(::onShutterClicked)

        viewModel.restartPreview()

        // Collects for as long as lifecycleScope lives. It hides the close, switch and aspect
        // controls while running is true and shows them again when it is false.
        lifecycleScope.launch {
            viewModel.running.collect {
                if (it) {
                    mBinding.close.visibility = View.GONE
                    mBinding.switchCamera.visibility = View.GONE
                    mBinding.toggleAspect.visibility = View.GONE
                } else {
                    mBinding.close.visibility = View.VISIBLE
                    mBinding.switchCamera.visibility = View.VISIBLE
                    mBinding.toggleAspect.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is reset after the check, so only the first resume after openAppSettings checks
        // the permission again.
        if (isClick) {
            requestCameraPermission()
            isClick = false
        }
    }

    override fun getViewBinding(): ActivityCameraPreviewBinding =
        ActivityCameraPreviewBinding.inflate(layoutInflater)

    companion object {
        private const val TAG = "CameraPreviewActivity"
    }
}
