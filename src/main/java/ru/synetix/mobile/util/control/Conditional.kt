package ru.synetix.mobile.util.control

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.startCoroutine

/** Класс, используемый в DSL функций [conditional] для реализации короткого замыкания при неудовлетворительных
 * результатах.
 * */
class Conditional<T : Any> : Continuation<T> {
    override val context: CoroutineContext = EmptyCoroutineContext

    private lateinit var internalResult: T

    /** Продолжает выполнение блока только при выполнении условия, иначе блок больше не возобновляется.
     * */
    suspend fun fold(expression: Boolean): Unit = suspendCoroutineUninterceptedOrReturn { continuation ->
        if (expression) continuation.resume(Unit)
        // Always reports suspension; when expression is false the continuation is dropped, so the
        // rest of the block never runs.
        COROUTINE_SUSPENDED
    }

    override fun resumeWith(result: Result<T>) {
        // A failure of the block is rethrown by getOrThrow instead of being stored.
        internalResult = result.getOrThrow()
    }

    /**
     * Null when the block stopped at a false fold.
     */
    val result: T? get() = if (this::internalResult.isInitialized) internalResult else null
}

/** Блок выполняющий продолжение в соответствии с переданными условиями.
 * */
fun <T : Any> conditional(block: suspend Conditional<T>.() -> T): OpenConditional<T> {
    val continuation = Conditional<T>()

    // The block runs on the calling thread until it completes or stops at a false fold.
    block.startCoroutine(continuation, continuation)

    return OpenConditional(continuation.result)
}
