/*
 * Runs a camera broadcast screen as a state machine: each mutation from the subject goes through
 * update(), which returns the next state and an optional list of effects. effect() carries out
 * those effects by calling the camera manager, repositories and use cases. The results come back
 * as new mutations on the same subject or as actions for the view. Several private fields cache
 * loaded settings, the live flag and the two polling subscriptions, and both update() and the
 * effect handlers read them. The init block must inject all dependencies before the two use-case
 * objects are built from them.
 */
package ru.synetix.mobile.view.broadcast_camera.view

import com.pedro.rtplibrary.view.OpenGlView

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import ru.synetix.mobile.App
import ru.synetix.mobile.domain.interactor.IBroadcastInteractor
import ru.synetix.mobile.domain.interactor.LeagueType
import ru.synetix.mobile.domain.model.broadcast.BroadcastSettings
import ru.synetix.mobile.domain.usecase.BroadcastSettingsUseCase
import ru.synetix.mobile.domain.usecase.BroadcastUseCases
import ru.synetix.mobile.storage.StorageType
import ru.synetix.mobile.storage.repository.IBroadcastRepository
import ru.synetix.mobile.storage.repository.ICurrentChannelRepository
import ru.synetix.mobile.storage.repository.IEventRepository
import ru.synetix.mobile.storage.repository.ILeagueRepository
import ru.synetix.mobile.storage.service.broadcast.ConnectionStatus
import ru.synetix.mobile.storage.service.broadcast.camera.BroadcastCameraManager
import ru.synetix.mobile.storage.service.preference.Preferences
import ru.synetix.mobile.storage.service.preference.isBroadcastAudioEnabled
import ru.synetix.mobile.storage.service.preference.getPrefVASettings
import ru.synetix.mobile.util.stateError
import ru.synetix.mobile.view.StatePresenter
import ru.synetix.mobile.view.broadcast_camera.BroadcastCameraUseCases
import ru.synetix.mobile.view.broadcast_display.settings.AudioSettings

/**
 * Starts in the Placeholders state; glView is handed to the camera manager each time a ShowPreview
 * effect runs.
 */
