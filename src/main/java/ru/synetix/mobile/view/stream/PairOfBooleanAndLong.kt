/*
 * Combiner function that joins a Boolean and a Long into a Pair, in argument order.
 */
package ru.synetix.mobile.view.stream

import io.reactivex.rxjava3.functions.BiFunction

private object PairOfBooleanAndLong : BiFunction<Boolean, Long, Pair<Boolean, Long>> {
    override fun apply(v1: Boolean, v2: Long): Pair<Boolean, Long> = v1 to v2
}
