/*
 * Fetches the media at the given index and returns whatever the key function gives for that index
 * and item.
 */
package com.ellerix.mirrorto.activity

import com.ellerix.mirrorto.repo.Media

class PlayMediaListKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Media>,
) : Function1<Int, Any> {
    override fun invoke(p1: Int): Any {
        val item = items[p1]
        return key.invoke(p1, item)
    }
}
