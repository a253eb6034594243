package app.billing.model

import com.android.billingclient.api.ProductDetails

/** The store's details of one product. */
data class PayProduct(val productId: String, val productDetails: ProductDetails)
