/*
 * Wraps a coroutine context and forwards reads to it, while plus and minusKey wrap each result in
 * ContextHolder. Before wrapping, both compare the CoroutineElement under its key in the old and
 * new contexts. If a ResettableElement was replaced or dropped, its count is set to zero. Equality
 * and hashing follow only the delegate.
 */
package app.coroutine

import element.CoroutineElement
import kotlin.coroutines.CoroutineContext

internal abstract class ForwardingCoroutineContext(
  internal val delegate: CoroutineContext
) : CoroutineContext {
  final override fun <R> fold(initial: R, operation: (R, Element) -> R): R = delegate.fold(initial, operation)
  final override operator fun <E : Element> get(key: CoroutineContext.Key<E>): E? = delegate[key]

  // The previous element is reset when the resulting context no longer holds it.
  final override fun plus(context: CoroutineContext): CoroutineContext =
    delegate.plus(context).apply {
      val ck = CoroutineElement.Key
      // This lookup is on the wrapper, so it finds the element from before the change, while get
      // below reads the combined context.
      val oldElement = this@ForwardingCoroutineContext[ck] as CoroutineElement?
      val newElement = get(ck) as CoroutineElement?
      if (oldElement is ResettableElement && oldElement != newElement) oldElement.count = 0
    }.let(::ContextHolder)

  final override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
    delegate.minusKey(key).apply {
      val ck = CoroutineElement.Key
      val oldElement = this@ForwardingCoroutineContext[ck] as CoroutineElement?
      val newElement = get(ck) as CoroutineElement?
      if (oldElement is ResettableElement && oldElement != newElement) oldElement.count = 0
    }.let(::ContextHolder)

  final override fun equals(other: Any?): Boolean =
    other is ForwardingCoroutineContext && delegate == other.delegate
  final override fun hashCode(): Int = delegate.hashCode()
  final override fun toString(): String = "ForwardingCoroutineContext(delegate=$delegate)"
}
