/*
 * Lets `stack += x` push x onto a java.util.Stack.
 */
package ru.synetix.mobile.util.extension

import java.util.Stack

operator fun <T> Stack<T>.plusAssign(element: T) {
    push(element)
}
