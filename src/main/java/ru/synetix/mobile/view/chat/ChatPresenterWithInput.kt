/*
 * Turns each input string into a one-element Observable of its ChatMutation, for use as a
 * flatMap-style mapper.
 */
package ru.synetix.mobile.view.chat

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class ChatPresenterWithInput(
    private val convertToMutation: (String) -> ChatMutation,
) : Function<String, ObservableSource<ChatMutation>> {
    override fun apply(p1: String): ObservableSource<ChatMutation> {
        return Observable.just(convertToMutation(p1))
    }
}
