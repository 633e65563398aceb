/*
 * Produces an ad banner only when the flag from firebaseRepository says ads are enabled. Disabled
 * ads, or a failure in the flag or banner load, all end as an empty Maybe, delivered on the main
 * thread.
 */
package ru.synetix.mobile.domain.usecase

import io.reactivex.rxjava3.core.Maybe
import ru.synetix.mobile.domain.model.ads.AdsBanner
import ru.synetix.mobile.storage.repository.IAdsRepository
import ru.synetix.mobile.storage.repository.IFirebaseRepository
import ru.synetix.mobile.util.mainThread

class AdsUC(
    private val firebaseRepository: IFirebaseRepository,
    private val adsRepository: IAdsRepository
) {

    fun getAdBanner(): Maybe<AdsBanner> {
        // A null source fails the chain, which onErrorComplete turns into an empty result
        return firebaseRepository.adsEnabled().flatMap { enabled ->
            if (enabled) adsRepository.loadBanner()
            else null
        }.onErrorComplete()
            .observeOn(mainThread())
    }
}
