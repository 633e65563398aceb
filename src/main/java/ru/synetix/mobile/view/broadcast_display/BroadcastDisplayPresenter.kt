/*
 * Drives a screen that edits broadcast settings and starts or stops a screen-capture stream. Each
 * mutation goes through update, which returns the next state and emits side effects through
 * action, while async results come back through setState or mutate. A Placeholders state loads
 * settings into Data, and Error waits for Refresh. Starting takes two steps: MainBtnClick checks
 * battery mode and permissions, then emits StartScreenCapture. The later ScreenCaptured mutation
 * saves the settings and then prepares the stream, after which the service is started and the app
 * hidden.
 */
package ru.synetix.mobile.view.broadcast_display

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.error.StorageError
import ru.synetix.mobile.domain.interactor.LeagueType
import ru.synetix.mobile.domain.usecase.BroadcastSettingsUseCase
import ru.synetix.mobile.storage.StorageType
import ru.synetix.mobile.storage.repository.CurrentChannelRepository
import ru.synetix.mobile.storage.repository.IBroadcastRepository
import ru.synetix.mobile.storage.repository.ILeagueRepository
import ru.synetix.mobile.storage.service.broadcast.display.BroadcastDisplayManager
import ru.synetix.mobile.storage.service.preference.getPrefVASettings
import ru.synetix.mobile.util.extension.getSnackErrorType
import ru.synetix.mobile.util.mainThread
import ru.synetix.mobile.util.stateError
import ru.synetix.mobile.view.broadcast_display.service.BroadcastDisplayService
import ru.synetix.mobile.view.common.error.ErrorType
import ru.synetix.mobile.view.old.StatePresenter

