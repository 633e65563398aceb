/*
 * Replaces any error with ConnectionEvent.GiveUp, so a failure is delivered as a normal event.
 */
package ru.synetix.mobile.view.chat

import io.reactivex.rxjava3.functions.Function
import ru.synetix.mobile.domain.model.chat.ConnectionEvent

object GiveUpOnError : Function<Throwable, ConnectionEvent> {
    override fun apply(t: Throwable): ConnectionEvent = ConnectionEvent.GiveUp

}
