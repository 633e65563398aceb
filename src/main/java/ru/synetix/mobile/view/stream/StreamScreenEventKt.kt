@file:JvmName("StreamScreenEventKt")

package ru.synetix.mobile.view.stream

import io.reactivex.rxjava3.subjects.Subject

import ru.synetix.mobile.util.logger.Log

// Logs the event with the sending thread to Crashlytics, then emits it
fun Subject<LongLivingStreamScreenEvent>.sendLongLivingStreamEvent(
    event: LongLivingStreamScreenEvent
) {
    // Records the calling thread, since RxJava Subjects require that onNext calls never overlap
    // across threads.
    Log.crashlytics(
        tag = Log.CrashlyticsTag.LONG_LIVING_EVENTS,
        message = "Event send: thread: ${Thread.currentThread()} event: $event"
    )
    onNext(event)
}
