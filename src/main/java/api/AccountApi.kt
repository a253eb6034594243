/*
 * Declares the app's HTTP calls for Retrofit: each suspend method, called from a coroutine,
 * becomes one request whose annotations name its path and parameters, and whose reply is parsed
 * into a Response around the given bean. Methods with a fixed path are resolved against the base
 * URL, while those with a bare POST or GET take their address from the url argument. Form posts
 * carry their fields in the body; GETs carry theirs in the query string, so token, timestamp and
 * sign appear in the URL there. Every parameter has a non-null type, so each field is always sent,
 * empty strings included.
 */
package api

import com.ellerix.kidsguard.net.Response
import com.ellerix.mirrorto.bean.AddInvitationRequest
import com.ellerix.mirrorto.bean.AuthLoginBean
import com.ellerix.mirrorto.bean.CheckEmailRegisterBean
import com.ellerix.mirrorto.bean.ConfirmOrderBean
import com.ellerix.mirrorto.bean.CreateOrderBean
import com.ellerix.mirrorto.bean.InvitationInfo
import com.ellerix.mirrorto.bean.InvitationRequest
import com.ellerix.mirrorto.bean.OrderBean
import com.ellerix.mirrorto.bean.PermissionBean
import com.ellerix.mirrorto.bean.PermissionStatus
import com.ellerix.mirrorto.bean.RewardCountInfo
import com.ellerix.mirrorto.bean.SkuBean
import com.ellerix.mirrorto.bean.UpdateVersionBean
import com.ellerix.mirrorto.bean.UserBean
import com.ellerix.mirrorto.bean.UserInfoBean
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The account server's requests (paths under the base URL given to Api.init), and the order,
 * feedback and invitation requests, whose callers give the whole URL. Passwords are sent as
 * PackedSizeCombiner encodes them; sign = SignUtil.sign(timestamp).
 */
interface AccountApi {
    /**
     * Form post of the email and provider; the answer is parsed into a CheckEmailRegisterBean.
     */
    @FormUrlEncoded
    @POST("account/email/check")
    suspend fun checkEmailRegister(
        @Field("email") email: String, @Field("provider") provider: String,
        @Field("terminalVersionCode") terminalVersionCode: String
    ): Response<CheckEmailRegisterBean>

    /**
     * Email login: unlike the register call below it sends terminalType, and no uuid or platform;
     * the reply is a UserBean, as for register and bind.
     */
    @FormUrlEncoded
    @POST("account/login")
    suspend fun loginWithEmail(
        @Field("email") email: String, @Field("password") password: String, @Field("captcha") captcha: String,
        @Field("terminalVersionCode") terminalVersionCode: String, @Field("deviceId") deviceId: String,
        @Field("deviceName") deviceName: String, @Field("terminalType") terminalType: String
    ): Response<UserBean>

    /** Creates the account (sign-up) and logs it in. */
    @FormUrlEncoded
    @POST("account/register")
    suspend fun loginWithPassword(
        @Field("email") email: String, @Field("password") password: String, @Field("captcha") captcha: String,
        @Field("firstName") firstName: String, @Field("lastName") lastName: String,
        @Field("terminalVersionCode") terminalVersionCode: String, @Field("deviceId") deviceId: String,
        @Field("uuid") uuid: String, @Field("deviceName") deviceName: String, @Field("platform") platform: String
    ): Response<UserBean>

    /** authCode: the Google/Facebook profile (ThirdLoginBean) as LoginViewModel encodes it. */
    @FormUrlEncoded
    @POST("account/auth/login")
    suspend fun authLogin(
        @Field("provider") provider: String, @Field("authCode") authCode: String,
        @Field("terminalVersionCode") terminalVersionCode: String, @Field("inviteCode") inviteCode: String,
        @Field("action") action: String
    ): Response<AuthLoginBean>

    /** Binds the third-party login [state] to the account, creating it when the email is new. */
    @FormUrlEncoded
    @POST("account/auth/bind")
    suspend fun authBindEmail(
        @Field("account") account: String, @Field("password") password: String,
        @Field("terminalVersionCode") terminalVersionCode: String, @Field("state") state: String
    ): Response<UserBean>

