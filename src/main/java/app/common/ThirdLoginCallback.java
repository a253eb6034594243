/*
 * Receives the result of a third-party login: a bean on success, or text on failure.
 */
package app.common;

import com.ellerix.mirrorto.bean.ThirdLoginBean;

/**
 * 第三方登录回调接口。
 */
public interface ThirdLoginCallback {
    void onThirdLoginSuccess(ThirdLoginBean loginBean);

    void onThirdLoginFail(String str);
}
