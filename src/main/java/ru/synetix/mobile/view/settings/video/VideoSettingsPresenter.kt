/*
 * Keeps the video settings view in sync with stored settings and handles changes to the PiP
 * switch. On attach, the PiP switch is shown on only when pipEnabledOnPhone() and the pipEnabled
 * preference are both true. Turning PiP on where pipEnabledOnPhone() is false shows an error and
 * flips the switch back off after a one-second timer. Any other PiP change cancels that timer and
 * saves the choice for the current profile.
 */
package ru.synetix.mobile.view.settings.video

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.synetix.mobile.App
import ru.synetix.mobile.storage.repository.ICurrentUserRepository
import ru.synetix.mobile.storage.repository.IUserSettingsRepository
import ru.synetix.mobile.storage.service.preference.Preferences
import ru.synetix.mobile.util.mainThread
import ru.synetix.mobile.util.pipEnabledOnPhone
import ru.synetix.mobile.view.BasePresenter

class VideoSettingsPresenter : BasePresenter<IVideoSettingsView>() {
    @Inject
    lateinit var currentUserRepository: ICurrentUserRepository

    @Inject
    lateinit var userSettingsRepository: IUserSettingsRepository

    private val pipSwitchOffTimer: Single<Long> = Single.timer(1, TimeUnit.SECONDS)

    /**
     * Held so that a later switch change can cancel a pending switch-off.
     */
    private var pipSwitchOffTimerDisposable: Disposable? = null

    init {
        App.repositoryComponent.inject(this)
    }

    override fun afterViewAttached(attachedView: IVideoSettingsView) {
        attachedView.setPiPEnabled(pipEnabledOnPhone() && Preferences.pipEnabled.get())
        attachedView.setSoundOnEnabled(Preferences.soundOnBlockedScreenEnabled.get())
    }

    fun pipEnableSwitched(switchedOn: Boolean) {
        if (!pipEnabledOnPhone() && switchedOn) {
            // PiP is not available on this phone: report it and turn the switch back off shortly after
            view?.showPiPError()
            startPiPSwitchOffTimer()
        } else {
            pipSwitchOffTimerDisposable?.dispose()
            currentUserRepository.getProfileId().executeSafely { profileId ->
                userSettingsRepository.saveVideoSettings(profileId, switchedOn)
            }
        }
    }

    fun soundOnEnabledSwitched(switchedOn: Boolean) {
        Preferences.soundOnBlockedScreenEnabled.set(switchedOn)
    }

    private fun startPiPSwitchOffTimer() {
        // Disposing of the previous run first means repeated taps restart the one-second wait
        // instead of stacking timers.
        pipSwitchOffTimerDisposable?.dispose()
        val single = pipSwitchOffTimer.observeOn(mainThread())
        pipSwitchOffTimerDisposable = single.execute {
            view?.setPiPEnabled(false)
        }
    }
}
