/*
 * Lets a list be destructured as head and tail: val (h, t) = listOf(1, 2, 3) gives 1 and [2, 3];
 * an empty list makes component1 throw.
 */
package ru.synetix.mobile.util.collection

fun <E> List<E>.component1() = this.first()

fun <E> List<E>.component2() = this.drop(1)
