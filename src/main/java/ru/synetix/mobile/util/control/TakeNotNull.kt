package ru.synetix.mobile.util.control

/** Возвращает первое ненулевое значение из переданного набора значений или null.
 * */
fun <T> takeFirstNotNull(vararg ts: T?): T? {
    // Every argument is evaluated before the call; empty input returns null.
    ts.firstOrNull { it != null }?.let { return it }

    return null
}
