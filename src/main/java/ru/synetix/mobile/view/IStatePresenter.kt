/*
 * Contract for a presenter that streams states and actions to subscribers, accepts mutations, is
 * initialized with InitData and is then finished.
 */
package ru.synetix.mobile.view

import io.reactivex.rxjava3.disposables.Disposable

interface IStatePresenter<State, Mutation, Action, InitData> {

    fun subscribe(onState: (State) -> Unit, onAction: (Action) -> Unit): Disposable
    fun subscribe(onState: (old: State, new: State) -> Unit, onAction: (Action) -> Unit): Disposable
    fun initializeIfNeeded(data: InitData)
    fun finish()
    fun mutation(mutation: Mutation)
}
