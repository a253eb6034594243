/*
 * Acts as a hash key that combines a value, its equivalence and a scope tag, so keys that compare
 * equal also hash equally.
 */
package app.coroutine

import scope.Scope
import equivalence.KeyEquivalence

internal class ContextKey(
  internal val value: Any?,
  internal val equalizer: KeyEquivalence,
  internal val tag: Scope
) {
  // Values are compared through the key's own equivalence rather than equals().
  override fun equals(other: Any?): Boolean {
    return if (this === other) true
    else if (other is ContextKey && equalizer == other.equalizer && equalizer.equivalent(value, other.value) && tag == other.tag) true
    else false
  }

  /**
   * Mixes the same three parts that equals checks, hashing the value through the equalizer so
   * equivalent values collide.
   */
  override fun hashCode(): Int = (equalizer.hashCode() * 31 + equalizer.hashOf(value)) * 31 + tag.hashCode()
}
