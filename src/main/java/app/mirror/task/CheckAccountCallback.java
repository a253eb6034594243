/*
 * Function2 callback that takes an integer code and a message for CheckExistAccountPwdViewModel.
 * Kind 0 logs the pair as an email-binding failure and posts the code as a sign-in error. Any
 * other kind logs it as a password-check failure and posts it as an account error. Both paths
 * return Unit.
 */
package app.mirror.task;

import android.util.Log;

import com.ellerix.mirrorto.vm.CheckExistAccountPwdViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CheckAccountCallback implements Function2 {
    public final int kind;
    public final CheckExistAccountPwdViewModel viewModel;

    public CheckAccountCallback(CheckExistAccountPwdViewModel viewModel, int i) {
        this.kind = i;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = (Integer) obj;
        String str = (String) obj2;
        switch (this.kind) {
            case 0:
                Log.e("CheckExistAccountPwdVie", "authBindEmail: " + intValue + "," + str);
                this.viewModel.postSignInError(intValue);
                break;
            default:
                Log.e("CheckExistAccountPwdVie", "checkAccountPassword: " + intValue + "," + str);
                this.viewModel.postAccountError(intValue);
                break;
        }
        return Unit.INSTANCE;
    }
}
