/*
 * Shows an overlay screen of notification switches and connects it to a presenter through a
 * one-way stream of mutations. User input goes into the PublishSubject as mutations: switch
 * toggles, dialog buttons, refresh taps and the device notification status. The presenter answers
 * through two callbacks: states, which render applies to each switch, and one-off actions, which
 * action turns into salobars, a dialog or system queries. The subscription lasts from
 * onViewCreated to onDestroyView, and view lookups use requireView, so these callbacks must run
 * only while the view exists.
 */
package ru.synetix.mobile.view.settings.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationManagerCompat
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.showAppNotificationSettings
import ru.synetix.mobile.view.BaseFragment
import ru.synetix.mobile.view.common.custom.SwitchView
import ru.synetix.mobile.view.common.salo.FridgeRegistry
import ru.synetix.mobile.view.makeDialog
import ru.synetix.mobile.view.navigation.OverlayNavigationFragment

class EditNotificationsFragment : OverlayNavigationFragment() {

    companion object {
        fun createInstance(): EditNotificationsFragment {
            return EditNotificationsFragment()
        }
    }

    private var presenterDisposable: Disposable? = null
    /**
     * A PublishSubject replays nothing, so any mutation emitted while no observer is subscribed is
     * dropped.
     */
    private val mutations: PublishSubject<EditNotificationsMutation> = PublishSubject.create()
    /**
     * Built when the fragment is constructed, so it survives view recreation; only its
     * subscription is tied to the view.
     */
    private val presenter = EditNotificationPresenter(mutations)

    override fun inject(savedInstanceState: Bundle?) {
        App.viewComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflateAsModal(inflater, container, R.layout.fragment_edit_notifications)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Toolbar>(R.id.notifications_settings_toolbar).setNavigationOnClickListener { navigationManager.back() }

        // The disposable is kept so that onDestroyView can stop render and action calls once the
        // view is gone.
        presenterDisposable = presenter.subscribe(::render, ::action)

        initSwitches()
    }

    override fun onDestroyView() {
        // Disposing before super.onDestroyView keeps presenter callbacks from reaching requireView
        // on a destroyed view.
        presenterDisposable?.dispose()
        FridgeRegistry.dismissByUser(false)
        super.onDestroyView()
    }

    /**
     * Each entry sets one switch. For example, enabled=false with switchedOn=true gives a checked
     * switch at half opacity that cannot be toggled.
     */
    private fun render(state: EditNotificationsState) {
        state.settings.forEach { (setting, settingState) ->
            view(setting).apply {
                isEnabled = settingState.enabled
                alpha = if (settingState.enabled) 1f else 0.5f
                setChecked(settingState.switchedOn)
            }
        }
    }

    private fun action(action: EditNotificationsAction) {
        when (action) {
            // The refresh button feeds RefreshClick back to the presenter, and the bar is not
            // indefinite.
            EditNotificationsAction.ShowLoadError -> showSalobar(
                R.string.activity_edit_notifications_load_error,
                saloOptions = BaseFragment.SaloOptions(R.string.common_refresh),
                action = {
                    mutations.onNext(EditNotificationsMutation.RefreshClick)
                },
                indefinite = false
            )
            // Unlike the load error, this bar is indefinite and has no retry action.
            EditNotificationsAction.ShowSaveError -> showSalobar(
                R.string.activity_edit_notifications_save_error,
                indefinite = true
            )
            is EditNotificationsAction.RequestNotifsOnDeviceEnabled -> context?.let {
                // The system-level answer is sent back together with the setting that asked for
                // it; if the fragment has no context, nothing is sent.
                val isOnDeviceNotifsEnabled = NotificationManagerCompat.from(it).areNotificationsEnabled()
                mutations.onNext(EditNotificationsMutation.NotifsOnDeviceStatusReceived(isOnDeviceNotifsEnabled, action.setting))
            }
            is EditNotificationsAction.ShowNotifsDisabledOnDeviceDialog -> makeDialog {
                title(R.string.notifications_device_dialog_title)
                body(R.string.notifications_device_dialog_body)

                positive(R.string.common_settings) {
                    mutations.onNext(EditNotificationsMutation.NotifsOnDeviceDialogResult(true))
                }
                negative(R.string.common_cancel) {
                    mutations.onNext(EditNotificationsMutation.NotifsOnDeviceDialogResult(false))
                }
            }.show()
            is EditNotificationsAction.ShowDeviceNotifsSettings -> context?.let {
                // Opens the app's notification settings, but only while the fragment is attached.
                it.showAppNotificationSettings()
            }
        }
    }

    private fun initSwitches() {
        // Each enum value gets a listener that reports the new checked state together with its
        // setting.
        NotificationSetting.values().forEach { setting ->
            view(setting).setSwitchViewCheckedListener { _, isChecked ->
                mutations.onNext(EditNotificationsMutation.SettingSwitched(setting, isChecked))
            }
        }
    }

    /**
     * Looks up the view on every call. Because the when is exhaustive, adding a
     * NotificationSetting value needs a matching branch here before it compiles.
     */
    private fun view(setting: NotificationSetting): SwitchView {
        return when (setting) {
            NotificationSetting.PUSH_LIVE -> requireView().findViewById(R.id.fragment_edit_notifications_stream_start)
            NotificationSetting.NEWS -> requireView().findViewById(R.id.fragment_edit_notifications_news)
            NotificationSetting.EMAIL_LIVE -> requireView().findViewById(R.id.fragment_edit_notifications_email)
        }
    }
}
