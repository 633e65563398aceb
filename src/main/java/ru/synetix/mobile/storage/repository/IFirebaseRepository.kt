/*
 * Contract for three boolean feature flags, each read as a Single.
 */
package ru.synetix.mobile.storage.repository

import io.reactivex.rxjava3.core.Single

interface IFirebaseRepository {
    fun adsEnabled(): Single<Boolean>
    fun followModeEnabled(): Single<Boolean>
    fun eventEnabled(): Single<Boolean>
}
