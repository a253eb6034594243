/*
 * AlertDialog carrying the two seek bars and the dismiss callback that both listeners read. The
 * bars are lateinit, so they must be assigned before either listener runs.
 */
package app.dialog

import android.app.AlertDialog
import android.content.Context
import android.widget.SeekBar
import app.callback.SetupDismissCallback

class SetupDialog(context: Context) : AlertDialog(context) {
    lateinit var mSensitivityProgressBar: SeekBar
    lateinit var mTransparentProgressBar: SeekBar

    var listener: SetupDismissCallback? = null
}
