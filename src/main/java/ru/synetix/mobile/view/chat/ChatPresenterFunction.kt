/*
 * Adapts a Kotlin lambda into an RxJava Function, so any emitted value can be mapped to a nullable
 * ChatMutation.
 */
package ru.synetix.mobile.view.chat

import io.reactivex.rxjava3.functions.Function

internal class ChatPresenterFunction(
    private val function: (p1: Any?) -> ChatMutation?,
) : Function<Any?, ChatMutation?> {
    override fun apply(p1: Any?): ChatMutation? {
        return function(p1)
    }
}