class BroadcastDisplayPresenter :
    StatePresenter<BroadcastState, BroadcastAction, BroadcastMutation>(BroadcastState.Placeholders) {

    @Inject
    lateinit var broadcastRepo: IBroadcastRepository
    @Inject
    lateinit var currentChannelRepository: CurrentChannelRepository
    @Inject
    lateinit var leagueRepo: ILeagueRepository
    @Inject
    lateinit var broadcastDisplay: BroadcastDisplayManager

    /**
     * Holds the live-status polling subscription, so each new poll can dispose the one before it.
     */
    private var liveCheckerDisposable: Disposable? = null
    private lateinit var broadcastSettingsUseCase: BroadcastSettingsUseCase

    companion object {
        private const val MAX_NAME_LENGTH = 70
    }

    init {
        // Injection has to run before the use case is built, because its three repositories are
        // lateinit fields that would throw if read before injection.
        App.interactorComponent.inject(this)
        broadcastSettingsUseCase =
            BroadcastSettingsUseCase(leagueRepo, currentChannelRepository, broadcastRepo)
    }

    override fun update(
        state: BroadcastState,
        mutation: BroadcastMutation
    ): Pair<BroadcastState, BroadcastMutation?> {
        return when (state) {
            is BroadcastState.Placeholders -> {
                // A mutation that arrives before any data exists only starts a settings load and
                // is otherwise dropped. The state stays Placeholders until the load's success
                // callback replaces it with Data.
                loadSettings()
                state to null
            }
            is BroadcastState.Data -> {
                when (mutation) {
                    is BroadcastMutation.OnResume -> {
                        // Reads the running flag from the service again instead of keeping the
                        // stored value.
                        state.copy(isRunning = BroadcastDisplayService.isRunning()) to null
                    }
                    is BroadcastMutation.LiveStatusReceived -> {
                        state.copy(isLive = mutation.isLive) to null
                    }
                    is BroadcastMutation.LeagueSwitchChanged -> {
                        // Turning the switch on stores the LS_S7_STREAMERS name as the league
                        // code, and turning it off clears it to null. saveSettings later sends
                        // this code as it stands.
                        state.copy(
                            leagueState = state.leagueState.copy(
                                code = if (mutation.enabled) LeagueType.LS_S7_STREAMERS.name else null
                            )
                        ) to null
                    }
                    is BroadcastMutation.VASettingsUpdated -> {
                        state.copy(vaSettings = getPrefVASettings()) to null
                    }
                    is BroadcastMutation.GameSelected -> {
                        state.copy(game = mutation.game) to null
                    }
                    is BroadcastMutation.SettingsClick -> {
                        action(BroadcastAction.ShowSettings)
                        state to null
                    }
                    is BroadcastMutation.GamesClick -> {
                        action(BroadcastAction.ShowGames)
                        state to null
                    }
                    is BroadcastMutation.NameChanged -> {
                        state.copy(nameState = formNameState(mutation.name)) to null
                    }
                    is BroadcastMutation.MainBtnClick -> {
                        // While a broadcast runs, the main button only saves the edited settings
                        // and shows a saved message. Otherwise it starts the battery and
                        // permission checks before screen capture.
                        return if (state.isRunning) {
                            saveSettings(state) {
                                action(BroadcastAction.ShowSalo(R.string.common_saved))
                            }
                            state to null
                        } else {
                            broadcastStart(state, mutation) to null
                        }
                    }
                    is BroadcastMutation.ScreenCaptured -> {
                        // Capture results are accepted only while not running. Settings are saved
                        // first and the stream is prepared only after the save succeeds, with
                        // loading shown at once.
                        return if (!state.isRunning) {
                            saveSettings(state) {
                                startStream(state, mutation)
                            }
                            state.copy(
                                isLoading = true,
                            ) to null
                        } else {
                            stateError(state, mutation)
                        }
                    }
                    is BroadcastMutation.Stop -> {
                        // The stream is stopped directly, and the service is stopped through the
                        // view action.
                        broadcastDisplay.stopStream()
                        action(BroadcastAction.StopBroadcastService)
                        state.copy(
                            isRunning = false
                        ) to null
                    }
                    else -> stateError(state, mutation)
                }
            }
            is BroadcastState.Error -> {
                when (mutation) {
                    is BroadcastMutation.Refresh -> {
                        loadSettings()
                        // isLoading stays true until a successful load replaces this Error with a
                        // fresh Data state.
                        state.copy(isLoading = true) to null
                    }
                    else -> stateError(state, mutation)
                }
            }
        }
    }

    private fun loadSettings() {
        // Set on the main thread, after the screen has rendered the states before it.
        broadcastSettingsUseCase.loadSettings().observeOn(mainThread()).execute({
            // isRunning comes from the service and vaSettings from preferences, not from the
            // loaded settings.
            setState(
                BroadcastState.Data(
                    isRunning = BroadcastDisplayService.isRunning(),
                    nameState = formNameState(it.broadcastSettings.name),
                    game = it.broadcastSettings.game,
                    leagueState = BroadcastState.LeagueState(
                        code = it.broadcastSettings.broadcastToLeagueType,
                        show = it.broadcastToLeagueEnabled
                    ),
                    isLive = it.isLive,
                    vaSettings = getPrefVASettings()
                )
            )
            // Polling starts only once Data is set, because LiveStatusReceived is handled only in
            // the Data state.
            checkBroadcastIsRunning()
        }, {
            // The snack's retry callback runs the whole load again.
            setState(BroadcastState.Error(it.getFragmentErrorType(), false))
            action(
                BroadcastAction.ErrorSnack(
                    it.getSnackErrorType { loadSettings() }
                )
            )
        })
    }

    // Polls the channel's live status every 10 seconds, retrying 5 seconds after an error.
    private fun checkBroadcastIsRunning() {
        liveCheckerDisposable?.dispose()
        // Retrying resubscribes to the interval, which restarts its 10 second wait. A failed fetch
        // is therefore followed by the next fetch about 15 seconds later (5 s delay plus 10 s).
        liveCheckerDisposable = Observable.interval(10, TimeUnit.SECONDS)
            .flatMapSingle {
                currentChannelRepository.getCurrentChannel(StorageType.NETWORK).map {
                    it.isLive
                }
            }
            .retryWhen { errors ->
                errors.delay(5, TimeUnit.SECONDS)
            }
            .executeSafely {
                // Each fetched flag is fed back through mutate, so isLive is changed only inside
                // update.
                mutate(BroadcastMutation.LiveStatusReceived(it))
            }
    }

    /**
     * League settings are sent for change only when the league option is shown and the channel is
     * not live. For example, show = true and isLive = true gives changeLeagueSettings = false.
     */
    private fun saveSettings(state: BroadcastState.Data, onSuccess: () -> Unit) {
        broadcastSettingsUseCase.saveSettings(
                name = state.nameState.name,
                gameId = state.game?.id,
                leagueCode = state.leagueState.code,
                changeLeagueSettings = state.leagueState.show && !state.isLive
            ).execute(
            {
                onSuccess()
            }, {
                // On failure the loading flag is cleared, and the retry callback repeats the save
                // with the same captured state and callback.
                setState(state.copy(isLoading = false))
                action(
                    BroadcastAction.ErrorSnack(
                        it.getSnackErrorType { saveSettings(state, onSuccess) }
                    )
                )
            }
        )
    }

    /**
     * Builds the counter text and validation for the name. "abc" gives "3/70" with no error, ""
     * gives "0/70" with EMPTY, and 71 characters give TOO_LONG. Exactly 70 is still valid.
     */
    private fun formNameState(name: String): BroadcastState.NameState {
        val length = name.length
        val lengthStr = "$length/$MAX_NAME_LENGTH"
        val errorType: BroadcastState.NameState.ErrorType? = when {
            name.isEmpty() -> {
                BroadcastState.NameState.ErrorType.EMPTY
            }
            length > MAX_NAME_LENGTH -> {
                BroadcastState.NameState.ErrorType.TOO_LONG
            }
            else -> {
                null
            }
        }
        return BroadcastState.NameState(
            name = name,
            countString = lengthStr,
            error = errorType
        )
    }

    private fun broadcastStart(currentState: BroadcastState.Data, mutationValue: BroadcastMutation.MainBtnClick): BroadcastState {
        // Battery safe mode blocks the start with a message, and no permission is checked.
        if (mutationValue.isBatterySafeModeOn) {
            action(BroadcastAction.ShowSalo(R.string.broadcast_battery_safe_mode_off))
        } else {
            // Audio is checked before overlay, so one click asks for at most one permission.
            // Capture starts only when both are granted.
            val permission: BroadcastAction.Permission? = when {
                !mutationValue.isAudioPermissionGranted -> {
                    BroadcastAction.Permission.CAPTURE_AUDIO
                }
                !mutationValue.isDrawOverlayPermissionGranted -> {
                    BroadcastAction.Permission.DRAW_OVERLAY
                }
                else -> {
                    null
                }
            }
            if (permission != null) {
                action(BroadcastAction.RequestPermission(permission))
            } else {
                startScreenCapture(currentState)
            }
        }
        // Always returns the state it was given, whichever branch ran.
        return currentState
    }

    private fun startScreenCapture(currentState: BroadcastState.Data): BroadcastState {
        // The manager supplies the capture intent, and the view receives it inside the action. The
        // capture data later comes back in ScreenCaptured, which startStream uses.
        val intent = broadcastDisplay.sendIntent()
        action(BroadcastAction.StartScreenCapture(intent))
        return currentState.copy(
            isLoading = true
        )
    }

    private fun startStream(currentState: BroadcastState.Data, mutationValue: BroadcastMutation.ScreenCaptured) {
        // Sets loading again, so a retry from the error snack also shows progress.
        setState(currentState.copy(isLoading = true))
        BroadcastDisplayUseCase(broadcastDisplay, broadcastRepo).prepareStream(-1, mutationValue.data).execute({
            // Only a prepared stream marks the state running, starts the service and hides the
            // app.
            setState(currentState.copy(isLoading = false, isRunning = true))
            action(BroadcastAction.StartBroadcastService)
            action(BroadcastAction.HideApp)
        }, {
            // Clears loading from the captured state, and the retry repeats the preparation with
            // the same capture data.
            setState(currentState.copy(isLoading = false))
            action(
                BroadcastAction.ErrorSnack(
                    it.getSnackErrorType { startStream(currentState, mutationValue) }
                )
            )
        })
    }


    /**
     * Maps a load failure to the screen's error type: network and airplane errors get their own
     * types, and any other throwable is wrapped as unhandled.
     */
    private fun Throwable.getFragmentErrorType(): ErrorType {
        return when (this) {
            is StorageError.NetworkError -> ErrorType.Network()
            is StorageError.AirplaneError -> ErrorType.Airplane
            else -> ErrorType.Unhandled(this)
        }
    }
}
