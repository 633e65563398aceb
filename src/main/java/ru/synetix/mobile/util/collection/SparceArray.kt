package ru.synetix.mobile.util.collection

import androidx.collection.LongSparseArray

/** Передаёт вызов set на соответствующий метод ручного класса [LongSparseArray], так как простой метод
 * [LongSparseArray.put] не преобразуется в set оператор автоматически.
 * */
@Suppress("NOTHING_TO_INLINE")
inline operator fun <E> LongSparseArray<E>.set(key: Long, value: E) {
    // Lets callers write array[key] = value; put replaces any value already stored under the key.
    put(key, value)
}
