/*
 * Shows the QR scanner as a bottom sheet that opens fully expanded. It hands its barcode view to
 * ConnectStatusActivity when that activity is the host, and it closes when the shared
 * ScanViewModel sets canDecode to false. Both dismissing and pausing set the view model's ready
 * flag to true. Each resume restarts the scanner view and reports a QR page-view event.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import analytics.AnalyticsUtil
import app.config.constants.EventKeys
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.lifecycle.ViewModelProvider
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.application.MySubApplication
import com.ellerix.mirrorto.activity.ConnectStatusActivity
import com.ellerix.mirrorto.databinding.DialogScanQrCodeBinding
import com.ellerix.mirrorto.vm.ScanViewModel

class ScanQrCodeDialog : BottomSheetDialogFragment() {


    /**
     * The view model is scoped to the application object, so every ScanQrCodeDialog shares one
     * ScanViewModel that outlives the fragment.
     */
    private val viewModel: ScanViewModel by lazy { ViewModelProvider(MySubApplication.instance)[ScanViewModel::class.java] }

    /**
     * Set in onCreateDialog; onPause and onResume depend on that having run first.
     */
    lateinit var vb: DialogScanQrCodeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before onCreateDialog builds the dialog, for the style to take
        // effect.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogBg)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = super.onCreateDialog(savedInstanceState)
        vb = DialogScanQrCodeBinding.inflate(layoutInflater)
        dialog.setContentView(vb.root)

        vb.barcodeView.resume()
        vb.ivClose.setOnClickListener {
            dismiss()
        }

        vb.barcodeView.setStatusText("")
        val activity = requireActivity()
        val statusActivity = activity as? ConnectStatusActivity
        // With any other host activity, the scanner view is not handed over.
        statusActivity?.getCaptureManager(vb.barcodeView)
        (dialog as? BottomSheetDialog)?.setOnShowListener(BottomSheetShowListener(dialog))
        // Closes the sheet once a code was taken (decoding is off); the activity connects with it.
        viewModel.canDecode.observe(this@ScanQrCodeDialog) {
            if (!it) dismiss()
        }
        dialog.setOnDismissListener { viewModel.ready.set(true) }
        return dialog
    }

    override fun onPause() {
        super.onPause()
        vb.barcodeView.pause()
        // Set on pause as well as on dismiss, so leaving the screen without closing the sheet also
        // sets ready.
        viewModel.ready.set(true)

    }

    override fun onResume() {
        super.onResume()
        vb.barcodeView.resume()

        //统计二维码展示
        val context = requireContext()
        val eventName = EventKeys.ONLINE_QR_PV
        // The event name is also sent as the value of ONLINE_QR_PV_PARAM, and the event fires
        // again on every resume.
        AnalyticsUtil.report(context, eventName, EventKeys.ONLINE_QR_PV_PARAM, eventName)

    }
}
