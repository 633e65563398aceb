package ru.synetix.mobile.util.control

/** Конструкция для возвращения nullable результатов функций только по условию.
 * */
fun <R> elseNull(condition: Boolean, block: () -> R): R? {
    return if (condition) block() else null
}

/** Конструкция for branching по правилу из elseNull
 * */
fun <R> ifElse(condition: Boolean, ifTrue: () -> R, ifFalse: () -> R): R {
    return if (condition) ifTrue() else ifFalse()
}

/**
 * Both values are evaluated before the call; use the lambda overload to defer them.
 */
fun <R> ifElse(condition: Boolean, ifTrue: R, ifFalse: R): R {
    return if (condition) ifTrue else ifFalse
}
