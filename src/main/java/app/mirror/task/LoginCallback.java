/*
 * Function2 callback for login replies that takes an integer code and a message. Kinds 0 and 1
 * post the code as a login error, and kind 0 also logs it. Any other kind turns code 406 into a
 * LoginState of type 410 with the email-exists string and posts every other code as an error.
 */
package app.mirror.task;

import android.util.Log;

import com.ellerix.mirrorto.R;
import com.ellerix.mirrorto.vm.LoginViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoginCallback implements Function2 {
    public final int kind;
    public final LoginViewModel viewModel;

    public LoginCallback(LoginViewModel viewModel, int i) {
        this.kind = i;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int intValue = (Integer) obj;
        String str = (String) obj2;
        switch (this.kind) {
            case 0:
                this.viewModel.postLoginError(intValue);
                Log.e("Contoso_Track", "authLogin:" + intValue + "," + str + " ");
                break;
            case 1:
                this.viewModel.postLoginError(intValue);
                break;
            default:
                if (406 == intValue) {
                    // Example: code 406 yields LoginState(410, login_email_exists), while code 500
                    // goes to postLoginError.
                    this.viewModel.getLoginResult().setValue(new LoginState(410, R.string.login_email_exists));
                } else {
                    this.viewModel.postLoginError(intValue);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
