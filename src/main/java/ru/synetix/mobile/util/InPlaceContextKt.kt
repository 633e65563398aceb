/*
 * Pairs a receiver with another item in an InPlaceContext2, with the item first, and can run a
 * block with that pair as its receiver.
 */
@file:JvmName("InPlaceContextKt")

package ru.synetix.mobile.util

inline fun <T, O, R> T.encloseWith(item: O, inContext: InPlaceContext2<O, T>.() -> R) =
    InPlaceContext2(item, this).inContext()

inline fun <T, O> T.encloseWith(item: O) = InPlaceContext2(item, this)

inline fun <T, O, R> InPlaceContext2<O, T>.serve(block: InPlaceContext2<O, T>.() -> R): R = block()
