/*
 * Exposes app version checks and the version string by forwarding each call unchanged to the
 * injected IAppVersionRepository, returning its Single with no added scheduling or error handling.
 */
package ru.synetix.mobile.domain.interactor

import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import ru.synetix.mobile.storage.repository.IAppVersionRepository

class AppVersionInteractor @Inject constructor(
    private val appVersionRepository: IAppVersionRepository
) : IAppVersionInteractor {
    override fun isNewerVersionAvailable(): Single<Boolean> =
        appVersionRepository.isNewerVersionAvailable()

    override fun isVersionTooOld(): Single<Boolean> =
        appVersionRepository.isVersionTooOld()

    override fun getAppVersion(): Single<String> =
        appVersionRepository.getAppVersion()
}
