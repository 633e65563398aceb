/*
 * Builds StartProfile targets, deciding ownership by comparing the requested profile id with the
 * user stored in Preferences at the moment launch is called.
 */
package ru.synetix.mobile.view.deeplinkage.launchers

import io.reactivex.rxjava3.core.Single
import ru.synetix.mobile.storage.service.preference.Preferences
import ru.synetix.mobile.view.deeplinkage.Launcher
import ru.synetix.mobile.view.deeplinkage.StartData
import ru.synetix.mobile.view.deeplinkage.StartProfile

class ProfileLauncher : Launcher<ProfileLauncher.Data> {
    data class Data(val profileId: Long)

    override fun launch(inputData: Data): Single<StartData> {
        val userId = Preferences.user.get()
        /**
         * With no stored user, the profile counts as not the user's own.
         */
        val isMyProfile = userId != null && userId.id == inputData.profileId

        return Single.just(StartProfile(isMyProfile, inputData.profileId))
    }

    fun launchOwn(): Single<StartData> {
        val userId = Preferences.user.get()
        // With no stored user, the id falls back to 0 but is still flagged as the user's own.
        return Single.just(StartProfile(true, userId?.id ?: 0))
    }
}
