/*
 * Builds a DiffProp that uses self for both extract and apply, so input, stored and output share
 * type A.
 */
@file:JvmName("MonoDiffPropKt")

package ru.synetix.mobile.view.mvi

import ru.synetix.mobile.util.self

fun <A> MonoDiffProp(known: A, equalityCheck: (A, A) -> Boolean = { a, b -> a == b }): DiffProp<A, A, A> =
    DiffProp(known, ::self, ::self, equalityCheck)
