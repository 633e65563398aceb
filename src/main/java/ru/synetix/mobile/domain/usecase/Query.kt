/*
 * One-method contract that turns an input of type D into a result of type T.
 */
package ru.synetix.mobile.domain.usecase

interface Query<D, T> {
    fun execute(data: D): T

}
