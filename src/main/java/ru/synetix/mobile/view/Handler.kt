/*
 * Turns one effect into mutations and actions, passing them out through the two callback sinks.
 */
package ru.synetix.mobile.view

interface Handler<in Effect, out Mutation, out Action> {
    fun handle(effect: Effect, mutationSink: (Mutation) -> Unit, actionSink: (Action) -> Unit)
}
