/*
 * Each time it is invoked, it calls onMediaClick with the index fixed at construction.
 */
package com.ellerix.mirrorto.activity

internal class PlayMediaItemClickAction(
    private val onMediaClick: (Int) -> Unit,
    private val index: Int,
) : Function0<Unit> {
    override fun invoke() {
        onMediaClick(index)
    }
}
