package app.billing.model

/** State of the connection to the billing service, as GooglePayHelper reports it. */
enum class ConnectionState { CONNECTING, CONNECTED, CLOSED }
