/*
 * Contract for loading one ads banner as a single Rx emission.
 */
package ru.synetix.mobile.storage.repository

import io.reactivex.rxjava3.core.Single

import ru.synetix.mobile.domain.model.ads.AdsBanner

interface IAdsRepository {
    fun loadBanner(): Single<AdsBanner>
}
