/*
 * Contract for a use case whose execute call returns T.
 */
package ru.synetix.mobile.domain.usecase

interface UseCase<T> {

    fun execute(): T
}
