/*
 * Null-safe stack access, in-place and copying replace helpers, lookups that return null instead
 * of -1, and a filter that yields a new persistent list.
 */
package ru.synetix.mobile.util.extension

import android.util.LongSparseArray

import java.util.Stack

import kotlinx.collections.immutable.PersistentList

/**
 * An empty list fails because the range 0 until 0 has no element.
 */
fun <E> List<E>.random() = this[(0 until size).random()]

fun <T> Stack<T>.popOrNull() = if (isEmpty()) null else pop()
fun <T> Stack<T>.peekOrNull() = if (isEmpty()) null else peek()
/**
 * Pops from the top until the stack is empty or the top fails the predicate.
 */
fun <T> Stack<T>.popWhile(predicate: (T) -> Boolean) {
    while (!isEmpty() && predicate(peek())) pop()
}

/**
 * Repeats the same instance: x.list(3) gives [x, x, x], holding three references to x.
 */
fun <T> T.list(itemsCount: Int = 1): List<T> = ArrayList<T>(itemsCount).also { list ->
    repeat(itemsCount) { list.add(this) }
}

fun <T> list(vararg items: T): List<T> = items.toList()

fun <E, T> List<E>.with(item: T?, block: List<E>.(T) -> List<E>) =
    item?.let { block(it) } ?: this

fun <E, T> Sequence<E>.nitpick(selector: (E) -> T) = map { Pair(selector(it), it) }

/**
 * produce runs whenever get returns null, including when null itself was stored.
 */
fun <E> LongSparseArray<E>.getOrPut(key: Long, produce: () -> E): E {
    return get(key) ?: produce().also {
        put(key, it)
    }
}

/**
 * Inserts before the first match, then removes that match: [a,b,c] with b to x becomes [a,x,b,c],
 * then [a,x,c]. A missing oldItem is just appended.
 */
fun <T> MutableList<T>.replace(oldItem: T, newItem: T) {
    if (indexOf(oldItem) != -1) {
        add(indexOf(oldItem), newItem)
        remove(oldItem)
    } else {
        add(newItem)
    }
}

fun <T> MutableList<T>.replaceFirst(newItem: T, predicate: (T) -> Boolean) {
    val itemIndex = indexOfFirst(predicate)
    if (itemIndex != -1) {
        removeAt(itemIndex)
        add(itemIndex, newItem)
    } else {
        add(newItem)
    }
}

/**
 * The edits go to a builder copy, so the receiver stays unchanged.
 */
inline fun <T> PersistentList<T>.filter(predicate: (T) -> Boolean): PersistentList<T> {
    return builder().apply {
        val iterator = listIterator()
        while (iterator.hasNext()) {
            if (!predicate(iterator.next())) {
                iterator.remove()
            }
        }
    }.build()
}

fun <T> Iterable<T>.contains(predicate: (T) -> Boolean) = find(predicate) != null

inline fun <T> List<T>.replace(oldItem: T, newItem: T): List<T> =
    map { if (it == oldItem) newItem else it }

fun <T> List<T>.indexOrNull(item: T): Int? {
    val index = indexOf(item)
    return if (index != -1) index else null
}

inline fun <T : Any> List<T>.indexOfFirstOrNull(predicate: (T) -> Boolean): Int? {
    val index = indexOfFirst(predicate)
    return if (index != -1) index else null
}

inline fun <reified R> Iterable<*>.findIsInstance(): R? {
    for (element in this) if (element is R) {
        return element
    }
    return null
}

inline fun <reified R> Iterable<*>.findLastIsInstance(): R? {
    var result: R? = null
    forEach { if (it is R) result = it }
    return result
}
