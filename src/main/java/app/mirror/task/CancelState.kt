/*
 * Immutable pair of an int type and a string, compared by value.
 */
package app.mirror.task

data class CancelState(val type: Int, val stringRes: String)
