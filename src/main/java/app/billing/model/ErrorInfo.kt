package app.billing.model

/** A billing failure, with the HTTP-like code BillingManager maps the response code to. */
data class ErrorInfo(val code: Int)
