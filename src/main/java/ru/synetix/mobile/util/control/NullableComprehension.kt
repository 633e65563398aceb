package ru.synetix.mobile.util.control

/** Класс, используемый в DSL функций [coerceNull] для реализации короткого замыкания при нулевых значениях.
 * */
class NullableComprehension {
    fun <T : Any> T?.coerce(): T {
        // Throws instead of returning, so the whole coerceNull block stops at the first null.
        return this ?: throw Interrupt()
    }
}

/** Блок, в котором возможно прерывание выполнения при возникновении нулевых значений.
 * */
fun <R> coerceNull(block: NullableComprehension.() -> R): R? {
    val comprehension = NullableComprehension()

    return try {
        comprehension.block()
    } catch (e: Interrupt) {
        null
    }
}
