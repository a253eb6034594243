/*
 * Builds a third-party login payload from either a Facebook Graph JSON object or a Google sign-in
 * account. The constructor fills the source and system fields; each converter then overwrites the
 * identity fields on the same instance and returns it, so a call can follow new ThirdLoginBean()
 * directly. type records which path ran: 2 for the JSON path, 1 for the Google path.
 */
package com.ellerix.mirrorto.bean;

import app.config.constants.AppConstants;
import com.ellerix.kidsguard.net.Api;

import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.json.JSONObject;

public class ThirdLoginBean {

    private static final String TAG = "ThirdLoginBean";

    public String open_id;//唯一id
    public String email;
    public String username;//用户名
    public String first_name;
    public String last_name;
    public String state;
    public int type;//登录类型
    public String head_photo;//用户头像
    public String source_site;//用户从哪里里来的来源
    public String operating_system;//用户操作系统
    public String software_code;

    public ThirdLoginBean() {
        this.source_site = AppConstants.defaultSource;
        // Overwrites the line above, so source_site ends up as purchaseChannel.
        this.source_site = AppConstants.purchaseChannel;
        this.operating_system = "android";
    }

    public ThirdLoginBean FaceBookInfoToBean(JSONObject object, String state) {
        Log.e("facebook bean", "FaceBookInfoToBean: " + object);
        // optString returns "" for a missing key, so absent fields become empty strings, never
        // null.
        open_id = object.optString("id");
        email = object.optString("email");
        // Builds the profile picture address from open_id; the Graph host keeps only its path on the server
        // named by Api.SERVER (this machine), as the app's requests do.
        head_photo = Api.serverUrl("https://graph.facebook.com/" + open_id + "/picture");

        // These locals shadow the fields, hence the this-qualified assignments below.
        String first_name = object.optString("first_name");
        String last_name = object.optString("last_name");
        this.first_name = first_name;
        this.last_name = last_name;
        // Joined with a space, so missing names give " " and a first name alone ends with a
        // trailing space.
        username = first_name + " " + last_name;
        this.state = state;
        type = 2;
        return this;
    }

    public ThirdLoginBean GoogleSignInAccountToBean(GoogleSignInAccount account) {
        open_id = account.getId();
        email = account.getEmail();
        username = email;// 账号
        Log.d(TAG, "GoogleSignInAccountToBean: open_id " + open_id);
        Log.d(TAG, "GoogleSignInAccountToBean: email = " + email);

        // getPhotoUrl may return null, so an empty string replaces it.
        if (account.getPhotoUrl() != null) {
            head_photo = account.getPhotoUrl().toString();// 头像
        } else {
            head_photo = "";
        }
        // On this path state carries the account's ID token, while the JSON path stores the state
        // the caller passes in.
        state = account.getIdToken(); // 作为token
        type = 1;
        // the ID token is a credential, so only its presence is logged
        Log.d(TAG, "GoogleSignInAccountToBean: state present = " + (state != null));
        return this;
    }

    @Override
    public String toString() {
        String result = "open_id:" + open_id +
                " email:" + email +
                " username:" + username +
                " firstname:" + first_name +
                " lastname:" + last_name +
                " state:" + state +
                " head_photo:" + head_photo +
                " source_site:" + source_site +
                " operating_system:" + operating_system;
        return result;
    }
}
