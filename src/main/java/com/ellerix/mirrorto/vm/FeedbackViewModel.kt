package com.ellerix.mirrorto.vm

import androidx.lifecycle.viewModelScope
import app.mirror.task.submitFeedbackCoroutine
import kotlinx.coroutines.launch

/**
 * 反馈Model
 */
class FeedbackViewModel : BaseViewModel() {
    /** Sends the question; [callback] gets (1, null) once it is sent, (0, server message) if not. */
    fun submitFeedback(email: String, content: String, sign: String, callback: (Int, String?) -> Unit) {
        viewModelScope.launch { submitFeedbackCoroutine(email, content, sign, callback) }
    }
}
