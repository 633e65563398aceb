/*
 * Drives a notification settings screen as a state machine. update turns each mutation into a new
 * EditNotificationsState plus optional effects. effect runs those effects against pushRepository
 * or passes them on as actions, and feeds results back as new mutations. Switching a setting on
 * first asks the view to check device notifications and then saves, while switching it off saves
 * at once. While a save is pending the switch is disabled, and if the save fails the switch flips
 * back.
 */
package ru.synetix.mobile.view.settings.notification

import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject
import ru.synetix.mobile.App
import ru.synetix.mobile.domain.model.notification.NotificationSettings
import ru.synetix.mobile.storage.repository.IPushRepository
import ru.synetix.mobile.util.extension.list
import ru.synetix.mobile.view.StatePresenter
import ru.synetix.mobile.view.settings.notification.NotificationSetting.EMAIL_LIVE
import ru.synetix.mobile.view.settings.notification.NotificationSetting.NEWS
import ru.synetix.mobile.view.settings.notification.NotificationSetting.PUSH_LIVE

/**
 * The same mutations subject is handed to StatePresenter and is used in effect to push results
 * back into update.
 */
class EditNotificationPresenter(
    mutations: PublishSubject<EditNotificationsMutation>
) : StatePresenter<EditNotificationsState, EditNotificationsMutation, EditNotificationsAction, EditNotificationsEffect, Unit>(
    EditNotificationsState(),
    mutations
) {

    /**
     * Set by injection in init and read only in effect.
     */
    @Inject
    lateinit var pushRepository: IPushRepository

    init {
        // Injection runs before Init is emitted, so pushRepository is set before the
        // LoadCurrentSettings effect can reach it.
        App.repositoryComponent.inject(this)
        // Starts the first load, because Init yields only the LoadCurrentSettings effect.
        mutations.onNext(EditNotificationsMutation.Init)
    }

    /**
     * Every loaded setting starts enabled. SettingSaveFailed and a disabled device status restore
     * switchedOn by negating it. This works because SettingSwitched already set it to the
     * requested value: false switched on becomes true, and then !true gives false again. getValue
     * in SettingSwitched needs the setting key to be present, so switching assumes settings were
     * loaded.
     */
    override fun update(
        state: EditNotificationsState,
        mutation: EditNotificationsMutation
    ): Pair<EditNotificationsState, List<EditNotificationsEffect>?> =
        when (mutation) {
            is EditNotificationsMutation.Init ->
                state to list(EditNotificationsEffect.LoadCurrentSettings)

            is EditNotificationsMutation.SettingsLoaded ->
                state.copy(
                    settings = mutation.settings.mapValues { (_, switchedOn) ->
                        EditNotificationsState.SettingState(
                            enabled = true,
                            switchedOn = switchedOn
                        )
                    }
                ) to null

            is EditNotificationsMutation.SettingSaved ->
                state.copy(
                    settings = updateSetting(state, mutation.setting) { old ->
                        old.copy(enabled = true)
                    }
                ) to null

            is EditNotificationsMutation.SettingSaveFailed ->
                state.copy(
                    settings = updateSetting(state, mutation.setting) { old ->
                        old.copy(
                            enabled = true,
                            switchedOn = !old.switchedOn
                        )
                    }
                ) to null

            is EditNotificationsMutation.SettingSwitched ->
                if (state.settings.getValue(mutation.setting).switchedOn == mutation.switchedOn) {
                    // switch is already in the requested position, nothing to change
                    state to null
                } else {
                    // The switch is disabled until the save completes or fails, so it can't be
                    // toggled again while a request is in flight.
                    state.copy(
                        settings = updateSetting(state, mutation.setting) { old ->
                            old.copy(
                                enabled = false,
                                switchedOn = mutation.switchedOn
                            )
                        }
                    ) to if (mutation.switchedOn)
                        // Switching on waits for NotifsOnDeviceStatusReceived before saving, while
                        // switching off needs no device check and saves false straight away.
                        list(EditNotificationsEffect.Action(
                            action = EditNotificationsAction.RequestNotifsOnDeviceEnabled(
                                mutation.setting
                            )
                        ))
                    else
                        list(EditNotificationsEffect.SaveSetting(
                            setting = mutation.setting,
                            switchedOn = false
                        ))
                }

            is EditNotificationsMutation.NotifsOnDeviceStatusReceived ->
                if (mutation.enabled)
                    // Device notifications are on, so the save goes ahead, and the switch stays
                    // disabled until SettingSaved or SettingSaveFailed arrives.
                    state to list(
                        EditNotificationsEffect.SaveSetting(
                            setting = mutation.setting,
                            switchedOn = true
                        )
                    )
                else
                    state.copy(
                        settings = updateSetting(state, mutation.setting) { old ->
                            old.copy(
                                enabled = true,
                                switchedOn = !old.switchedOn
                            )
                        }
                    ) to list(
                        EditNotificationsEffect.Action(
                            action = EditNotificationsAction.ShowNotifsDisabledOnDeviceDialog
                        )
                    )

            is EditNotificationsMutation.NotifsOnDeviceDialogResult ->
                if (mutation.positive)
                    // A positive dialog answer opens the device settings; the switch was already
                    // reverted when the dialog was requested.
                    state to list(
                        EditNotificationsEffect.Action(
                            action = EditNotificationsAction.ShowDeviceNotifsSettings
                        )
                    )
                else
                    state to null

            is EditNotificationsMutation.RefreshClick ->
                state to list(EditNotificationsEffect.LoadCurrentSettings)
        }

    /**
     * Results come back only as mutations or actions, since this method never changes state
     * itself. A null field in the loaded settings counts as switched off.
     */
    override fun effect(effect: EditNotificationsEffect) {
        when (effect) {

            is EditNotificationsEffect.LoadCurrentSettings ->
                pushRepository.getNotificationSettings()
                    .execute(
                        onSuccess = { settings ->
                            mutations.onNext(EditNotificationsMutation.SettingsLoaded(mapOf(
                                PUSH_LIVE to (settings.showLivePush ?: false),
                                EMAIL_LIVE to (settings.sendLiveEmail ?: false),
                                NEWS to (settings.showNews ?: false)
                            )))
                        },
                        onError = {
                            action(EditNotificationsAction.ShowLoadError)
                        }
                    )

            is EditNotificationsEffect.SaveSetting ->
                pushRepository.saveNotificationSettings(when (effect.setting) {
                    // Only the field for the changed setting is given, so PUSH_LIVE switched on
                    // sends showLivePush = true.
                    PUSH_LIVE -> NotificationSettings(showLivePush = effect.switchedOn)
                    EMAIL_LIVE -> NotificationSettings(sendLiveEmail = effect.switchedOn)
                    NEWS -> NotificationSettings(showNews = effect.switchedOn)
                }).execute(
                    onComplete = {
                        mutations.onNext(EditNotificationsMutation.SettingSaved(
                            setting = effect.setting
                        ))
                    },
                    onError = {
                        mutations.onNext(EditNotificationsMutation.SettingSaveFailed(
                            setting = effect.setting
                        ))
                        action(EditNotificationsAction.ShowSaveError)
                    }
                )

            is EditNotificationsEffect.Action -> action(effect.action)
        }
    }

    /**
     * Copies the settings map and replaces one entry with function applied to its current value,
     * leaving the old state's map untouched. getValue requires the key to exist.
     */
    private fun updateSetting(
        state: EditNotificationsState,
        setting: NotificationSetting,
        function: (settingState: EditNotificationsState.SettingState) -> EditNotificationsState.SettingState
    ): Map<NotificationSetting, EditNotificationsState.SettingState> =
        state.settings.toMutableMap().apply {
            set(setting, function(getValue(setting)))
        }

}
