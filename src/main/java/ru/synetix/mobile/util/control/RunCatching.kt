package ru.synetix.mobile.util.control

import ru.synetix.mobile.util.types.Either
import ru.synetix.mobile.util.types.left
import ru.synetix.mobile.util.types.right

/** Возвращает результат произведённого вычисления в right, или ошибку в left в случае её возникновения.
 * */
fun <T> runCatch(block: () -> T): Either<Throwable, T> {
    return try {
        block().right()
    } catch (e: Throwable) {
        e.left()
    }
}

fun <T> tryOrNull(block: () -> T): T? {
    return try {
        block()
    } catch (e: Throwable) {
        null
    }
}
