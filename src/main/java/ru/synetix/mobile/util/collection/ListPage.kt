/*
 * Holds one page's elements with a listEnded flag; out T lets a ListPage<Int> serve as a
 * ListPage<Number>.
 */
package ru.synetix.mobile.util.collection

data class ListPage<out T>(
    val elements: List<T>, val listEnded: Boolean
)
