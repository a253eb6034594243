/*
 * Wraps a Kotlin function as a LiveData Observer and forwards each change to it; equality and hash
 * follow the wrapped function.
 */
package com.ellerix.mirrorto.fragment

/**
 * Kotlin 转换后的 Java SAM（Single Abstract Method）接口适配类，用于 LiveData.observe。
 */
internal class HomePageFragmentSamObserver(
    private val function: kotlin.jvm.functions.Function1<Any?, kotlin.Unit>
) : androidx.lifecycle.Observer<Any?>,
    kotlin.jvm.internal.FunctionAdapter {

    override fun getFunctionDelegate(): kotlin.Function<*> = function

    /**
     * Two wrappers around the same function compare equal, even if they are different Observer
     * classes.
     */
    override fun equals(other: Any?): Boolean {
        return other is androidx.lifecycle.Observer<*> &&
                other is kotlin.jvm.internal.FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(o: Any?) = function.invoke(o)
}
