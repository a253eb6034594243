/*
 * Maps a list index to the key function's result for the item at that index.
 */
package com.ellerix.mirrorto.activity

class ItemKeyFunction(
    private val key: Function1<Any?, Any>,
    private val items: List<Any?>
) : Function1<Int, Any> {
    override fun invoke(p1: Int): Any {
        return key(items[p1])
    }
}
