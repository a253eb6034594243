/*
 * Runtime Moshi qualifier for fields; ResponseJsonAdapter requests data's adapter with it.
 */
package com.ellerix.kidsguard.net.client

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Target(
    AnnotationTarget.FIELD
)
@Retention(
    AnnotationRetention.RUNTIME
)
annotation class IgnoreStringForObject
