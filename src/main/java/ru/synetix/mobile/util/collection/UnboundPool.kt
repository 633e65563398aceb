package ru.synetix.mobile.util.collection

import java.util.LinkedList

/** Пул объектов с неограниченным размером, который расширяется (сжимается) по мере обращений к нему.
 * */
class UnboundPool<T>(
    private val newInstance: () -> T,
    private val reset: (T) -> Unit = {},
) : Pool<T> {
    private val internal = LinkedList<T>()

    override fun obtain(): T {
        return internal.poll() ?: newInstance()
    }

    override fun free(value: T) {
        // Reset runs on free, not obtain, so fresh instances from newInstance are never reset.
        reset(value)
        // Push and poll both use the head, so the most recently freed object is reused first.
        internal.push(value)
    }
}
