/*
 * Builds a TreeSet ordered by cmp; elements for which cmp returns 0 count as duplicates, so only
 * the first is kept.
 */
package ru.synetix.mobile.util.collection

import java.util.Comparator
import java.util.SortedSet
import java.util.TreeSet

inline fun <E : Any> SortedSet(noinline cmp: (E, E) -> Int): SortedSet<E> =
    TreeSet(Comparator(cmp))
