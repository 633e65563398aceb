/*
 * Runs mutation on the pulled value, then passes the resulting Pair through lmap with replace,
 * which adds one to mutations.
 */
@file:JvmName("MutatedKt")

package ru.synetix.mobile.view.mvi

import ru.synetix.mobile.util.types.lmap

fun <T, E> Mutated<T>.rearrange(mutation: T.() -> Pair<T, E>) =
    (pull().mutation()) lmap this::replace
