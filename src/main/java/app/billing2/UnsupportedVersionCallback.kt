package app.billing2

import android.os.Handler
import android.os.Message
import android.widget.Toast

class UnsupportedVersionCallback(
    val manager: BillingManager,
) : Handler.Callback {

    /**
     * msg.what carries a billing response code; only FEATURE_NOT_SUPPORTED shows a toast.
     */
    override fun handleMessage(msg: Message): Boolean {

        // -2 is FEATURE_NOT_SUPPORTED: the installed Play Store is too old
        if(-2==msg.what){
            Toast.makeText(manager.context,"google play版本不支持,请升级!!" ,Toast.LENGTH_LONG).show()
        }
        return false
    }

}
