package app.mirror.task

import com.ellerix.kidsguard.net.Response

/** The text shown for a failed answer: the server's message, else its code. */
fun handleGenericErrorMessage(response: Response<*>): String =
    response.msg?.takeIf { it.isNotBlank() } ?: "error ${response.code}"
