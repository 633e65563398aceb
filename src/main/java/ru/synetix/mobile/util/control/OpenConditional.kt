package ru.synetix.mobile.util.control

/** Ничем не примечательный класс, меняющий поведение выполнения в случае [Conditional].
 * При наличии значения, вычисление переданное в [rollback] не исполняется.
 * */
data class OpenConditional<T> internal constructor(
    val value: T?,
    val customRollback: (() -> T)? = null,
) {
    fun rollback(default: () -> T): T {
        // A null value always selects default, even when T itself is nullable.
        return value ?: default()
    }
}
