package app.billing.model

/** A product to query or buy: productType 1 is a one-time product, anything else a subscription. */
data class PayRequest(val productId: String, val productType: Int)
