/*
 * Rebuilds objects from Android parcels and allocates typed arrays for them, with the target type
 * picked by the integer id given when the creator is built. One instance therefore serves exactly
 * one type. Ids 0 to 28 each map to a specific class, and every other id falls through to
 * StrategyBean. Most types read themselves through their own Parcel constructor. ActivityResult,
 * IntentSenderRequest and the Observable wrappers are decoded field by field here, so the read
 * order must match the order the writer used.
 */
package app.parcel

import app.terminal.ansi.AnsiSequenceHandler
import app.terminal.ansi.ParamsBuilder

import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableByte
import androidx.databinding.ObservableChar
import androidx.databinding.ObservableDouble
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableLong
import androidx.databinding.ObservableParcelable
import androidx.databinding.ObservableShort
import androidx.versionedparcelable.ParcelImpl

import com.facebook.share.internal.ShareFeedContent
import com.facebook.share.model.AppGroupCreationContent
import com.facebook.share.model.CameraEffectArguments
import com.facebook.share.model.CameraEffectTextures
import com.facebook.share.model.GameRequestContent
import com.facebook.share.model.ShareCameraEffectContent
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.ShareMediaContent
import com.facebook.share.model.ShareMessengerURLActionButton
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.model.ShareStoryContent
import com.facebook.share.model.ShareVideo
import com.facebook.share.model.ShareVideoContent
import com.tencent.bugly.crashreport.biz.UserInfoBean
import com.tencent.bugly.crashreport.common.info.PlugInBean
import com.tencent.bugly.crashreport.common.strategy.StrategyBean

/**
 * Both methods switch on id, so they must keep the same id-to-type mapping. If they drifted apart,
 * newArray would hand out arrays whose element type differs from what createFromParcel returns.
 * Any id outside 0..28, negatives included, means StrategyBean in both methods.
 */
