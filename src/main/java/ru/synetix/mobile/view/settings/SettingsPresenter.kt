/*
 * Handles logout for the settings screen and tells the attached view to finish once logout
 * completes.
 */
package ru.synetix.mobile.view.settings

import ru.synetix.mobile.App
import ru.synetix.mobile.domain.interactor.CurrentUserInteractor
import ru.synetix.mobile.util.mainThread
import ru.synetix.mobile.view.BasePresenter
import javax.inject.Inject

class SettingsPresenter : BasePresenter<SettingsView>() {
  @Inject
  lateinit var currentUserInteractor: CurrentUserInteractor

  /**
   * Injection runs in init, so the interactor is set before any click.
   */
  init {
    App.interactorComponent.inject(this)
  }

  fun logoutClicked() {
    // Errors are swallowed, so a failed logout leaves the screen unchanged.
    currentUserInteractor.logout().observeOn(mainThread()).execute(
      onComplete = { view?.finishOnLogout() },
      onError = { _ -> }
    )
  }
}
