/*
 * Transforms a ParsedList and converts it into a ListPage, using receivedSize as the page-end
 * signal.
 */
package ru.synetix.mobile.util.collection

inline fun <T : Any, R : Any> ParsedList<T>.map(
    mapper: (T) -> R
): ParsedList<R> =
    ParsedList(this.list.map(mapper), this.receivedSize)

/**
 * listEnded is receivedSize < pageSize: with pageSize 20, receivedSize 15 ends the list and 20
 * does not, whatever list.size is.
 */
fun <T : Any> ParsedList<T>.toListPage(pageSize: Int): ListPage<T> =
    ListPage(this.list, this.receivedSize < pageSize)
