/*
 * Shared base for the screen ViewModels: a concurrent key-value cache that is emptied when the
 * ViewModel is cleared, and a static check for password-style text.
 */
package com.ellerix.mirrorto.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern

abstract class BaseViewModel : ViewModel() {
    /**
     * 存储数据
     */
    val cache = ConcurrentHashMap<Any, Any>()

    init {
        // 创建两个不保留的 LiveData 实例
        MutableLiveData<Any>()
        MutableLiveData<Any>()
    }

    final override fun onCleared() {
        super.onCleared()
        // onCleared is final, so no subclass can skip this clear.
        cache.clear()
    }

    companion object {
        /**
         * True only for 6 to 17 characters with no space, all taken from ASCII letters, digits and
         * the listed punctuation; e.g. "abc12" (5 chars) fails on length and "abc 123" fails on
         * the space.
         */
        fun isValidText(editable: CharSequence?): Boolean {
            return if (editable == null || editable.length < 6 || editable.length > 17 || editable.contains(
                    " ",
                    ignoreCase = true
                )
            ) {
                false
            } else {
                var filter: Pattern =
                    Pattern.compile("[a-zA-Z0-9\\[\\]!\"#$%&'()*+,-./:;<=>?@\\\\^_`{|}~]+\$")

                filter.matcher(editable).matches()
            }
        }
    }
}
