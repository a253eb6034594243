/*
 * Holds a type code, a string resource id and an optional CheckEmailRegisterBean.
 */
package app.mirror.task

import com.ellerix.mirrorto.bean.CheckEmailRegisterBean

data class EmailCheckState(
    val type: Int,
    val stringRes: Int,
    val bean: CheckEmailRegisterBean?
)
