/*
 * Compares by value, so two nulls are equal and a single null is not.
 */
package ru.synetix.mobile.view.chat

import io.reactivex.rxjava3.functions.BiFunction

object LongEqualityCombiner : BiFunction<Long, Long, Boolean> {
    override fun apply(t1: Long?, t2: Long?): Boolean = t1 == t2

}
