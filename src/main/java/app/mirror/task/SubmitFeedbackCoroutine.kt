package app.mirror.task

import api.AccountApi
import com.ellerix.kidsguard.net.Api
import com.ellerix.kidsguard.net.Response
import com.ellerix.kidsguard.net.error
import com.ellerix.kidsguard.net.success
import app.callbacks.SwitchFunction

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
	// Success is handled by SwitchFunction(8), which does not receive vm. Only errors reach vm,
	// through GenericCallback kind 1.
	error(
		success(response, SwitchFunction(8)),
		GenericCallback(vm, 1)
	)
}
