/*
 * Forwards each received Boolean to the wrapped AsyncSubject through its complete extension, for
 * subscribers waiting on that subject.
 */
package ru.synetix.mobile.view.stream

import io.reactivex.rxjava3.subjects.AsyncSubject

import ru.synetix.mobile.rx.complete

private class LoadEventEnabledHandler(
    private val subject: AsyncSubject<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(b: Boolean) {
        subject.complete(b)
    }
}
