/*
 * Declares a repeating elapsed-time string stream for a broadcast and a one-shot broadcast URL
 * lookup.
 */
package ru.synetix.mobile.domain.interactor

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import ru.synetix.mobile.domain.model.broadcast.BroadcastUrl

interface IBroadcastInteractor {
    fun startBroadcastTimer(): Observable<String>
    fun getBroadcastUrl(): Single<BroadcastUrl>
}
