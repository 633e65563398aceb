/*
 * Drives one ExoPlayer instance through a state, mutation and effect cycle. update turns mutations
 * into a new PlayerState plus effects, and effect runs those effects on the player through
 * withPlayer on the main thread. PlayerListener turns player callbacks back into mutations and
 * actions. It restores saved watch progress, remembers pause positions and retries unexpected
 * errors within a one-minute window before reporting them. ProgressComponent samples position and
 * duration every half second while playing. Quality selection and saving exist only when
 * qualitySelectorEnabled is true; otherwise those effects do nothing.
 */
package ru.synetix.mobile.view.player

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.upstream.HttpDataSource
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.synetix.analytics.Analytics
import ru.synetix.mobile.App
import ru.synetix.mobile.dagger.Components
import ru.synetix.mobile.domain.Progress
import ru.synetix.mobile.domain.usecase.SaveQualityUseCase
import ru.synetix.mobile.storage.repository.IUserSettingsRepository
import ru.synetix.mobile.storage.service.preference.Preferences
import ru.synetix.mobile.util.control.elseNull
import ru.synetix.mobile.util.extension.list
import ru.synetix.mobile.util.extension.log
import ru.synetix.mobile.util.extension.valueOrConstraint
import ru.synetix.mobile.util.extension.player.retry
import ru.synetix.mobile.util.extension.reactivex.addTo
import ru.synetix.mobile.util.mainThread
import ru.synetix.mobile.util.types.left
import ru.synetix.mobile.util.types.right
import ru.synetix.mobile.view.StatePresenter
import ru.synetix.mobile.view.stream.player.quality.QualityMapper

