/*
 * Curries a two-argument function: f.curry()(a)(b) equals f(a, b), and nothing runs until b is
 * given.
 */
package ru.synetix.mobile.util.functions

fun <A, B, R> ((A, B) -> R).curry(): (A) -> (B) -> R = { a: A -> { b: B -> this(a, b) } }
