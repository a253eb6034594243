package app.billing.model

/** Result of a payment: code 200 with the purchase token, or an error code with its ErrorInfo. */
data class PayResponse(val code: Int, val token: String?, val error: ErrorInfo?)
