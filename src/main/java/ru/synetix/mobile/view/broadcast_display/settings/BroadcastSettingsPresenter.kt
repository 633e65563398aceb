/*
 * Runs the broadcast settings screen as a state machine. Mutations pushed into the subject go
 * through update, which returns the next state plus optional effects, and effect carries those
 * effects out. The init block starts a load: settings are read from Preferences and fed back as
 * SettingsLoaded, which moves Init to Data. Each microphone, quality, bitrate or preset choice in
 * Data rebuilds VASettings, saves it through SaveSettings and reports RESULT_OK.
 */
package ru.synetix.mobile.view.broadcast_display.settings

import android.app.Activity
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject
import ru.synetix.mobile.App
import ru.synetix.mobile.storage.repository.IUserSettingsRepository
import ru.synetix.mobile.storage.service.preference.Preferences
import ru.synetix.mobile.util.stateError
import ru.synetix.mobile.view.StatePresenter

class BroadcastSettingsPresenter(mutations: PublishSubject<BroadcastSettingsMutation>) :
    StatePresenter<BroadcastSettingsState, BroadcastSettingsMutation, BroadcastSettingsAction, BroadcastSettingsEffect, Unit>(
        BroadcastSettingsState.Init,
        mutations
    ) {

    @Inject
    lateinit var userSettingsRepository: IUserSettingsRepository

    val data = Preferences.broadcastVASettings.get()

    init {
        App.interactorComponent.inject(this)
        // Pushed after injection, so the first update runs in Init and requests LoadSettings.
        mutations.onNext(BroadcastSettingsMutation.Initialize)
    }

    /**
     * In Init, any mutation other than SettingsLoaded keeps Init and requests another load. In
     * Data, each header click toggles its own section and closes the other, so at most one list is
     * open. Every value choice closes both lists.
     */
    override fun update(
        state: BroadcastSettingsState,
        mutation: BroadcastSettingsMutation
    ) = when (state) {
        is BroadcastSettingsState.Init -> when (mutation) {
            is BroadcastSettingsMutation.SettingsLoaded -> BroadcastSettingsState.Data(
                mutation.settings
            ) to null
            else -> state to listOf(BroadcastSettingsEffect.LoadSettings)
        }
        is BroadcastSettingsState.Data -> when (mutation) {
            is BroadcastSettingsMutation.BitrateHeaderClick -> state.copy(
                qualitiesExpended = false,
                bitrateExpended = !state.bitrateExpended,
            ) to null
            is BroadcastSettingsMutation.QualitiesHeaderClick -> state.copy(
                qualitiesExpended = !state.qualitiesExpended,
                bitrateExpended = false,
            ) to null
            is BroadcastSettingsMutation.MicroSwitchClicked -> {
                // Only the audio part is replaced; the video settings and the expanded sections
                // stay as they were.
                val settings = state.settings.copy(
                    audioSettings = AudioSettings(mutation.enabled)
                )
                state.copy(settings = settings) to listOf(BroadcastSettingsEffect.SaveSettings(settings))
            }
            is BroadcastSettingsMutation.QualitySelected -> {
                // Swaps in the whole preset, so any custom bitrate is dropped; for example, P720
                // gives bitrate 3_500_000 and preset MEDIUM.
                val videoSettings = getVideoSettings(mutation.quality)
                val settings = state.settings.copy(videoSettings = videoSettings)
                state.copy(settings = settings, qualitiesExpended = false, bitrateExpended = false) to
                        listOf(BroadcastSettingsEffect.SaveSettings(settings))
            }
            is BroadcastSettingsMutation.BitrateSelected -> {
                // The resolution and fps stay, and CUSTOM shows that the settings no longer match
                // LOW, MEDIUM or HIGH.
                val settings = state.settings.copy(
                    videoSettings = state.settings.videoSettings.copy(
                        bitrate = mutation.bitrate,
                        presetType = PresetType.CUSTOM
                    )
                )
                state.copy(settings = settings, qualitiesExpended = false, bitrateExpended = false) to
                        listOf(BroadcastSettingsEffect.SaveSettings(settings))
            }
            is BroadcastSettingsMutation.PresetSelected -> {
                val settings = state.settings.copy(
                    videoSettings = mutation.settings
                )
                state.copy(settings = settings, qualitiesExpended = false, bitrateExpended = false) to
                        listOf(BroadcastSettingsEffect.SaveSettings(settings))
            }
            else -> stateError(state, mutation)
        }
    }

    override fun effect(effect: BroadcastSettingsEffect) {
        when (effect) {
            is BroadcastSettingsEffect.LoadSettings -> {
                // The settings are read synchronously and returned as a mutation, so the move to
                // Data goes through update like any other input.
                val settings = Preferences.broadcastVASettings.get()
                mutations.onNext(BroadcastSettingsMutation.SettingsLoaded(settings))
            }
            is BroadcastSettingsEffect.SaveSettings -> {
                Preferences.broadcastVASettings.set(effect.settings)
                // Sent after every save, not only when the screen closes.
                action(BroadcastSettingsAction.Result(Activity.RESULT_OK))
            }
        }
    }
}
