/*
 * Immutable holder for uc_data together with an email and token.
 */
package com.ellerix.mirrorto.bean

class ICartParamBean constructor(
    val uc_data: String,
    val email: String,
    val token: String
) {
}
