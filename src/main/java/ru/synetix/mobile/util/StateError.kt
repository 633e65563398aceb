/*
 * Reports invalid state transitions: each helper builds an IllegalStateException and passes it to
 * safeThrow. It then returns the unchanged state, paired with null or an empty list where needed,
 * so a reducer can keep going. unsafeStateError throws instead.
 */
package ru.synetix.mobile.util

import kotlin.reflect.KClass
import ru.synetix.mobile.util.extension.safeThrow

fun <Current> stateError(currentState: Current, newState: KClass<*>): Current {
    safeThrow(IllegalStateException("Cannot go from $currentState to $newState"))
    return currentState
}

fun <Current, Mutation> stateError(currentState: Current, mutation: Mutation): Pair<Current, Nothing?> {
    safeThrow(IllegalStateException("Cannot mutate $currentState with $mutation"))
    return currentState to null
}

fun <Current, Mutation> stateErrorEL(currentState: Current, mutation: Mutation): Pair<Current, List<Nothing>> {
    safeThrow(IllegalStateException("Cannot mutate $currentState with $mutation"))
    return currentState to emptyList()
}

/**
 * Receiver form of stateErrorEL, pairing the receiver with an empty list.
 */
fun <Cur, Mut> Cur.isInapplicableTo(mutation: Mut) = stateErrorEL(this, mutation)

fun <Current> stateError(currentState: Current): Current {
    safeThrow(IllegalStateException("Cannot perform an action with $currentState"))
    return currentState
}

/**
 * Always throws, and its Nothing type lets callers use it as an expression branch.
 */
fun <Current, Mutation> unsafeStateError(currentState: Current, mutation: Mutation): Nothing {
    throw IllegalStateException("Cannot mutate $currentState with $mutation")
}
