/*
 * Pairs the parsed elements with receivedSize, which the helpers carry separately from the list,
 * so it may differ from list.size.
 */
package ru.synetix.mobile.util.collection

data class ParsedList<out T : Any>(val list: List<T>, val receivedSize: Int)
