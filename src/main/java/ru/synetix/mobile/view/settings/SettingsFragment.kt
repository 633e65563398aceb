/*
 * Shows the settings screen as a modal overlay and sends each row tap to its own navigation
 * screen, while the logout button goes through SettingsPresenter. The presenter is attached to the
 * view in onViewCreated and detached in onDestroyView. Its finishOnLogout callback therefore
 * reaches this fragment only while a view exists. When logout succeeds, that callback returns
 * navigation to the start.
 */
package ru.synetix.mobile.view.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.view.navigation.OverlayNavigationFragment
import ru.synetix.mobile.view.navigation.Screens
import ru.synetix.mobile.view.support.SupportActivityItemView

class SettingsFragment : OverlayNavigationFragment(), SettingsView {

  companion object {
    fun createInstance() = SettingsFragment()
  }

  /**
   * Created once per fragment, not per view, so it outlives view recreation; the attachView and
   * detachView calls pair it with each new view instance.
   */
  private val presenter = SettingsPresenter()

  override fun inject(savedInstanceState: Bundle?) = App.viewComponent.inject(this)

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ) = inflateAsModal(inflater, container, R.layout.fragment_settings)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    presenter.attachView(this)

    // Every listener below looks its widget up through requireView(), so this setup must run only
    // while the view exists.
    requireView().findViewById<Toolbar>(R.id.settings_toolbar).setNavigationOnClickListener {
      navigationManager.back()
    }
    requireView().findViewById<SupportActivityItemView>(R.id.activity_settings_notifications)
      .setOnClickListener {
        navigationManager.open(Screens.EditNotificationsScreen())
      }
    requireView().findViewById<SupportActivityItemView>(R.id.activity_settings_chat)
      .setOnClickListener {
        navigationManager.open(Screens.EditChatScreen())
      }
    requireView().findViewById<SupportActivityItemView>(R.id.activity_settings_security)
      .setOnClickListener {
        navigationManager.open(Screens.SecuritySettingsScreen())
      }
    requireView().findViewById<SupportActivityItemView>(R.id.activity_settings_video)
      .setOnClickListener {
        navigationManager.open(Screens.VideoSettingsScreen())
      }
    // Logout finishes asynchronously; the screen leaves only when the presenter calls
    // finishOnLogout, not here.
    requireView().findViewById<Button>(R.id.activity_settings_logout).setOnClickListener {
      presenter.logoutClicked()
    }
  }

  override fun finishOnLogout() {
    navigationManager.returnToStart()
  }

  /**
   * Detaching here stops a logout that completes later from calling finishOnLogout on a fragment
   * whose view is gone.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    presenter.detachView()
  }
}
