/*
 * Contract exposing app version checks and the version string as Rx Singles.
 */
package ru.synetix.mobile.storage.repository

import io.reactivex.rxjava3.core.Single

interface IAppVersionRepository {
    fun isNewerVersionAvailable(): Single<Boolean>
    fun isVersionTooOld(): Single<Boolean>
    fun getAppVersion(): Single<String>
}
