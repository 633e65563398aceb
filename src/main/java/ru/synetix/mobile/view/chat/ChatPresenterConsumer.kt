/*
 * Adapts a Kotlin lambda into an RxJava Consumer that forwards each emitted value unchanged.
 */
package ru.synetix.mobile.view.chat

import io.reactivex.rxjava3.functions.Consumer

internal class ChatPresenterConsumer(
    private val function: (p1: Any?) -> Unit,
) : Consumer<Any?> {
    override fun accept(p1: Any?) {
        function(p1)
    }
}
