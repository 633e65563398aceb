/*
 * If every element passes p, including the empty case, the receiver itself is returned; otherwise
 * filter builds a new list, calling p again.
 */
package ru.synetix.mobile.util.collection

inline fun <reified T : Any> Iterable<T>.uncopyFilter(crossinline p: (T) -> Boolean): Iterable<T> {
  val noFilter = this.any { !p(it) }
  return if (noFilter) {
    this.filter(p)
  } else this
}