class PlayerPresenter(
    private val loopedPlayback: Boolean,
    qualitySelectorEnabled: Boolean = false
) : StatePresenter<PlayerState, PlayerMutation, PlayerAction, PlayerEffect, Unit>(PlayerState()) {
    /**
     * URL from the latest PreparePlayer effect; retries reload this URL and do nothing while it is
     * null.
     */
    @Volatile
    private var lastMediaUrl: String? = null
    /**
     * Position in ms to seek to on the next ready-and-playing state for non-live content. It is
     * set from the watch progress on prepare and from the current position on pause, and cleared
     * once applied.
     */
    @Volatile
    private var pendingProgress: Long? = null
    /**
     * False from prepare until the first ready-and-playing state, so a pause before that keeps the
     * saved watch progress.
     */
    @Volatile
    private var playedSincePrepare = false
    /**
     * playWhenReady as captured by SavePlayingState and reapplied by RestorePlayingState; starts
     * as true.
     */
    private var savedIsPlaying = true
    /**
     * A pending delayed pause for live content; non-null means SavePlayingState has not yet paused
     * the player.
     */
    private var startWaitingDisposable: Disposable? = null
    @Inject
    lateinit var playersManager: PlayersManager
    @Inject
    lateinit var userSettingsRepository: IUserSettingsRepository

    /**
     * Null unless quality selection is enabled; every use goes through a safe call.
     */
    private val qualityManager = elseNull(qualitySelectorEnabled) { PlayerQualityManager() }

    /**
     * Built eagerly at construction with its listener attached once. Every withPlayer call
     * receives this same instance, observed on the main-thread scheduler.
     */
    private val playerSource: Single<SimpleExoPlayer> = Single
        .just(
            SimpleExoPlayer.Builder(App.context)
                .also { builder -> qualityManager?.setTrackSelector(builder) }
                .build().apply {
                    addListener(PlayerListener())
                }
        )
        .observeOn(mainThread())

    private val progress = ProgressComponent()

    init {
        // Must run before saveQualityUseCase below, because Kotlin runs initializers and init
        // blocks in declaration order and that initializer reads the injected
        // userSettingsRepository.
        Components.playerComponent.getUnchecked().inject(this)
    }

    private val saveQualityUseCase = elseNull(qualitySelectorEnabled) {
        SaveQualityUseCase(userSettingsRepository)
    }

    override fun effect(effect: PlayerEffect) {
        when (effect) {
            is PlayerEffect.PreparePlayer -> withPlayer { player ->
                lastMediaUrl = effect.videoUrl
                // Applied later by PlayerListener, once the player is ready and playing.
                pendingProgress = effect.watchProgressMs
                playedSincePrepare = false

                playersManager.requestFocus(player, effect.videoUrl)
                // Mature content that still needs confirmation is prepared paused; AgeConfirmed
                // later sends UpdatePlayerPlaying(true).
                player.playWhenReady = !effect.matureContent
            }
            // For a signed-in user the confirmation goes through the settings repository;
            // otherwise a local preference flag is set.
            PlayerEffect.SaveAgeConfirmed -> Preferences.user.get().let {
                if (it != null) {
                    userSettingsRepository.saveAgeConfirmed(it.id)
                } else {
                    Preferences.ageConfirmed.set(true)
                }
            }
            is PlayerEffect.UpdatePlayerPlaying -> withPlayer { player ->
                if (effect.isPlaying) {
                    // Resuming jumps to the default position first, which for a live window is the
                    // live edge.
                    player.seekToDefaultPosition()
                }
                player.playWhenReady = effect.isPlaying
            }
            is PlayerEffect.UpdateMute -> withPlayer { player ->
                player.volume = if (effect.muted) 0f else 1f
            }
            PlayerEffect.Attach -> withPlayer { player ->
                action(PlayerAction.AttachPlayer(player, progress.observe()))
            }
            PlayerEffect.Retry -> withPlayer { player ->
                player.retryLiveOrArchive()
            }
            PlayerEffect.SavePlayingState -> withPlayer { player ->
                if (player.isCurrentWindowLive) {
                    startWaitingDisposable?.dispose()
                    startWaitingDisposable = Single.just(Unit)
                        .delay(400, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess {
                            savedIsPlaying = player.playWhenReady
                            player.playWhenReady = false
                            startWaitingDisposable = null
                        }
                        .subscribe()
                        .addTo(compositeDisposable)
                } else {
                    savedIsPlaying = player.playWhenReady
                    player.playWhenReady = false
                }
            }
            PlayerEffect.RestorePlayingState -> withPlayer { player ->
                if (startWaitingDisposable == null) {
                    // After a real pause, a live stream that was playing resumes from its default
                    // position rather than from where it stopped.
                    if (savedIsPlaying && player.isCurrentWindowLive) {
                        player.seekToDefaultPosition()
                    }
                    player.playWhenReady = savedIsPlaying
                } else {
                    startWaitingDisposable!!.dispose()
                    startWaitingDisposable = null
                }
            }
            is PlayerEffect.SeekTo -> withPlayer { player ->
                if (player.duration > 0) {
                    player.seekTo(effect.timeMs.valueOrConstraint(0, player.duration))
                }
            }
            PlayerEffect.SetInitialQuality -> {
                // Applied only when quality selection is enabled and a preferred quality was
                // saved.
                saveQualityUseCase?.getPreferredQuality()?.let { savedQuality ->
                    withPlayer { player ->
                        qualityManager?.setQuality(player, savedQuality.right())
                    }
                }
            }
            is PlayerEffect.ShowQualitySelection -> withPlayer { player ->
                qualityManager?.getAvailableQualities(player)?.let { (qualities, currentQuality) ->
                    action(PlayerAction.ShowQualitySelection(qualities, currentQuality))
                }
            }
            is PlayerEffect.SetQuality -> {
                withPlayer { player ->
                    qualityManager?.setQuality(player, effect.quality.left())
                }
                // Stored as a stream quality so that SetInitialQuality can reapply it after the
                // next prepare.
                saveQualityUseCase?.savePreferredQuality(QualityMapper.toStreamQuality(effect.quality))
            }
        }
    }

    /**
     * Returns the new state together with its effects, or null when none are needed.
     * PlayerPlayingChanged marks mediaStarted and clears loading. It requests SetInitialQuality
     * only when mediaStarted was false before, so the saved quality is applied once per prepared
     * URL.
     */
    override fun update(
        state: PlayerState,
        mutation: PlayerMutation
    ): Pair<PlayerState, List<PlayerEffect>?> =
        when (mutation) {
            PlayerMutation.AttachRequest -> state to PlayerEffect.Attach.list()
            is PlayerMutation.PreviewReceived -> state.copy(preview = mutation.preview) to null
            is PlayerMutation.VideoUrlReceived -> {
                // The same URL again gives no state change and no new prepare.
                if (mutation.url != state.videoUrl) {
                    // The warning is needed only for mature content when no confirmation flag is
                    // stored. For example, mature and unconfirmed content shows the warning and
                    // prepares the player with playWhenReady false.
                    val ageConfirmRequired = mutation.matureContent && !Preferences.ageConfirmed.get()
                    state.copy(
                        videoUrl = mutation.url,
                        error = null,
                        isPlaying = false,
                        loading = true,
                        matureWarningShown = ageConfirmRequired,
                        mediaStarted = false
                    ) to PlayerEffect.PreparePlayer(
                        videoUrl = mutation.url,
                        matureContent = ageConfirmRequired,
                        watchProgressMs = mutation.watchProgressMs
                    ).list()
                } else {
                    state to null
                }
            }
            is PlayerMutation.PlayerPlayingChangeRequest -> state.copy(
                isPlaying = mutation.isPlaying
            ) to PlayerEffect.UpdatePlayerPlaying(mutation.isPlaying).list()
            is PlayerMutation.PlayerPlayingChanged -> state.copy(
                isPlaying = mutation.isPlaying,
                loading = false,
                error = if (mutation.isPlaying) null else state.error,
                mediaStarted = true
            ) to elseNull(!state.mediaStarted) { PlayerEffect.SetInitialQuality.list() }
            PlayerMutation.PlayerBuffering -> state.copy(loading = true) to null
            PlayerMutation.AgeConfirmed ->
                state.copy(matureWarningShown = false) to
                        listOf(PlayerEffect.SaveAgeConfirmed, PlayerEffect.UpdatePlayerPlaying(true))
            is PlayerMutation.MuteChangeRequest -> state.copy(
                muted = mutation.isMuted
            ) to PlayerEffect.UpdateMute(mutation.isMuted).list()
            is PlayerMutation.ErrorInPlayer -> state.copy(
                error = mutation.error,
                loading = false
            ) to null
            // Clearing the error first makes the overlay hide the error panel while the retry
            // reloads lastMediaUrl.
            PlayerMutation.RetryClick -> state.copy(error = null) to PlayerEffect.Retry.list()
            PlayerMutation.SavePlayingState -> state to PlayerEffect.SavePlayingState.list()
            PlayerMutation.RestorePlayingState -> state to PlayerEffect.RestorePlayingState.list()
            PlayerMutation.SeekToStartRequest -> state to PlayerEffect.SeekTo(0).list()
            is PlayerMutation.RewindRequest -> {
                // The target is the start time plus the offset in ms. For example, initialTimeMs
                // 60000 and timeDiffSec -10 give 50000, which is passed to SeekTo.
                val timeToSeek = mutation.rewindInfo.initialTimeMs +
                        TimeUnit.SECONDS.toMillis(mutation.rewindInfo.timeDiffSec)
                state.copy(rewindInfo = mutation.rewindInfo) to PlayerEffect.SeekTo(timeToSeek).list()
            }
            // Clearing rewindInfo makes the overlay fade out the shown caption.
            PlayerMutation.RewindConfirmed -> state.copy(rewindInfo = null) to null
            PlayerMutation.QualityClick -> state to PlayerEffect.ShowQualitySelection.list()
            is PlayerMutation.QualitySelected -> state to PlayerEffect.SetQuality(mutation.quality).list()
        }

    /**
     * Every player operation goes through here, so it runs on the main-thread scheduler against
     * the single instance.
     */
    private fun withPlayer(action: (SimpleExoPlayer) -> Unit) {
        playerSource.execute(action)
    }

    private inner class PlayerListener : Player.EventListener {
        /**
         * The setter disposes the previous timer before storing the new one, so assigning null
         * cancels a running retry window.
         */
        private var retryTimerDisposable: Disposable? = null
            set(value) {
                field?.dispose()
                field = value
            }
        private var unexpectedErrorCount = 0

        /**
         * After one minute the timer disposes its own stored disposable, which marks the retry
         * window as expired.
         */
        private val retryTimer: Single<Long> =
            Single.timer(RETRY_TIMER_MINUTES, TimeUnit.MINUTES)
                .observeOn(mainThread())
                .doOnSuccess {
                    retryTimerDisposable?.dispose()
                }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            if (playbackState == Player.STATE_ENDED) {
                action(PlayerAction.MediaEnded)
                // playWhenReady stays as it was, so a looped player starts again from the
                // beginning.
                if (loopedPlayback) {
                    withPlayer { it.seekTo(0) }
                }
            } else if (playbackState == Player.STATE_BUFFERING) {
                mutation(PlayerMutation.PlayerBuffering)
            } else if (playbackState == Player.STATE_READY && playWhenReady) {
                withPlayer { player ->
                    pendingProgress?.let {
                        if (!player.isCurrentWindowLive) {
                            player.seekTo(it)
                        }
                        pendingProgress = null
                    }
                    playedSincePrepare = true

                    // Successful playback closes the retry window and resets the error count.
                    retryTimerDisposable = null
                    unexpectedErrorCount = 0
                    progress.startTimer()
                    mutation(PlayerMutation.PlayerPlayingChanged(true))
                }
            } else if (playbackState == Player.STATE_READY && !playWhenReady) {
                // Pausing stores the current position, so the next resume seeks back to it on
                // non-live content. Before the first play the saved watch progress is kept.
                withPlayer { player -> if (playedSincePrepare) pendingProgress = player.currentPosition }
                progress.stopTimer()
                mutation(PlayerMutation.PlayerPlayingChanged(false))
            } else {
                progress.stopTimer()
            }
        }

        override fun onPlayerError(error: ExoPlaybackException) {
            val exceptionCause = error.cause
            // Transport-level HTTP failures, other than bad response codes or content types, count
            // as network errors and show the retry button.
            if (exceptionCause is HttpDataSource.HttpDataSourceException &&
                exceptionCause !is HttpDataSource.InvalidResponseCodeException &&
                exceptionCause !is HttpDataSource.InvalidContentTypeException
            ) {
                Analytics.Common.reportStreamUnavailableWithRefreshShown()
                mutation(PlayerMutation.ErrorInPlayer(PlayerError.NETWORK))
            } else {
                // Логируем ошибку, только когда она повторяется несколько раз подряд
                if (unexpectedErrorCount == MAX_UNEXPECTED_ERROR_COUNT) {
                    // The count is 0 on the first unexpected error, so the log is written once, on
                    // the fourth error in a row, and not again until the count resets.
                    error.log()
                }
                unexpectedErrorCount++

                when (retryTimerDisposable?.isDisposed) {
                    // null means the first error of a window: start the one-minute timer and
                    // retry. false means the timer is still running: retry again. true means the
                    // minute has passed: end the window, reset the count and report UNHANDLED. For
                    // example, errors at 0 s and 30 s both retry, while one at 70 s shows the
                    // error.
                    null -> {
                        retryTimerDisposable = retryTimer.execute {}
                        withPlayer { it.retryLiveOrArchive() }
                    }
                    false -> withPlayer { it.retryLiveOrArchive() }
                    else -> {
                        retryTimerDisposable = null
                        unexpectedErrorCount = 0
                        mutation(PlayerMutation.ErrorInPlayer(PlayerError.UNHANDLED))
                    }
                }
            }
        }
    }

    override fun finish() {
        super.finish()
        // The player is handed back to playersManager after the base presenter finishes.
        withPlayer { playersManager.release(it) }
    }

    private inner class ProgressComponent {
        private var progressTimerDisposable: Disposable? = null
        val progressSubject: BehaviorSubject<Progress> = BehaviorSubject.create()
        /**
         * Runs only between startTimer and stopTimer, emitting position and content duration every
         * 500 ms on the main thread.
         */
        private val progressTimer: Observable<Long> = Observable
            .interval(TIME_COUNTER_UPDATE_DELAY, TimeUnit.MILLISECONDS, mainThread())
            .doOnNext {
                withPlayer {
                    progressSubject.onNext(
                        Progress(
                            current = it.currentPosition,
                            all = it.contentDuration
                        )
                    )
                }
            }

        /**
         * A BehaviorSubject hands its latest sample to each new subscriber, so a view attached
         * mid-playback gets a value at once.
         */
        fun observe(): Observable<Progress> = progressSubject

        fun startTimer() {
            // Disposing first keeps at most one interval running when ready-and-playing is
            // reported repeatedly.
            progressTimerDisposable?.dispose()
            progressTimerDisposable = progressTimer.executeSafely {}
        }

        fun stopTimer() {
            progressTimerDisposable?.dispose()
        }
    }

    private fun SimpleExoPlayer.retryLiveOrArchive() {
        // Does nothing until a PreparePlayer effect has set a URL.
        lastMediaUrl?.let(this::retry)
    }

    companion object {
        private const val TIME_COUNTER_UPDATE_DELAY = 500L
        private const val RETRY_TIMER_MINUTES = 1L
        /**
         * Number of consecutive unexpected errors that must occur before the next one is logged.
         */
        private const val MAX_UNEXPECTED_ERROR_COUNT = 3
    }
}
