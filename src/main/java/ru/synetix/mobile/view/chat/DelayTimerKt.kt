/*
 * Emits a countdown of remaining seconds, one value per second.
 */
package ru.synetix.mobile.view.chat

import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

fun startDelayTimer(delaySec: Int): Observable<Int> {
    // The first value comes immediately: 3 gives 3, 2, 1, 0, -1 and so on. The stream does not
    // stop by itself, so callers must limit or dispose it.
    return Observable.interval(0, 1, TimeUnit.SECONDS).map { timer ->
        delaySec - timer.toInt()
    }
}
