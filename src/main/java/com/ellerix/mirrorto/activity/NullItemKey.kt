/*
 * Returns null for any item and ignores its argument.
 */
package com.ellerix.mirrorto.activity

object NullItemKey : Function1<Any?, Nothing?> {
    override fun invoke(p1: Any?): Nothing? = null
}
