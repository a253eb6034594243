/*
 * Seek-bar listener for the setup dialog. It mirrors each bar's value as a percent label and keeps
 * both bars at 1 or above.
 */
package app.dialog

import android.widget.SeekBar
import com.ellerix.mirrorto.databinding.DialogSetupBinding

// mode 0 drives the transparency bar, any other mode the sensitivity bar; a value of 0 is raised to 1
class ProgressChangeListener(val binding: DialogSetupBinding, val setupDialog: SetupDialog, private val mode: Int) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress_: Int, fromUser: Boolean) {
        when (mode) {
            0 -> {
                // Moving to 0 shows "1%" and sets the bar to 1. That calls this method again with
                // 1, which writes "1%" once more. So a bar dragged to 0 ends at 1, read as 0.01f
                // on confirm.
                if (progress_ == 0) {
                    binding.tvTransparencyProgress.setText("1%")
                    setupDialog.mTransparentProgressBar.setProgress(1)
                } else {
                    binding.tvTransparencyProgress.setText("$progress_%")
                }
            }
            else -> {
                if (progress_ == 0) {
                    binding.tvSensitivityProgress.setText("1%")
                    setupDialog.mSensitivityProgressBar.setProgress(1)
                } else {
                    binding.tvSensitivityProgress.setText("$progress_%")
                }
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        when (mode) {}
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        when (mode) {}
    }
}
