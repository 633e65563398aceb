/*
 * A contract that returns an input of one type enriched with a value of a second type.
 */
package ru.synetix.mobile.domain.usecase

interface Decorate<Decorated, Decoration> {
    fun execute(input: Decorated, with: Decoration): Decorated
}
