/*
 * Hands every error reaching this RxJava error consumer to the safeThrow extension.
 */
package ru.synetix.mobile.view.chat

import io.reactivex.rxjava3.functions.Consumer

import ru.synetix.mobile.util.extension.safeThrow

private object SafeThrowConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) = error.safeThrow()
}
