/*
 * Holds an email and token pair as immutable constructor properties.
 */
package com.ellerix.mirrorto.bean

class CenterAccountBean constructor(
    val email: String,
    val token: String
) {

}
