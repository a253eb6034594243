/*
 * Moshi qualifier, kept at runtime, that may annotate only fields.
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
annotation class SingleToArray
