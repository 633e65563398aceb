/*
 * Declares app version queries, each answered once as a Single.
 */
package ru.synetix.mobile.domain.interactor

import io.reactivex.rxjava3.core.Single

interface IAppVersionInteractor {
    fun isNewerVersionAvailable(): Single<Boolean>
    fun isVersionTooOld(): Single<Boolean>
    fun getAppVersion(): Single<String>
}
