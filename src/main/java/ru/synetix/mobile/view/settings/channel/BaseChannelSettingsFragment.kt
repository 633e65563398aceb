/*
 * A base screen for channel settings that connects the shared settings presenter to screen results
 * and to error banners. In onViewCreated it subscribes to every result that other screens deliver
 * and keeps the subscription in disposables. It turns a LoginResult into a LoggedIn mutation.
 * Subclasses call showErrorSalo to show a salobar chosen by error type, and the salobar's actions
 * lead back into the presenter or to the login screen.
 */
package ru.synetix.mobile.view.settings.channel

import android.os.Bundle
import android.view.View
import io.reactivex.rxjava3.kotlin.addTo
import javax.inject.Inject

import ru.synetix.mobile.R
import ru.synetix.mobile.view.BaseFragment
import ru.synetix.mobile.view.IStatePresenter
import ru.synetix.mobile.view.common.error.SaloErrorType
import ru.synetix.mobile.view.navigation.OverlayNavigationFragment
import ru.synetix.mobile.view.navigation.Screens
import ru.synetix.mobile.view.navigation.screenresult.ScreenResult
import ru.synetix.mobile.view.user.login.LoginResult

abstract class BaseChannelSettingsFragment<Result : ScreenResult> : OverlayNavigationFragment() {

    @Inject lateinit var presenter: IStatePresenter<ChannelSettingsState, ChannelSettingsMutation, ChannelSettingsAction, Unit>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // After super, which injects screenResultProvider and presenter.
        super.onViewCreated(view, savedInstanceState)
        subscribeToScreenResult()
    }

    private fun subscribeToScreenResult() {
        // Every result is received here, but only a LoginResult has an effect; any other result
        // type is ignored. Storing the subscription in disposables ties its lifetime to the base
        // fragment's disposal.
        screenResultProvider.allResults.subscribe { result ->
            if (result is LoginResult) {
                presenter.mutation(ChannelSettingsMutation.LoggedIn)
            }
        }.addTo(disposables)
    }

    protected fun showErrorSalo(errorType: SaloErrorType) {
        // A retryable network error gets a timed salobar whose Retry button sends RetryClick to
        // the presenter. A network error without retry stays on screen with no action.
        when (errorType) {

            is SaloErrorType.Network -> {
                if (errorType.withRetryButton) {
                    showSalobar(
                        message = R.string.error_network,
                        saloOptions = BaseFragment.SaloOptions(R.string.common_retry),
                        action = { presenter.mutation(ChannelSettingsMutation.RetryClick) },
                        indefinite = false
                    )
                } else {
                    showSalobar(message = R.string.error_network, indefinite = true)
                }
            }

            is SaloErrorType.Authorization -> {
                // Opening the login screen can lead to a LoginResult. subscribeToScreenResult then
                // turns that result into LoggedIn.
                showSalobar(
                    message = R.string.error_unauthorized_relogin,
                    saloOptions = BaseFragment.SaloOptions(R.string.error_unauthorized_action),
                    action = { navigationManager.open(Screens.LoginScreen()) },
                    indefinite = true
                )
            }

            is SaloErrorType.Unhandled -> {
                showSalobar(message = R.string.error_unhandled_snackbar, indefinite = true)
            }
        }
    }
}
