/*
 * Maps a list index to the content type that contentType computes for the item at that index.
 */
package com.ellerix.mirrorto.activity

class ItemContentTypeFunction(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? {
        return contentType(items[p1])
    }
}
