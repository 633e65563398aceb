/*
 * Process-wide bus for screen results: newResult pushes into a PublishSubject, which keeps no
 * history, so subscribers see only results published after they subscribe.
 */
package ru.synetix.mobile.view.navigation.screenresult

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import ru.synetix.mobile.util.mainThread

object ScreenResultProvider {

    val allResults = PublishSubject.create<ScreenResult>()

    fun newResult(result: ScreenResult) = allResults.onNext(result)

    /**
     * Delivers only results of type T, switched to the main thread.
     */
    inline fun <reified T : ScreenResult> results(): Observable<T> = allResults
            .observeOn(mainThread())
            .filter { it is T }
            .map { it as T }
}
