/*
 * Partial application helpers that fix some arguments now and return a function awaiting the rest.
 */
package ru.synetix.mobile.util.functions

fun <T, R> ((T) -> R).supply(arg: T): () -> R = { this(arg) }

/**
 * Fixes the last argument: f.supply(x)(r) calls f(r, x).
 */
fun <Rec, T, R> ((Rec, T) -> R).supply(arg: T): (Rec) -> R = { this(it, arg) }

/**
 * Fixes the first argument instead: f.supply1(a)(b) calls f(a, b).
 */
fun <T1, T2, R> ((T1, T2) -> R).supply1(arg1: T1): (T2) -> R = { this(arg1, it) }

fun <Rec, T1, T2, R> ((Rec, T1, T2) -> R).supply1(arg1: T1): (Rec, T2) -> R = { rec, T2 -> this.invoke(rec, arg1, T2) }

/**
 * Curries three arguments: f.partialize()(a)(b)(c) equals f(a, b, c).
 */
fun <A1, A2, A3, R> ((A1, A2, A3) -> R).partialize(): (A1) -> (A2) -> (A3) -> R = { a1 ->
    { a2 ->
        { a3 ->
            this.invoke(a1, a2, a3)
        }
    }
}

/**
 * Captures arguments now and defers the call; each invocation of the thunk reruns f.
 */
fun <A1, A2, A3, R> ((A1, A2, A3) -> R).lazify(): (A1, A2, A3) -> () -> R = { a1, a2, a3 ->
    { this.invoke(a1, a2, a3) }
}

fun <A1, A2, A3, A4, A5, A6,R> ((A1, A2, A3, A4, A5, A6) -> R).lazify(): (A1, A2, A3, A4, A5, A6) -> () -> R = { a1, a2, a3, a4, a5, a6 ->
    { this.invoke(a1, a2, a3, a4, a5, a6) }
}
