package app.adapter2

/** What the rows of the benefits list ask of their screen (BenefitsActivity). */
interface ClickListener {
    fun onClick(position: Int)

    /** A Google or Apple subscription: the user cancels it in that store ("18" is Google). */
    fun disSubscribeForGoogle(channel: String)

    /** An iCart subscription: cancelled here with a code sent by email. */
    fun disSubscribeForICart(skuId: String, permissionName: String)

    fun renewGoogle(skuId: String, skuType: Int, permissionId: String)

    fun renewICart(url: String, permissionId: String)
}
