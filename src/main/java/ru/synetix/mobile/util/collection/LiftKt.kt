/*
 * Turns an element function into a list function: liftList { it * 2 } applied to [1, 2] gives [2,
 * 4].
 */
package ru.synetix.mobile.util.collection

fun <A, B> liftList(f: (A) -> B): (List<A>) -> List<B> =
    { la -> la.map(f) }
