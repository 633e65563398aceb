/*
 * Combiner function that joins two Booleans into a Pair, keeping their argument order.
 */
package ru.synetix.mobile.view.stream

import io.reactivex.rxjava3.functions.BiFunction

private object PairOfBooleans : BiFunction<Boolean, Boolean, Pair<Boolean, Boolean>> {
    override fun apply(v1: Boolean, v2: Boolean): Pair<Boolean, Boolean> = v1 to v2
}
