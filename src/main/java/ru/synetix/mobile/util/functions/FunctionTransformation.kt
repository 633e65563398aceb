/*
 * Reshapes function types: swapping argument order, composing left to right, and discarding an
 * argument.
 */
package ru.synetix.mobile.util.functions

fun <T1, T2, R> ((T1, T2) -> R).swapArgs(): (T2, T1) -> R = { t2, t1 -> this.invoke(t1, t2) }

/**
 * The first argument stays in place; only the second and third are swapped.
 */
fun <Rec, T1, T2, R> ((Rec, T1, T2) -> R).swapArgs(): (Rec, T2, T1) -> R = { rec, t2, t1 -> this.invoke(rec, t1, t2) }

/**
 * Returns the same function instance with its type unchanged.
 */
fun <T, R> ((T) -> R).toReceiver(): (T) -> R = this

fun <T, T1, R> ((T, T1) -> R).toReceiver(): (T, T1) -> R = this

fun <T, T1, T2 ,R> ((T, T1, T2) -> R).toReceiver(): (T, T1, T2) -> R = this

/**
 * (f then g)(x) evaluates g(f(x)).
 */
infix fun <A, B, C> ((A) -> B).then(g: (B) -> C): (A) -> C = compose(this, g)

fun <A, B, C> compose(f: (A) -> B, g: (B) -> C): (A) -> C = {
    g(f(it))
}

/**
 * Returns a, ignoring the second argument.
 */
fun <A> forget2(a: A, underscore: Any): A = a
