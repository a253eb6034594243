/*
 * Immutable record of one website: drawable id, name, URL and event parameter.
 */
package com.ellerix.mirrorto.bean

data class WebsiteBean(
    val drawableId: Int,
    val webSiteName: String,
    val url: String,
    val eventParam: String,
)
