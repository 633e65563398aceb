/*
 * A process-wide hub with one BehaviorSubject per event type. Each subject holds the latest event,
 * so a new observer first gets that event and then later ones. Sending submits the emission to a
 * single-thread executor, so sends run one at a time in submission order. The mapping overload
 * reads the held event, transforms it and emits the result. Every public call looks up its subject
 * by event class, and an unmapped class throws UnsupportedOperationException.
 */
package ru.synetix.mobile.storage.service

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.AsyncSubject
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject

import java.util.concurrent.Executors

import kotlin.reflect.KClass

/**
 * Экземпляр, хранящий события, которые можно наблюдать откуда угодно, и также, из любого места
 * можно отправить событие.
 */
object SharedEvents {
    /**
     * One worker thread serialises all sends, so two sends never emit at once.
     */
    private val singleThreadExecutor = Executors.newSingleThreadExecutor()

    /**
     * BehaviorSubject keeps only the last event, which is what a late subscriber receives first.
     */
    private val currentUserSubject = BehaviorSubject.create<SharedEvent.UserChanged>()
    private val currentLeaguesSubject = BehaviorSubject.create<SharedEvent.CurrentLeaguesReceived>()
    private val currentUserLeaguesSubject = BehaviorSubject.create<SharedEvent.CurrentUserLeaguesReceived>()
    private val currentUserLeagueCardSubject = BehaviorSubject.create<SharedEvent.CurrentUserLeagueCardReceived>()

    /**
     * The subject is chosen from the event's runtime class, so an unmapped subclass throws here in
     * the caller's thread, before anything is queued.
     */
    fun <T : SharedEvent> sendEvent(event: T) {
        val subject = getSubject<T>(event::class)
        singleThreadExecutor.submit(Runnable {
            doSend(subject, event)
        })
    }

    fun <T : SharedEvent> sendEvent(eventClass: KClass<T>, mapper: (T) -> T) {
        val subject = getSubject<T>(eventClass)
        singleThreadExecutor.submit(Runnable {
            // firstElement takes the held event, or waits for the next one if none has been sent
            // yet, then emits the mapped event to the same subject.
            subject.firstElement()
                .subscribeBy {
                    doSend(subject, mapper(it))
                }
        })
    }

    fun <T : SharedEvent> observe(eventClass: KClass<T>): Observable<T> {
        val subject = getSubject<T>(eventClass)
        // Subscription happens on the send thread, so the replayed latest event is delivered
        // there, as are events from later sends.
        return subject.subscribeOn(Schedulers.from(singleThreadExecutor))
    }

    private fun <T : SharedEvent> doSend(subject: Subject<T>, event: T) {
        subject.onNext(event)
        (subject as? AsyncSubject<*>)?.onComplete()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : SharedEvent> getSubject(eventClass: KClass<*>): Subject<T> {
        // Matching is by exact class; the unchecked cast holds because each branch returns the
        // subject for that same class.
        return when (eventClass) {
            SharedEvent.UserChanged::class -> currentUserSubject
            SharedEvent.CurrentLeaguesReceived::class -> currentLeaguesSubject
            SharedEvent.CurrentUserLeaguesReceived::class -> currentUserLeaguesSubject
            SharedEvent.CurrentUserLeagueCardReceived::class -> currentUserLeagueCardSubject
            else -> throw UnsupportedOperationException()
        } as Subject<T>
    }
}