class BroadcastCameraPresenter(
    mutationsSubject: PublishSubject<BroadcastCameraMutation>,
    val glView: OpenGlView
) : StatePresenter<BroadcastCameraState, BroadcastCameraMutation, BroadcastCameraAction, BroadcastCameraEffect, Unit>(
    BroadcastCameraState.Placeholders,
    mutationsSubject
) {
    /**
     * These lateinit fields are filled by the two inject calls in init; reading any of them before
     * that throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var broadcastRepo: IBroadcastRepository
    @Inject
    lateinit var leagueRepo: ILeagueRepository
    @Inject
    lateinit var currentChannelRepo: ICurrentChannelRepository
    @Inject
    lateinit var cameraManager: BroadcastCameraManager
    @Inject
    lateinit var broadcastInteractor: IBroadcastInteractor
    @Inject
    lateinit var eventrepository: IEventRepository


    /**
     * Handle of the repeating live-status poll; it is replaced on each CheckIsLive and disposed by
     * disposeSubscriptions().
     */
    private var liveCheckerDisposable: Disposable? = null
    /**
     * Cached live flag, set by loadSettings and by every LiveStatusReceived; read when
     * SettingsData is rebuilt and when the save flag is computed.
     */
    private var isLive = false
    /**
     * Set only by a successful loadSettings; it feeds LeagueState.show and the last argument of
     * saveSettings.
     */
    private var broadcastToLeague = false
    /**
     * Stays null until the first successful load. Edits go through ?.copy, so edits made before a
     * load leave it null, and a non-null value makes loadSettings skip the network.
     */
    private var savedSettings: BroadcastSettings? = null
    /**
     * Handle of the 5-second chat poll started by AddChat.
     */
    private var chatSubscription: Disposable? = null


    /**
     * Both are assigned in init from the injected repositories.
     */
    private lateinit var broadcastUseCases: BroadcastCameraUseCases
    private lateinit var broadcastSettingsUseCases: BroadcastSettingsUseCase


    /**
     * Dispatches first on whether the state is SettingsData, then on the mutation type; a pair not
     * matched in its branch goes to stateError. The second element is the list of effects to run,
     * and null or an empty list means none.
     */
    override fun update(
        state: BroadcastCameraState,
        mutation: BroadcastCameraMutation
    ): Pair<BroadcastCameraState, List<BroadcastCameraEffect>?> = when {
        state is BroadcastCameraState.SettingsData -> when {
            mutation is BroadcastCameraMutation.VASettingsUpdated -> {
                // Reloads the stored settings instead of taking them from the mutation, so the
                // state shows whatever the preferences hold now.
                state.copy(vaSettings = getPrefVASettings()) to null
            }
            mutation is BroadcastCameraMutation.LiveStatusReceived -> {
                // The field is updated as well, so a later rebuild of SettingsData keeps the
                // latest value.
                isLive = mutation.isLive
                state.copy(isLive = isLive) to null
            }
            mutation is BroadcastCameraMutation.GameSelected -> {
                savedSettings = savedSettings?.copy(game = mutation.game)
                state.copy(game = mutation.game) to null
            }
            mutation is BroadcastCameraMutation.NameChanged -> {
                savedSettings = savedSettings?.copy(name = mutation.name)
                // The name shown is read back from the cached settings, so it is the same text
                // saveSettings will send.
                state.copy(name = savedSettings!!.name) to null
            }
            mutation is BroadcastCameraMutation.LeagueSwitchChanged -> {
                // An enabled switch maps to the LS_S7_STREAMERS enum name and a disabled one maps
                // to null. The same code goes into both the cache and leagueState, so the screen
                // and the saved request agree.
                val leagueType = if (mutation.enabled) LeagueType.LS_S7_STREAMERS.name else null
                savedSettings = savedSettings?.copy(broadcastToLeagueType = leagueType)
                state.copy(
                    leagueState = state.leagueState.copy(
                        code = leagueType
                    )
                ) to null
            }
            mutation is BroadcastCameraMutation.NextClicked -> {
                // Saving needs a non-empty name; for a null or "" name the mutation is ignored.
                // Otherwise loading is shown until the save finishes.
                if (savedSettings?.name?.isNotEmpty() == true) {
                    state.copy(loading = true) to listOf(BroadcastCameraEffect.SaveSettings)
                } else state to null
            }
            mutation is BroadcastCameraMutation.GamesClick -> {
                state to listOf(BroadcastCameraEffect.SelectGame)
            }
            mutation is BroadcastCameraMutation.SettingsClicked -> {
                state to listOf(BroadcastCameraEffect.ShowSettings)
            }
            mutation is BroadcastCameraMutation.SurfaceChanged -> {
                // The same surface handling applies in both branches; see onSurfaceChanged.
                onSurfaceChanged(state, mutation.orientation)
            }
            mutation is BroadcastCameraMutation.RetryLoad -> {
                state to listOf(BroadcastCameraEffect.LoadSettings)
            }
            mutation is BroadcastCameraMutation.SurfaceDestroyedLandscape -> {
                // Stops both pollers and detaches the view but leaves the stream itself running,
                // which onSurfaceChanged later detects through iStreaming().
                disposeSubscriptions()
                cameraManager.removeGlView()
                state to null
            }
            else -> stateError(state, mutation)
        }
        else -> when {
            mutation is BroadcastCameraMutation.ExitDialogConfirmed -> {
                // Only actions are sent here and the state is kept; the order is service stop,
                // then orientation.
                action(BroadcastCameraAction.StopBroadcastCameraService)
                action(BroadcastCameraAction.ChangeOrientationPortrait)
                state to null
            }
            mutation is BroadcastCameraMutation.MCReceived -> {
                // Every chat poll result replaces the whole state with a fresh PublishedState and
                // re-reads the microphone flag from preferences.
                BroadcastCameraState.PublishedState(
                    mc = mutation.mc,
                    microEnabled = getPrefVASettings().audioSettings.enabled
                ) to null
            }
            mutation is BroadcastCameraMutation.StopClicked -> {
                // Pollers are disposed first so no more poll results arrive as mutations, then the
                // stream is stopped, then the view is told.
                disposeSubscriptions()
                cameraManager.stopStream()
                action(BroadcastCameraAction.StopBroadcastCameraService)
                action(BroadcastCameraAction.ChangeOrientationPortrait)
                state to null
            }
            mutation is BroadcastCameraMutation.AudioSettingsChanged -> {
                val audioEnabled = changeAudioSettings()
                // The toggled value goes into the field each state uses: audioEnabled in Preview,
                // microEnabled in PublishedState. Any other state is returned unchanged.
                when (state) {
                    is BroadcastCameraState.Preview -> state.copy(audioEnabled = audioEnabled)
                    is BroadcastCameraState.PublishedState -> state.copy(microEnabled = audioEnabled)
                    else -> state
                } to emptyList()
            }
            mutation is BroadcastCameraMutation.StreamPublished -> {
                // Emitted by handleConnectionStatus on Connected; the AddChat effect starts the
                // chat poll for the published screen.
                BroadcastCameraState.PublishedState(
                    microEnabled = isBroadcastAudioEnabled
                ) to listOf(BroadcastCameraEffect.AddChat)
            }
            mutation is BroadcastCameraMutation.SwitchCamera -> {
                cameraManager.switchCamera()
                state to null
            }
            mutation is BroadcastCameraMutation.RoundBtnClicked -> {
                // While published, the button asks for exit confirmation; in any other state it
                // requests a Publish.
                if (state is BroadcastCameraState.PublishedState) {
                    action(BroadcastCameraAction.ShowConfirmExitDialog)
                    state to null
                } else state to listOf(BroadcastCameraEffect.Publish)
            }
            mutation is BroadcastCameraMutation.GameSelected -> {
                savedSettings = savedSettings?.copy(game = mutation.game)
                // Outside SettingsData, picking a game rebuilds the settings form from the cached
                // fields instead of copying the current state.
                BroadcastCameraState.SettingsData(
                    loading = false,
                    name = savedSettings?.name ?: "",
                    game = mutation.game,
                    isLive = isLive,
                    leagueState = BroadcastCameraState.SettingsData.LeagueState(
                        code = savedSettings!!.broadcastToLeagueType,
                        show = broadcastToLeague
                    ),
                    vaSettings = getPrefVASettings()
                ) to null
            }
            mutation is BroadcastCameraMutation.SurfaceChanged -> {
                onSurfaceChanged(state, mutation.orientation)
            }
            mutation is BroadcastCameraMutation.SurfaceDestroyedLandscape -> {
                disposeSubscriptions()
                cameraManager.removeGlView()
                state to null
            }
            mutation is BroadcastCameraMutation.RetryLoad -> {
                state to listOf(BroadcastCameraEffect.LoadSettings)
            }
            mutation is BroadcastCameraMutation.SettingsReceived -> {
                val name = mutation.LoadedBroadcastSettings.broadcastSettings.name
                val game = mutation.LoadedBroadcastSettings.broadcastSettings.game
                // Name and game come from the loaded result, while the league code and the flags
                // come from the fields loadSettings filled just before emitting.
                BroadcastCameraState.SettingsData(
                    loading = false,
                    name = name,
                    game = game,
                    isLive = isLive,
                    leagueState = BroadcastCameraState.SettingsData.LeagueState(
                        code = savedSettings!!.broadcastToLeagueType,
                        show = broadcastToLeague
                    ),
                    vaSettings = getPrefVASettings()
                ) to null
            }
            else -> stateError(state, mutation)
        }
    }

    /**
     * Orientation 1 with a live stream only requests landscape. Orientation 1 without a stream
     * returns the effects [LoadSettings, ShowPreview(true)]. Any other value builds a
     * PublishedState or a Preview depending on iStreaming().
     */
    private fun onSurfaceChanged(
        state: BroadcastCameraState,
        orientation: Int
    ): Pair<BroadcastCameraState, List<BroadcastCameraEffect>?> =
        if (orientation == 1) {
            if (cameraManager.iStreaming()) {
                action(BroadcastCameraAction.ChangeOrientationLandscape)
                state to emptyList()
            } else {
                state to listOf(
                    BroadcastCameraEffect.LoadSettings,
                    BroadcastCameraEffect.ShowPreview(true)
                )
            }
        } else {
            if (cameraManager.iStreaming()) {
                // A stream that is still running after the surface is recreated gets its view,
                // status subscription and chat poll back.
                BroadcastCameraState.PublishedState(
                    microEnabled = isBroadcastAudioEnabled
                ) to listOf(
                    BroadcastCameraEffect.ShowPreview(),
                    BroadcastCameraEffect.SubscribeToBroadcast,
                    BroadcastCameraEffect.AddChat
                )
            } else {
                BroadcastCameraState.Preview(
                    audioEnabled = isBroadcastAudioEnabled
                ) to listOf(
                    BroadcastCameraEffect.ShowPreview()
                )
            }
        }


    /**
     * Runs the side effect for one effect; any effect not matched below does nothing.
     */
    override fun effect(effect: BroadcastCameraEffect) {
        when {
            effect == BroadcastCameraEffect.CheckIsLive -> {
                // Disposing the previous handle keeps at most one live poller per presenter.
                liveCheckerDisposable?.dispose()
                // The first check comes 10 seconds after subscribing and the next ones every 10
                // seconds; each check fetches the channel from the network and maps it to its live
                // flag.
                val checker = Observable.interval(10, 10, TimeUnit.SECONDS)
                    .flatMapSingle {
                        currentChannelRepo.getCurrentChannel(StorageType.NETWORK)
                            .map { it.isLive }
                    }
                    .retryWhen {
                        it.delay(5, TimeUnit.SECONDS)
                    }
                liveCheckerDisposable = checker.executeSafely {
                    mutations.onNext(BroadcastCameraMutation.LiveStatusReceived(it))
                }
            }
            effect is BroadcastCameraEffect.SubscribeToBroadcast -> {
                // Each connection status goes to handleConnectionStatus; an error in the status
                // stream only returns the screen to portrait.
                cameraManager.getStreamStatus().execute(::handleConnectionStatus, {
                    action(BroadcastCameraAction.ChangeOrientationPortrait)
                })
            }
            effect is BroadcastCameraEffect.Publish -> {
                // Publishing starts only while the camera preview is active; otherwise the effect
                // is dropped.
                if (cameraManager.isOnPreview()){
                    broadcastUseCases.startStream().execute(::handleConnectionStatus, {
                        action(BroadcastCameraAction.ChangeOrientationPortrait)
                    })
                }
            }
            effect is BroadcastCameraEffect.ShowPreview -> {
                // The preview size comes from the stored video settings, and the view is attached
                // before showPreview is called.
                val qulity = Preferences.broadcastVASettings.get().videoSettings.qulity
                cameraManager.addGlView(glView)
                cameraManager.showPreview(qulity.width, qulity.height, effect.wrapOrientation)
            }
            effect is BroadcastCameraEffect.StopStream -> {
                action(BroadcastCameraAction.StopBroadcastCameraService)
            }
            effect is BroadcastCameraEffect.SelectGame -> {
                action(BroadcastCameraAction.ShowGames)
            }
            effect is BroadcastCameraEffect.ShowSettings -> {
                action(BroadcastCameraAction.ShowSettings)
            }
            effect is BroadcastCameraEffect.LoadSettings -> {
                loadSettings()
            }
            effect is BroadcastCameraEffect.SaveSettings -> {
                saveSettings()
            }
            effect is BroadcastCameraEffect.AddChat -> {
                // Polls the current media container every 5 seconds, with the same 5-second
                // resubscribe on error as the live poll.
                val chat = Observable.interval(5, 5, TimeUnit.SECONDS)
                    .flatMapSingle {
                        broadcastRepo.getCurrentMediaContainer()
                    }
                    .retryWhen {
                        it.delay(5, TimeUnit.SECONDS)
                    }
                chatSubscription = chat.executeSafely {
                    mutations.onNext(BroadcastCameraMutation.MCReceived(it))
                }
            }
        }
    }

    /**
     * On Connected it starts network logging through a new BroadcastUseCases of type CAM, starts
     * the service and emits StreamPublished. Reconnect and ConnectionRestored toggle the
     * connection banner, and any other status is ignored.
     */
    private fun handleConnectionStatus(it: ConnectionStatus) {
        if (it == ConnectionStatus.Connected) {
            BroadcastUseCases(
                eventrepository,
                broadcastRepo,
                BroadcastUseCases.BroadcastType.CAM,
                cameraManager
            ).startBroadcastNetworkLogs()
            action(BroadcastCameraAction.StartBroadcastCameraService)
            mutations.onNext(BroadcastCameraMutation.StreamPublished)
        } else if (it == ConnectionStatus.Reconnect) {
            action(BroadcastCameraAction.ShowBroadcastConnectionStatus(true))
        } else if (it == ConnectionStatus.ConnectionRestored) {
            action(BroadcastCameraAction.ShowBroadcastConnectionStatus(false))
        }
    }

    private fun loadSettings() {
        if (savedSettings != null) {
            // A null handle gives false here, so this path restarts polling only when a poller was
            // created and later disposed.
            if (liveCheckerDisposable?.isDisposed == true) effect(BroadcastCameraEffect.CheckIsLive)
            return
        }
        broadcastSettingsUseCases.loadSettings().execute({
            // The cached fields are set before SettingsReceived is emitted, because update() reads
            // savedSettings!!, isLive and broadcastToLeague when it builds SettingsData. The live
            // poller starts only after a successful load, and the early return above restarts it
            // only after disposeSubscriptions() has stopped it.
            isLive = it.isLive
            broadcastToLeague = it.broadcastToLeagueEnabled
            savedSettings = it.broadcastSettings
            mutations.onNext(BroadcastCameraMutation.SettingsReceived(it))
            effect(BroadcastCameraEffect.CheckIsLive)
        }) {
            // On failure savedSettings stays null, so a later RetryLoad makes the network request
            // again.
            action(BroadcastCameraAction.LoadingError)
        }
    }

    /**
     * The last argument is true only when the channel is not live and the league option was
     * enabled; for example, isLive = true sends false whatever the switch shows.
     */
    private fun saveSettings() {
        broadcastSettingsUseCases.saveSettings(
                savedSettings!!.name,
                savedSettings!!.game?.id,
                savedSettings!!.broadcastToLeagueType,
                !isLive && broadcastToLeague
            ).execute(
            {
                // Landscape is requested only after the save succeeds; the resulting surface
                // change then shows the preview.
                action(BroadcastCameraAction.ChangeOrientationLandscape)
            }, {
                action(BroadcastCameraAction.LoadingError)
            }
        )
    }

    /**
     * Flips the stored audio flag, writes it back and applies it to the camera; for example,
     * enabled true becomes false in preferences and in the camera manager. AudioSettings is built
     * with only enabled given, so any other fields it has take their defaults.
     */
    private fun changeAudioSettings(): Boolean {
        val setSwitch = !getPrefVASettings().audioSettings.enabled
        Preferences.broadcastVASettings.set(
            getPrefVASettings().copy(
                audioSettings = AudioSettings(
                    enabled = setSwitch
                )
            )
        )
        cameraManager.enableAudio(setSwitch)
        return setSwitch
    }

    /**
     * The handles are disposed but not cleared, which lets loadSettings check isDisposed to decide
     * whether to restart the live poll.
     */
    private fun disposeSubscriptions() {
        chatSubscription?.dispose()
        liveCheckerDisposable?.dispose()
    }

    init {
        // Injection must come before the use cases below, because both constructors read the
        // injected lateinit fields.
        App.interactorComponent.inject(this)
        App.repositoryComponent.inject(this)
        broadcastUseCases = BroadcastCameraUseCases(broadcastInteractor, cameraManager)
        broadcastSettingsUseCases = BroadcastSettingsUseCase(
            leagueRepo = leagueRepo,
            currentChannelRepository = currentChannelRepo,
            broadcastRepo =  broadcastRepo
        )
    }
}
