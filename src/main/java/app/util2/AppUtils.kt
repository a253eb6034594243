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
import androidx.appcompat.widget.O0_2
import androidx.concurrent.futures.n_2
import api.EmailService
import app.dispatch2.CallbackDispatcher
import com.ellerix.mirrorto.application.MyApplication
import logging.LogLevel
import logging.Logger
import okio.Buffer
import storage.Cache
import stream.AsyncSource
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

abstract class AppUtils {

    abstract fun describe(): String

    companion object{
        /**
         * Returns whatever service.sendEmail returns. The same text fills the two positions after
         * uuid, and the HTML body escapes "&" as "&amp;" inside hrefs.
         */
        @JvmStatic
        suspend fun sendDownloadEmail(
            service: EmailService,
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

        @JvmStatic
        fun isMobileOrWifiConnected(): Boolean {
            val connectivityManager = MyApplication.instance.getSystemService(
                Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            val type = networkInfo?.type
            var connected = true
            // A null activeNetworkInfo leaves type null, which matches neither constant, so no
            // network reports false. Any other transport, such as ethernet, also reports false.
            if (type != ConnectivityManager.TYPE_MOBILE && type != ConnectivityManager.TYPE_WIFI) {
                // the shared logger is resolved, but nothing is emitted at OFF level
                val logger = (Logger.lazyInstance as R7.i_2).value as Logger
                val level = LogLevel.OFF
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
            val scaleX = maxWidth / originalWidth
            val scaleY = maxHeight / originalHeight
            var scale = Math.min(scaleX, scaleY)
            Log.d("BitmapHelper", "scaleBitmap: scaleX = $scaleX,scaleY = $scaleY")
            // A zero maxWidth or maxHeight makes scale 0, which would give a zero-size bitmap.
            // Falling back to 1 keeps the original size. Example: 1000x500 with max 200x200 gives
            // scaleX 0.2 and scaleY 0.4, so scale 0.2 and a 200x100 result.
            if (scale == 0.0f) {
                scale = 1f
            }
            Log.d("BitmapHelper", "scaleBitmap: scale = $scale")
            // toInt() truncates, so a side can come out one pixel under the exact product. A scale
            // above 1 enlarges the bitmap.
            val newWidth = (originalWidth * scale).toInt()
            val newHeight = (originalHeight * scale).toInt()
            return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false)
        }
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
                    // own rather than folded into the previous ones.
                    val bytesDecode = messageDigest.digest()
                    // Base64.DEFAULT ends each encoded hash with a newline, so every entry in the
                    // result carries a trailing "\n" before its ":" separator.
                    stringBuilder.append(Base64.encodeToString(bytesDecode, Base64.DEFAULT))
                    stringBuilder.append(":")
                }
                // Drops the final ":" separator. With no signatures the builder stays empty and an
                // empty string is returned.
                if (stringBuilder.isNotEmpty()) {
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
            return O0_2.d().f(context,id)
        }

        @JvmStatic
        fun collectSubclasses(
            receiver:y8.f_2?,
            result:LinkedHashSet<Any>,
            MEMBER_SCOPE:g9.o_2,
            WITH_NESTED:Boolean
        ){
            for (descriptor in ba.a_2.n(
                MEMBER_SCOPE,
                g9.f_2.o,
                2
            ) as Collection<*>) {
                if (descriptor is y8.f_2) {
                    var candidate:y8.f_2?=descriptor
                    // When a0() holds, the descriptor is replaced by whatever classifier the scope
                    // returns for the same name. If nothing resolves, the descriptor is skipped.
                    if (candidate!!.a0()) {
                        val name = candidate.getName()
                        val classifier = MEMBER_SCOPE.e(name, G8.c_2.WHEN_GET_ALL_DESCRIPTORS)
                        val resolved:y8.f_2?=when (classifier) {
                            is y8.f_2 -> classifier
                            is y8.X_2 -> (classifier as l9.t_2).Q0()
                            else -> null}
                        candidate=resolved
                    }
                    if (candidate == null) {
                        continue
                    }
                    // A null receiver throws only once a y8.f_2 descriptor reaches this point. An
                    // empty scope returns without checking it.
                    val sealedClass = if (receiver!=null) receiver else throw NullPointerException()
                    for (supertype in candidate.o().g() as Collection<n9.z_2>){
                        if (Z8.e_2.p(supertype,sealedClass.a())) {
                            result.add(candidate)
                            // One matching supertype is enough. The LinkedHashSet also keeps
                            // candidates unique and in the order they were found.
                            break
                        }
                    }
                    // Without WITH_NESTED only this scope is searched. With it, each candidate's
                    // own scope from N() is searched recursively with the same receiver.
                    if (!WITH_NESTED) continue
                    collectSubclasses(
                        receiver,
                        result,
                        candidate.N(),
                        WITH_NESTED
                    )
                }
            }
        }

        @JvmStatic
        fun getAnnotationParameterByName(name:W8.f_2,annotationClass:y8.f_2):B8.Z_2?{
            val constructors = annotationClass.c()
            val count = constructors.size
            // Zero or several constructors give null, since there is no single parameter list to
            // search.
            if (count != 1){
                return null
            }
            for (parameter in (constructors.iterator().next() as B8.y_2).B() as List<B8.Z_2>) {
                if ((parameter as B8.p_2).getName() == name) {
                    return parameter
                }
            }
            return null
        }

        @JvmStatic
        fun resolveOverrides(
            name:W8.f_2,
            membersFromSupertypes:Collection<*>,
            membersFromCurrent:Collection<*>,
            classDescriptor:y8.f_2,
            errorReporter:j9.o_2,
            overridingUtil:Z8.o_2,
            isStaticContext:Boolean,
        ):LinkedHashSet<*>{
            val result:LinkedHashSet<Any> = LinkedHashSet()
            // The result set is filled through the I8.a_2 callback while h runs, so it is only
            // complete after h returns.
            overridingUtil.h(
                name,
                membersFromSupertypes,
                membersFromCurrent,
                classDescriptor,
                I8.a_2(errorReporter,result,
                isStaticContext))
            return result
        }

        @JvmStatic
        fun resolveOverridesForNonStaticMembers(
            name:W8.f_2,
            membersFromSupertypes:AbstractCollection<*>,
            membersFromCurrent:Collection<*>,
            classDescriptor:y8.f_2,
            errorReporter:j9.o_2,
            overridingUtil:Z8.o_2
        ):LinkedHashSet<*>{
            // Passes false for the static flag. The static variant below passes true and is
            // otherwise identical.
            return resolveOverrides(name, membersFromSupertypes, membersFromCurrent, classDescriptor, errorReporter, overridingUtil, false)
        }

        @JvmStatic
        fun resolveOverridesForStaticMembers(
            name:W8.f_2,
            membersFromSupertypes:Collection<*>,
            membersFromCurrent:AbstractCollection<*>,
            classDescriptor:L8.j_2,
            errorReporter:D8.d_2,
            overridingUtil:Z8.o_2
        ):LinkedHashSet<*>{
            return resolveOverrides(name, membersFromSupertypes, membersFromCurrent, classDescriptor, errorReporter, overridingUtil, true)
        }

        @JvmStatic
        suspend fun readAllBytesSuspend(input: AsyncSource):Buffer{
            val buffer=Buffer()
            // use closes the source after reading, even when readAll throws. The whole stream is
            // held in memory in the returned Buffer.
            input.use { it.source.readAll(buffer) }
            return buffer
        }

        @JvmStatic
        fun <E> createChannel(capacity:Int=0,onBufferOverflow: E9.c_2 = E9.c_2.SUSPEND):E9.i_2<E>{
            // -2 picks the default buffer size, -1 a conflated channel
            return when(capacity){
                -2->{
                    // With SUSPEND, the E9.l_2.b capacity is used. Any other overflow policy gets
                    // a one-slot buffer with that policy.
                    if (onBufferOverflow === E9.c_2.SUSPEND)
                        E9.i_2(E9.l_2.b, null) else E9.v_2(1,
                        onBufferOverflow, null)
                }
                -1->{
                    // Conflated behaviour already fixes the overflow policy to DROP_OLDEST, so any
                    // other requested policy is rejected with IllegalArgumentException.
                    require(onBufferOverflow === E9.c_2.SUSPEND){
                        "CONFLATED capacity cannot be used with non-default onBufferOverflow"
                    }
                    return E9.v_2(1, E9.c_2.DROP_OLDEST, null)
                }
                0->{
                    // A non-SUSPEND policy cannot apply to a zero-capacity channel, so it gets a
                    // one-slot buffer instead.
                    if (onBufferOverflow === E9.c_2.SUSPEND) E9.i_2(0, null)
                    else E9.v_2(1, onBufferOverflow, null)
                }
                Int.MAX_VALUE->{
                    // onBufferOverflow is ignored here, because an unbounded buffer never
                    // overflows.
                    E9.i_2(Int.MAX_VALUE, null)
                }
                else->{
                    // Any other capacity, positive or negative, is passed through unchanged.
                    if (onBufferOverflow === E9.c_2.SUSPEND) E9.i_2(capacity, null)
                    else E9.v_2(capacity, onBufferOverflow, null)
                }
            }
        }

        @JvmStatic
        fun asListenableFuture(deferred: C9.N_2<*>): n_2 {
            // The tag string labels the wrapper built around the deferred before c1.c_2.m produces
            // the n_2 future.
            return c1.c_2.m(
                CallbackDispatcher(
                    0,
                    deferred,
                    "Deferred.asListenableFuture"
                )
            )
        }

        @JvmField
        var sharedState: SharedState? = null

        @JvmField
        var cache: Cache? = null

        @JvmField
        var INITIALIZED = false

        /**
         * From API 34, the typed lookup is used. On older versions, the untyped getParcelable is
         * checked with isInstance, so a missing key or a value of another type yields null.
         */
        @JvmStatic
        fun getActivityResult(bundle: Bundle, key: String?): Any? =
            if (Build.VERSION.SDK_INT >= 34) T1.e_2.a(bundle, key, ActivityResult::class.java)
            else {
                val result = bundle.getParcelable<Parcelable>(key)
                if (!ActivityResult::class.java.isInstance(result)) null
                else result
            }
    }
}
