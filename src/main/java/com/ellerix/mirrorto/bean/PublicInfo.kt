/*
 * Mutable record pairing a first-run time string with a UUID.
 */
package com.ellerix.mirrorto.bean

data class PublicInfo(
    var first_run_time: String,
    var uuid: String
)