    /**
     * No typed bean is parsed here, since the payload is Any, so callers rely on the Response
     * wrapper for the outcome.
     */
    @FormUrlEncoded
    @POST("account/password/check")
    suspend fun checkAccountPassword(
        @Field("account") account: String, @Field("password") password: String,
        @Field("terminalVersionCode") terminalVersionCode: String
    ): Response<Any>

    /**
     * Like checkAccountPassword, answers with an untyped payload; type is passed through unchanged
     * as the caller's string.
     */
    @FormUrlEncoded
    @POST("account/email/bind")
    suspend fun bindEmail(
        @Field("email") email: String, @Field("type") type: String,
        @Field("terminalVersionCode") terminalVersionCode: String
    ): Response<Any>

    /**
     * Takes regionCode besides the fields of bindEmail; deleteAccount and cancelSubscribe expect
     * the code it mails, so it has to be called before them.
     */
    @FormUrlEncoded
    @POST("account/code/send")
    suspend fun sendCode(
        @Field("email") email: String, @Field("type") type: String,
        @Field("terminalVersionCode") terminalVersionCode: String, @Field("regionCode") regionCode: String
    ): Response<Any>

    /**
     * A GET, so the token and signature go into the query string; timestamp has to be the same
     * string that was passed to SignUtil.sign, or sign belongs to another value.
     */
    @GET("account/user/info")
    suspend fun fetchUserInfo(
        @Query("token") token: String, @Query("terminalVersionCode") terminalVersionCode: String,
        @Query("regionCode") regionCode: String, @Query("timestamp") timestamp: String,
        @Query("sign") sign: String, @Query("purchaseChannel") purchaseChannel: String
    ): Response<UserInfoBean>

    /** Whether the account still has rights (a paid product) and a running subscription. */
    @GET("account/permission/status")
    suspend fun permissionStatus(
        @Query("token") token: String, @Query("terminalVersionCode") terminalVersionCode: String,
        @Query("timestamp") timestamp: String, @Query("sign") sign: String
    ): Response<PermissionStatus>

    /** Deletes the account when [code] is the one sendCode mailed (421: wrong code). */
    @FormUrlEncoded
    @POST("account/delete")
    suspend fun deleteAccount(
        @Field("token") token: String, @Field("code") code: String, @Field("timestamp") timestamp: String,
        @Field("sign") sign: String, @Field("terminalVersionCode") terminalVersionCode: String
    ): Response<Any>

    /** The account's rights (permissions), active and expired, one a paid order (BenefitsActivity). */
    @GET("account/permission/list")
    suspend fun getFunctions(
        @Query("token") token: String, @Query("terminalVersionCode") terminalVersionCode: String,
        @Query("regionCode") regionCode: String, @Query("timestamp") timestamp: String, @Query("sign") sign: String
    ): Response<List<PermissionBean>>

    /** Stops the renewal of subscription [permissionId] when [code] is the one sendCode mailed (421: wrong code). */
    @FormUrlEncoded
    @POST("account/permission/cancel")
    suspend fun cancelSubscribe(
        @Field("token") token: String, @Field("permissionId") permissionId: String, @Field("code") code: String,
        @Field("timestamp") timestamp: String, @Field("sign") sign: String,
        @Field("terminalVersionCode") terminalVersionCode: String
    ): Response<Any>

    /**
     * Plans for the purchase page, as a List<SkuBean>, the type ProductAdapter.setListData takes;
     * productType goes as text, so callers convert any number themselves.
     */
    @GET("product/sku/list")
    suspend fun skuList(
        @Query("token") token: String, @Query("timestamp") timestamp: String, @Query("sign") sign: String,
        @Query("terminalVersionCode") terminalVersionCode: String, @Query("regionCode") regionCode: String,
        @Query("productType") productType: String
    ): Response<List<SkuBean>>

    /**
     * Unlike the other token GETs it sends no timestamp or sign; all seven query values are
     * strings and each is sent even when empty.
     */
    @GET("order/list")
    suspend fun getOrderList(
        @Query("token") token: String, @Query("productCode") productCode: String, @Query("region") region: String,
        @Query("singleNumber") singleNumber: String, @Query("userAuth") userAuth: String,
        @Query("status") status: String, @Query("from") from: String
    ): Response<OrderBean>

