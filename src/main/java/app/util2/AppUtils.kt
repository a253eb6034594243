/*
 * Static helpers in a companion object, called without an instance. They send a templated download
 * email through an AccountApi, check the active network type, scale a Bitmap to fit a box, build a
 * hash string from the app's signing certificates, load a drawable, and read an ActivityResult
 * back from a Bundle. The helpers share no state. Only the connectivity check depends on the
 * global MyApplication.instance.
 */
package app.util2

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Base64
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.BundleCompat
import api.AccountApi
import com.ellerix.mirrorto.application.MyApplication
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

abstract class AppUtils {

    /**
     * Each concrete subclass supplies its own text; nothing in this file calls it.
     */
    abstract fun describe(): String

    companion object{
        /**
         * Returns whatever service.sendEmail returns. The same text fills the two positions after
         * uuid, and the HTML body escapes "&" as "&amp;" inside hrefs.
         */
        @JvmStatic
        suspend fun sendDownloadEmail(
            service: AccountApi,
            serverId:String,
            selfParticipantId:String,
            uuid:String,
            attachmentFileName:String,
            attachmentFilePath:String) = service.sendEmail(
            serverId,
            selfParticipantId,
            uuid,
            "Nexaware Software Download - Nexaware MirrorTo",
            "Nexaware Software Download - Nexaware MirrorTo",
            "<html><head>\n" +
                    "    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"><title></title>\n" +
                    "    </head>\n" +
                    "    <body>\n" +
                    "    <div style=\"width: 603px;margin:auto;\">\n" +
                    "    <p><strong>Hi there,</strong></p>\n" +
                    "    \n" +
                    "    <p>Thank you for your trust in Nexaware software. Please check the link below to start Free Trial right now!</p>\n" +
                    "    \n" +
                    "    <table border=\"1\" cellpadding=\"1\" cellspacing=\"1\" style=\"height:100px;width: 600px;border-collapse:collapse;border:1px solid #dddddd;\">\n" +
                    "        <tbody>\n" +
                    "            <tr>\n" +
                    "                <td style=\"height: 60px;text-align:center;\"><strong>Product</strong></td>\n" +
                    "                <td><strong><span style=\"color:#207cfb;margin-left:30px;font-family: 'OpenSans-Bold';font-size: 16px;\">Nexaware MirrorTo</span></strong></td>\n" +
                    "            </tr>\n" +
                    "            <tr>\n" +
                    "                <td style=\"height: 60px;text-align:center;\"><strong>Free Trial Link</strong></td>\n" +
                    "                <td style=\" width: 75%;\">\n" +
                    "                <div style=\"float:left;\"><a href=\"https://www.nexaware.example/download-program/?short=screen-mirror&amp;pr=Nexaware MirrorTo&amp;os=Windows&amp;utm_source=Mobile_Mail&amp;utm_medium=Mobile2Desktop&amp;utm_campaign=Download&amp;_gacid=YOUR_GA_CLIENT_ID\" style=\"text-decoration: none;\"><img alt=\"\" src=\"https://images.nexaware.example/en/images/2021/07/download_win.png\" style=\"vertical-align: middle;margin-left: 20px;\"></a></div>\n" +
                    "    \n" +
                    "                <div style=\"float:right;\"><a href=\"https://www.nexaware.example/download-program/?short=screen-mirror&amp;pr=Nexaware MirrorTo&amp;os=Mac&amp;utm_source=Mobile_Mail&amp;utm_medium=Mobile2Desktop&amp;utm_campaign=Download&amp;_gacid=YOUR_GA_CLIENT_ID\" style=\"text-decoration: none;\"><img alt=\"\" src=\"https://images.nexaware.example/en/images/2021/07/download_mac.png\" style=\"vertical-align: middle;margin-right: 20px;\"></a></div>\n" +
                    "                </td>\n" +
                    "            </tr>\n" +
                    "        </tbody>\n" +
                    "    </table>\n" +
                    "    \n" +
                    "    <p style=\" margin-bottom: 30px;\">If you have any questions or need any help, please contact us at any time:&nbsp;<br>\n" +
                    "    <span style=\"color:#207cfb\">support@nexaware.example.</span></p>\n" +
                    "    \n" +
                    "    <div style=\"margin-top: 70px;height: 100px;background-image: linear-gradient(0deg, #ffffff 0%, #f2f2f2 100%);text-align:center\">\n" +
                    "    <div style=\" line-height: 50px;font-size:16px\"><strong><strong><a href=\"https://www.nexaware.example/company/\" style=\"text-decoration:none\"><span style=\"color:#666666;font-size: 14px;\">About Nexaware</span></a>&nbsp; <a href=\"https://www.nexaware.example/company/privacy-policy/\" style=\"text-decoration:none\"><span style=\"color:#666666;font-size: 14px;\">Privacy Policy</span></a>&nbsp; <a href=\"https://www.nexaware.example/company/terms-conditions/\" style=\"text-decoration:none\"><span style=\"color:#666666;font-size: 14px;\">Terms &amp; Conditions</span></a></strong></strong></div>\n" +
                    "    \n" +
                    "    <p style=\"color:#999999;font-size:14px\"><strong><strong>Copyright © 2024 Nexaware Labs. All Rights Reserved</strong></strong></p>\n" +
                    "    </div>\n" +
                    "    </div>\n" +
                    "    </body>\n" +
                    "    </html>",
            attachmentFileName,
            attachmentFilePath,
            "100173",
            "EN")

        /**
         * Decides only from the type of the active network. It returns true for TYPE_MOBILE or
         * TYPE_WIFI and false for any other type, such as Ethernet or VPN.
         */
        @JvmStatic
        fun isMobileOrWifiConnected(): Boolean {
            // MyApplication.instance must already be initialised, because the system service is
            // looked up through it.
            val connectivityManager = MyApplication.instance.getSystemService(
                Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            // With no active network the safe call yields null, which matches neither constant, so
            // the method returns false.
            val type = networkInfo?.type
            var connected = true
            if (type != ConnectivityManager.TYPE_MOBILE && type != ConnectivityManager.TYPE_WIFI) {
                connected = false
            }
            return connected
        }
        @JvmStatic
        fun scaleBitmap(bitmap: Bitmap, maxWidth: Float, maxHeight: Float): Bitmap {
            val originalWidth = bitmap.width
            val originalHeight = bitmap.height
            Log.d("BitmapHelper", "scaleBitmap: originalWidth = $originalWidth,originalHeight = $originalHeight")
            Log.d("BitmapHelper", "max Width = $maxWidth,maxHeight = $maxHeight")
            // Taking the smaller ratio makes both sides fit while keeping the aspect ratio. For
            // 2000x1000 into 1000x1000, scaleX is 0.5 and scaleY is 1, so the result is 1000x500.
            // The scale can also exceed 1: 500x250 into 1000x1000 gives a scale of 2 and a result
            // of 1000x500.
            val scaleX = maxWidth / originalWidth
            val scaleY = maxHeight / originalHeight
            var scale = Math.min(scaleX, scaleY)
            Log.d("BitmapHelper", "scaleBitmap: scaleX = $scaleX,scaleY = $scaleY")
            // A zero scale comes from a maxWidth or maxHeight of 0. In that case the bitmap keeps
            // its original dimensions instead of collapsing to an empty size.
            if (scale == 0.0f) {
                scale = 1f
            }
            Log.d("BitmapHelper", "scaleBitmap: scale = $scale")
            // toInt truncates, so 333 * 0.5 = 166.5 becomes 166.
            val newWidth = (originalWidth * scale).toInt()
            val newHeight = (originalHeight * scale).toInt()
            // Passing false turns off bilinear filtering during the resize.
            return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false)
        }
        /**
         * Hashes each signing certificate with SHA1, Base64-encodes it, and joins the entries with
         * ":". It returns "" if the package lookup fails or SHA1 is unavailable.
         */
        @JvmStatic
        fun getAppSignatureHash(ctx: Context): String {
            try {
                val packageInfo = ctx.packageManager.getPackageInfo(ctx.packageName, PackageManager.GET_SIGNATURES)
                val signatures = packageInfo.signatures
                val stringBuilder = StringBuilder()
                val messageDigest = MessageDigest.getInstance("SHA1")
                for (signature in signatures) {
                    messageDigest.update(signature.toByteArray())
                    // digest() also resets the MessageDigest, so each signature is hashed on its
                    // own and not chained onto the previous one.
                    val bytesDecode = messageDigest.digest()
                    // Base64.DEFAULT ends its output with a newline, so every entry carries a
                    // trailing newline before the separator.
                    stringBuilder.append(Base64.encodeToString(bytesDecode, Base64.DEFAULT))
                    stringBuilder.append(":")
                }
                if (stringBuilder.isNotEmpty()) {
                    // Removes the final ":" separator. The isNotEmpty guard leaves an empty result
                    // as "" when there are no signatures.
                    stringBuilder.setLength(stringBuilder.length - 1)
                }
                return stringBuilder.toString()
            } catch (e: PackageManager.NameNotFoundException) {
                return ""
            } catch (e: NoSuchAlgorithmException) {
                return ""
            }
        }
        @JvmStatic
        @SuppressLint("RestrictedApi")
        fun loadDrawable(context: Context?, id:Int):Drawable?{
            // The parameter is nullable, but a null context throws NullPointerException here.
            return AppCompatResources.getDrawable(context!!, id)
        }

        /**
         * Returns the parcelable under key only when it is an ActivityResult, and null otherwise.
         * On API 34 and above, the typed BundleCompat lookup does the filtering. On older levels,
         * the value is read untyped and then checked.
         */
        @JvmStatic
        fun getActivityResult(bundle: Bundle, key: String?): Any? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) BundleCompat.getParcelable(bundle, key, ActivityResult::class.java)
            else {
                val result = bundle.getParcelable<Parcelable>(key)
                // isInstance(null) is false, so a missing key also yields null.
                if (!ActivityResult::class.java.isInstance(result)) null
                else result
            }
    }
}
