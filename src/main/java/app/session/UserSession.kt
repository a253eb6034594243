/*
 * Keeps the signed-in user's profile and third-party login data in a PreferenceStore, which is
 * created lazily from the application instance. The permission object is cached in memory only.
 * Save methods write each field in its own edit-and-save step, and getters read the fields back
 * with empty-string defaults; only the product type defaults to "1". isVip depends on the boolean
 * "login" flag that isLoggedIn reads. logout clears that flag and blanks the profile fields, but
 * leaves email, token and the third-party fields in place.
 */
package app.session

import android.content.SharedPreferences
import com.ellerix.mirrorto.application.MyApplication
import com.ellerix.mirrorto.bean.ThirdLoginBean
import com.ellerix.mirrorto.bean.UserInfoBean
import java.util.concurrent.atomic.AtomicBoolean
import preference.PreferenceStore

object UserSession {

    /**
     * Gives the property's getter a JVM name that differs from getPrefs() declared below.
     */
    @get:JvmName("prefsStore")
    private val prefs by lazy {
        val context = MyApplication.instance
        PreferenceStore(context)
    }

    val busy = AtomicBoolean(false)

    /**
     * Set by saveUserInfo, read by getUserInfo and cleared by logout; since it is never persisted,
     * it is null again in a new process until saveUserInfo runs.
     */
    var permission: UserInfoBean.Permission? = null

    fun getPrefs(): PreferenceStore = prefs

    fun isLoggedIn(): Boolean =
        prefs.preferences.getBoolean("login", false)

    /**
     * Example: with login true and a stored type of "2", this returns true; a missing key reads as
     * "1" and gives false; a logged-out user is never VIP, whatever type is stored.
     */
    fun isVip(): Boolean {
        if (!isLoggedIn()) return false
        return (prefs.getString("vip_type_of_product", "1") ?: "1") == "2"
    }

    fun getEmail(): String =
        prefs.getString("email", "") ?: ""

    fun getToken(): String =
        prefs.getString("token", "") ?: ""

    /**
     * Null fields are stored as empty strings, so getThirdLoginInfo reads back empty values rather
     * than null.
     */
    fun saveThirdLogin(info: ThirdLoginBean) {
        val p = prefs
        p.edit().run { putString("open_id_third", info.open_id ?: ""); save() }
        p.edit().run { putString("username_third", info.username ?: ""); save() }
        p.edit().run { putString("email_third", info.email ?: ""); save() }
        if (info.head_photo == null) {
            p.edit().run { putString("head_photo_third", ""); save() }
        } else {
            // head_photo is stored through toString(), so getThirdLoginInfo returns its string
            // form.
            p.edit().run { putString("head_photo_third", info.head_photo.toString()); save() }
        }
        p.edit().run { putString("first_name_third", info.first_name ?: ""); save() }
        p.edit().run { putString("last_name_third", info.last_name ?: ""); save() }
        p.edit().run { putString("state_third", info.state ?: ""); save() }
        p.edit().run { putString("software_code_third", info.software_code ?: ""); save() }
    }

    fun getThirdLoginInfo(): ThirdLoginBean {
        val bean = ThirdLoginBean()
        bean.open_id = prefs.getString("open_id_third", "") ?: ""
        bean.username = prefs.getString("username_third", "") ?: ""
        bean.email = prefs.getString("email_third", "") ?: ""
        bean.head_photo = prefs.getString("head_photo_third", "") ?: ""
        bean.first_name = prefs.getString("first_name_third", "") ?: ""
        bean.last_name = prefs.getString("last_name_third", "") ?: ""
        bean.state = prefs.getString("state_third", "") ?: ""
        bean.software_code = prefs.getString("software_code_third", "") ?: ""
        return bean
    }

    fun saveUserInfo(bean: UserInfoBean?) {
        // A null bean changes nothing, not even the cached permission.
        if (bean == null) return
        val p = prefs
        p.edit().run { putString("email", bean.email); save() }
        p.edit().run { putString("vip_type_of_product", bean.vip_type_of_product); save() }
        p.edit().run { putString("first_name", bean.first_name); save() }
        p.edit().run { putString("last_name", bean.last_name); save() }
        p.edit().run { putString("gender_value", bean.gender_value); save() }
        p.edit().run { putString("birthday_value", bean.birthday_value); save() }
        p.edit().run { putString("country_value", bean.country_value); save() }
        p.edit().run { putString("address", bean.address); save() }
        permission = bean.permission
    }

    /**
     * Fields that were never saved come back as empty strings, so an unsaved field looks the same
     * as a blank one.
     */
    fun getUserInfo(): UserInfoBean {
        val bean = UserInfoBean()
        bean.email = prefs.getString("email", "") ?: ""
        bean.vip_type_of_product = prefs.getString("vip_type_of_product", "1") ?: "1"
        bean.first_name = prefs.getString("first_name", "") ?: ""
        bean.last_name = prefs.getString("last_name", "") ?: ""
        bean.gender_value = prefs.getString("gender_value", "") ?: ""
        bean.birthday_value = prefs.getString("birthday_value", "") ?: ""
        bean.country_value = prefs.getString("country_value", "") ?: ""
        bean.address = prefs.getString("address", "") ?: ""
        bean.permission = permission
        return bean
    }

    fun logout() {
        prefs.edit().run { (editor as SharedPreferences.Editor).putBoolean("login", false); save() }
        // The type is blanked rather than removed, so getUserInfo then returns "" instead of its
        // "1" default, and isVip stays false because login is false.
        prefs.edit().run { putString("vip_type_of_product", ""); save() }
        prefs.edit().run { putString("first_name", ""); save() }
        prefs.edit().run { putString("last_name", ""); save() }
        prefs.edit().run { putString("gender_value", ""); save() }
        prefs.edit().run { putString("birthday_value", ""); save() }
        prefs.edit().run { putString("country_value", ""); save() }
        prefs.edit().run { putString("address", ""); save() }
        prefs.edit().run { putString("source_id", ""); save() }
        this.permission = null
    }
}