    /**
     * Shares its path with sendEmail; this form carries only the address and token, leaving title,
     * subject, content, language and terminalVersionCode out of the request.
     */
    @FormUrlEncoded
    @POST("app/download/email")
    suspend fun sendDownloadEmail(
        @Field("timestamp") timestamp: String, @Field("sign") sign: String,
        @Field("purchaseChannel") purchaseChannel: String, @Field("email") email: String, @Field("token") token: String
    ): Response<Any>

    /** The download-link mail as AppUtils.sendDownloadEmail writes it (subject twice, HTML body). */
    @FormUrlEncoded
    @POST("app/download/email")
    suspend fun sendEmail(
        @Field("timestamp") timestamp: String, @Field("sign") sign: String,
        @Field("purchaseChannel") purchaseChannel: String, @Field("title") title: String,
        @Field("subject") subject: String, @Field("content") content: String, @Field("email") email: String,
        @Field("token") token: String, @Field("terminalVersionCode") terminalVersionCode: String,
        @Field("language") language: String
    ): Response<Any>

    /** The update check: the newest version, its notes in [language]. */
    @GET("app/update")
    suspend fun requestByLanguage(@Query("language") language: String): Response<UpdateVersionBean>

    /**
     * With a bare POST the url argument is the address: a relative url is resolved against the
     * base URL and a full one replaces it. The reply is parsed into a CreateOrderBean.
     */
    @FormUrlEncoded
    @POST
    suspend fun createOrder(
        @Url url: String, @Field("brandId") brandId: String, @Field("email") email: String,
        @Field("coupon") coupon: String, @Field("currency") currency: String, @Field("language") language: String,
        @Field("skuId") skuId: String, @Field("payChannel") payChannel: String, @Field("ucSignal") ucSignal: String
    ): Response<CreateOrderBean>

    /**
     * Form post to the caller's url with the order number, the pay method and the store purchase's
     * package name, token, subscription id and product id; the reply is a ConfirmOrderBean.
     */
    @FormUrlEncoded
    @POST
    suspend fun confirmOrder(
        @Url url: String, @Field("orderNo") orderNo: String, @Field("email") email: String,
        @Field("payMethod") payMethod: String, @Field("packageName") packageName: String,
        @Field("purchaseToken") purchaseToken: String, @Field("subscriptionId") subscriptionId: String,
        @Field("productId") productId: String
    ): Response<ConfirmOrderBean>

    /** Feedback: the fields that FeedbackActivity signs, by their names there. */
    @FormUrlEncoded
    @POST
    suspend fun addQuestion(
        @Url url: String, @Field("customer_email") email: String, @Field("content") content: String,
        @Field("sign") sign: String, @Field("product_name") productName: String,
        @Field("question_type_name") questionTypeName: String, @Field("pid") pid: String, @Field("title") title: String
    ): Response<Any>

    /**
     * The request object is sent as the whole body through the converter Retrofit was built with,
     * not as form fields, which is why this call has no FormUrlEncoded mark.
     */
    @POST
    suspend fun addInvitation(@Url url: String, @Body request: AddInvitationRequest): Response<Any>

    /** The invitation record of [uuid] (its own code and counts), made on first use. */
    @GET
    suspend fun invitationInfo(
        @Url url: String, @Query("uuid") uuid: String, @Query("productId") productId: Int
    ): Response<InvitationInfo>

    /**
     * Same url, uuid and productId query as invitationInfo; productId is an Int and goes into the
     * query as its decimal text.
     */
    @GET
    suspend fun rewardCount(
        @Url url: String, @Query("uuid") uuid: String, @Query("productId") productId: Int
    ): Response<RewardCountInfo>

    /**
     * Sends an InvitationRequest as the body, as addInvitation does with its request; the reply
     * payload is untyped.
     */
    @POST
    suspend fun consumeRewardCount(@Url url: String, @Body request: InvitationRequest): Response<Any>
}
