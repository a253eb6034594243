/*
 * Content-type lookup that returns null for every index, so all items share one type.
 */
package com.ellerix.mirrorto.activity

import com.ellerix.mirrorto.repo.Media

class PlayMediaListContentType(
    private val items: List<Media>,
) : Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? {
        items[p1]
        return null
    }
}
