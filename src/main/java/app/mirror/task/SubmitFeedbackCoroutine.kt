package app.mirror.task

import api.AccountApi
import com.ellerix.kidsguard.net.Api
import com.ellerix.kidsguard.net.Response
import com.ellerix.kidsguard.net.error
import com.ellerix.kidsguard.net.success

internal suspend fun submitFeedbackCoroutine(
	email: String,
	content: String,
	model: String,
	vm: (Int, String?) -> Unit
) {
	val api = Api.with(AccountApi::class.java)
	val url = "https://api.example/SupportCenterApi/addQuestion"
	val response: Response<Any> = api.addQuestion(
		url,
		email,
		content,
		model,
		"mirrorto_android",
		"feedback",
		"100173",
		"Feedback"
	)
	// Success does nothing (SwitchFunction(8) is an empty body): the server answers code 1 for a
	// sent question, so only the error side reaches vm, as in GenericCallback kind 1.
	error(
		success(response) { },
		{ code, msg ->
			// Only codes 0 and 1 reach the callback: 0 passes the message, 1 passes null.
			if (code == 0) vm(0, msg) else if (code == 1) vm(1, null)
		}
	)
}
