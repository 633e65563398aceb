/*
 * Maps each element of a page with mapper, carrying listEnded over unchanged.
 */
package ru.synetix.mobile.util.collection

inline fun <T, R> ListPage<T>.map(mapper: (T) -> R) =
    ListPage(this.elements.map(mapper), this.listEnded)
