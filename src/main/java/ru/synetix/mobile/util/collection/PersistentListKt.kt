/*
 * PersistentList helpers that tolerate null: with applies a mutation only for a non-null element,
 * and prepend inserts at the front.
 */
package ru.synetix.mobile.util.collection

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

inline fun <reified E : Any> PersistentList<E>.with(
    element: E?,
    mutation: PersistentList<E>.(E) -> PersistentList<E>
): PersistentList<E> = element?.let { this.mutation(it) } ?: this

/**
 * A null receiver yields a one-element list; otherwise a builder inserts at index 0 and builds a
 * new list, leaving the receiver unchanged.
 */
fun <E : Any> PersistentList<E>?.prepend(element: E): PersistentList<E> =
    this?.let { pl: PersistentList<E> ->
      val ml = pl.builder()
      ml.add(0, element)
      ml.build()
    } ?: persistentListOf(element)
