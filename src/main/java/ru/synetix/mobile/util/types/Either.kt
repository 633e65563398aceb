/*
 * Models a value that is either a Left or a Right case; fold runs exactly one of its two lambdas,
 * and ifLeft runs only for Left.
 */
package ru.synetix.mobile.util.types

sealed class Either<out L, out R> {
    data class Left<L>(val value: L) : Either<L, Nothing>()
    data class Right<R>(val value: R) : Either<Nothing, R>()

    @Suppress("unused")
    fun <C> fold(ifLeft: (L) -> C, ifRight: (R) -> C): C {
        return when (this) {
            is Left -> ifLeft(value)
            is Right -> ifRight(value)
        }
    }

    /**
     * Returns null for Right, and also when the lambda itself returns null, so a null result alone
     * doesn't tell the cases apart.
     */
    fun <C> ifLeft(ifLeft: (L) -> C): C? =
        when (this) {
            is Left -> ifLeft(value)
            is Right -> null
        }
}