class ParcelCreator constructor(@JvmField val id: Int) : Parcelable.Creator<Any> {
    /**
     * Every reference array on the JVM is an Object[], so the cast always succeeds. The returned
     * array keeps its real element type, and storing a wrong-typed element into it throws
     * ArrayStoreException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> = (when (id) {
        // The size is passed straight to arrayOfNulls, so a negative size throws
        // NegativeArraySizeException.
        0 -> arrayOfNulls<ObservableParcelable<out Parcelable>>(size)
        1 -> arrayOfNulls<ParcelImpl>(size)
        2 -> arrayOfNulls<ShareFeedContent>(size)
        3 -> arrayOfNulls<AppGroupCreationContent>(size)
        4 -> arrayOfNulls<CameraEffectArguments>(size)
        5 -> arrayOfNulls<CameraEffectTextures>(size)
        6 -> arrayOfNulls<GameRequestContent>(size)
        7 -> arrayOfNulls<ShareCameraEffectContent>(size)
        8 -> arrayOfNulls<ShareHashtag>(size)
        9 -> arrayOfNulls<ShareLinkContent>(size)
        10 -> arrayOfNulls<ShareMediaContent>(size)
        11 -> arrayOfNulls<ShareMessengerURLActionButton>(size)
        12 -> arrayOfNulls<SharePhoto>(size)
        13 -> arrayOfNulls<SharePhotoContent>(size)
        14 -> arrayOfNulls<ShareStoryContent>(size)
        15 -> arrayOfNulls<ShareVideo>(size)
        16 -> arrayOfNulls<ShareVideoContent>(size)
        17 -> arrayOfNulls<ActivityResult>(size)
        18 -> arrayOfNulls<IntentSenderRequest>(size)
        19 -> arrayOfNulls<ObservableBoolean>(size)
        20 -> arrayOfNulls<ObservableByte>(size)
        21 -> arrayOfNulls<ObservableChar>(size)
        22 -> arrayOfNulls<ObservableDouble>(size)
        23 -> arrayOfNulls<ObservableFloat>(size)
        24 -> arrayOfNulls<ObservableInt>(size)
        25 -> arrayOfNulls<ObservableLong>(size)
        26 -> arrayOfNulls<ObservableShort>(size)
        27 -> arrayOfNulls<UserInfoBean>(size)
        28 -> arrayOfNulls<PlugInBean>(size)
        else -> arrayOfNulls<StrategyBean>(size)
    }) as Array<Any?>

    /**
     * Reading starts at the parcel's current position, and each branch consumes only the fields of
     * its own type.
     */
    override fun createFromParcel(source: Parcel): Any {
        when (id) {
            1 -> return ParcelImpl(source)
            2 -> return ShareFeedContent(source)
            3 -> return AppGroupCreationContent(source)
            4 -> return CameraEffectArguments(source)
            5 -> return CameraEffectTextures(source)
            6 -> return GameRequestContent(source)
            8 -> return ShareHashtag(source)
            9 -> return ShareLinkContent(source)
            10 -> return ShareMediaContent(source)
            11 -> return ShareMessengerURLActionButton(source)
            12 -> return SharePhoto(source)
            13 -> return SharePhotoContent(source)
            14 -> return ShareStoryContent(source)
            15 -> return ShareVideo(source)
            16 -> return ShareVideoContent(source)

            17 -> {
                // ActivityResult layout is the result code int, then an int flag where 0 means no
                // Intent and any other value means a full Intent follows. For example, the ints -1
                // and 0 yield ActivityResult(-1, null).
                val resultCode = source.readInt()
                val data: Intent? = if (source.readInt() == 0) null else Intent.CREATOR.createFromParcel(source)
                return ActivityResult(resultCode, data)
            }

            18 -> {
                // The IntentSender must be present, because a null here throws
                // NullPointerException from !!. The fill-in Intent may be null and is passed on as
                // is. The flags mask and then the flag values follow as two ints.
                val intentSender = source.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!
                val fillInIntent = source.readParcelable<Intent>(Intent::class.java.classLoader)
                val flagsMask = source.readInt()
                val flagsValues = source.readInt()
                return IntentSenderRequest.Builder(intentSender).setFillInIntent(fillInIntent).setFlagsMask(flagsMask)
                    .setFlagsValues(flagsValues).build()
            }

            19 -> {
                // The boolean is stored as an int, and only 1 reads as true, so both 0 and 2 give
                // false.
                val bool = source.readInt() == 1
                val mObservable = ObservableBoolean()
                mObservable.set(bool)
                return mObservable
            }

            20 -> {
                val byte = source.readByte()
                val mObservable = ObservableByte()
                mObservable.set(byte)
                return mObservable
            }

            21 -> {
                // The char is written as an int and narrowed to its low 16 bits, so 65 becomes
                // 'A'.
                val char = source.readInt().toChar()
                val mObservable = ObservableChar()
                mObservable.set(char)
                return mObservable
            }

            22 -> {
                val double = source.readDouble()
                val mObservable = ObservableDouble()
                mObservable.set(double)
                return mObservable
            }

            23 -> {
                val float = source.readFloat()
                val mObservable = ObservableFloat()
                mObservable.set(float)
                return mObservable
            }

            24 -> {
                val int = source.readInt()
                val mObservable = ObservableInt()
                mObservable.set(int)
                return mObservable
            }

            25 -> {
                val long = source.readLong()
                val mObservable = ObservableLong()
                mObservable.set(long)
                return mObservable
            }

            26 -> {
                // The short is also written as an int, and toShort keeps the low 16 bits, so 65537
                // becomes 1.
                val short = source.readInt().toShort()
                val mObservable = ObservableShort()
                mObservable.set(short)
                return mObservable
            }

            27 -> return UserInfoBean(source)
            28 -> return PlugInBean(source)
            // This branch sits out of numeric order, which is harmless because when compares
            // values and every id label is distinct.
            7 -> {
                // After the constructor has read its part, three more values are read in order: a
                // string, a CameraEffectArguments and a CameraEffectTextures. Either parcelable
                // may come back null.
                val content = ShareCameraEffectContent(source)
                content.g = source.readString()
                val argumentsBuilder = ParamsBuilder(11)
                val arguments = source.readParcelable<CameraEffectArguments>(CameraEffectArguments::class.java.classLoader)
                // When arguments is null, the builder keeps its initial params, and a new
                // CameraEffectArguments is still built from it on the next step.
                if (arguments != null) {
                    (argumentsBuilder.params as Bundle).putAll(arguments.a)
                }
                content.h = CameraEffectArguments(argumentsBuilder)
                val texturesBuilder = AnsiSequenceHandler(12)
                val textures = source.readParcelable<CameraEffectTextures>(CameraEffectTextures::class.java.classLoader)
                // Textures follow the same rule: a null read still produces a new
                // CameraEffectTextures built from the builder.
                if (textures != null) {
                    (texturesBuilder.params as Bundle).putAll(textures.a)
                }
                content.i = CameraEffectTextures(texturesBuilder)
                return content
            }

            0 -> {
                // Id 0 reads a nested Parcelable using ParcelCreator's class loader and wraps it,
                // so the nested type must be loadable by that loader.
                val mObservable =
                    ObservableParcelable<Parcelable>(source.readParcelable<Parcelable>(ParcelCreator::class.java.classLoader))
                return mObservable
            }

            else -> return StrategyBean(source)
        }
    }
}
