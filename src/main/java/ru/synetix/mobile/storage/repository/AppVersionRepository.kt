/*
 * Answers version questions for the app: both update checks come from RemoteConfig, and every
 * result is subscribed on the io thread.
 */
package ru.synetix.mobile.storage.repository

import io.reactivex.rxjava3.core.Single
import ru.synetix.mobile.storage.service.firebase.RemoteConfig
import ru.synetix.mobile.util.ioThread

class AppVersionRepository : IAppVersionRepository {

    override fun isNewerVersionAvailable(): Single<Boolean> =
        RemoteConfig.isNewerVersionAvailable().subscribeOn(ioThread())

    override fun isVersionTooOld(): Single<Boolean> =
        RemoteConfig.isVersionTooOld().subscribeOn(ioThread())

    /**
     * The version is a fixed literal, not read from the build.
     */
    override fun getAppVersion(): Single<String> =
        Single.just("1.22.0").subscribeOn(ioThread())
}
