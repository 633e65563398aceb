/*
 * Runs the floating controls of a screen broadcast. Before going live, the main button starts a
 * countdown that ends in publishing. Once live, it opens or hides an options panel. Connection
 * statuses from BroadcastDisplayUseCase.autoPublish drive the loader, a delayed network warning
 * posted on a shared main-thread Handler, and stopping the service. After the first Connected
 * status, a broadcast timer and a media container poll start, and the first container creates one
 * ChatPresenter. The isStreamPublished and chatEnabled flags decide how button, drag and
 * configuration events are handled.
 */
package ru.synetix.mobile.view.broadcast_display.service

import android.os.Handler
import android.os.Looper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.stream.MediaContainer
import ru.synetix.mobile.domain.usecase.BroadcastUseCases
import ru.synetix.mobile.storage.repository.EventRepository
import ru.synetix.mobile.storage.repository.IBroadcastRepository
import ru.synetix.mobile.storage.repository.IUserSettingsRepository
import ru.synetix.mobile.storage.service.broadcast.ConnectionStatus
import ru.synetix.mobile.storage.service.broadcast.display.BroadcastDisplayManager
import ru.synetix.mobile.storage.service.preference.Preferences
import ru.synetix.mobile.storage.service.preference.getPrefVASettings
import ru.synetix.mobile.util.extension.reactivex.addTo
import ru.synetix.mobile.util.mainThread
import ru.synetix.mobile.view.BasePresenter
import ru.synetix.mobile.view.broadcast_display.BroadcastDisplayUseCase
import ru.synetix.mobile.view.broadcast_display.settings.AudioSettings
import ru.synetix.mobile.view.chat.ChatMutation
import ru.synetix.mobile.view.chat.ChatPresenter
import ru.synetix.mobile.view.chat.ChatState
import ru.synetix.mobile.view.stream.info.StreamInfoMapper

class BroadcastDisplayServicePresenter : BasePresenter<BroadcastDisplayServiceView>() {

    companion object {
        /**
         * Length of the countdown: the text shows 3, then 2 and 1 on the first two ticks, and
         * publishing starts on the third tick, about three seconds after the click.
         */
        private const val TIMER_SECONDS = 3L
        /**
         * Delay in milliseconds (10000) before a Reconnect status shows the network warning; a
         * ConnectionRestored status arriving sooner cancels it.
         */
        private const val NETWORK_ERROR_SHOW_DELAY = 10 * 1000L
    }

    /**
     * Shared by the network warning, onDestroy and ConnectionRestored;
     * removeCallbacksAndMessages(null) drops every pending post on it.
     */
    val handler = Handler(Looper.getMainLooper())

    @Inject
    lateinit var displayManager: BroadcastDisplayManager

    @Inject
    lateinit var eventRepository: EventRepository

    @Inject
    lateinit var userSettingsRepository: IUserSettingsRepository

    @Inject
    lateinit var broadcastRepo: IBroadcastRepository

    private val broadcastDisplayUseCase: BroadcastDisplayUseCase

    /**
     * Injection must run first, because the use case reads the lateinit displayManager and
     * broadcastRepo, which would throw if still unset.
     */
    init {
        App.interactorComponent.inject(this)
        broadcastDisplayUseCase = BroadcastDisplayUseCase(displayManager, broadcastRepo)
    }

    private var startTimerDisposable: Disposable? = null
    var isStreamPublished = false
    private var chatEnabled = false
    var chatPresenter: ChatPresenter? = null

    /**
     * Before publishing, this starts the countdown; once published, it toggles the options panel
     * and syncs the mute button with the saved audio setting.
     */
    fun mainBtnClicked() {
        view?.let { view ->
            view.showMainBtnTimer(true)
            if (!isStreamPublished) {
                startTimer()
            } else {
                if (view.isBtnOptionsVisible()) {
                    view.moveRecordButtonToOverEdge()
                } else {
                    view.showPublishedBroadcastBtnOptions(true)
                    view.switchMuteButton(getPrefVASettings().audioSettings.enabled)
                }
            }
        }
    }

    fun cancelBtnClicked() {
        // Disposing stops the ticks, so a cancelled countdown never reaches publishStream.
        startTimerDisposable?.dispose()
        view?.let { view ->
            view.showRecordButton(true)
            view.showTimer(false)
        }
    }

    fun onMainBtnStartMoving() {
        view?.showMainBtnTimer(true)
        if (isStreamPublished) {
            view?.showPublishedBroadcastBtnOptions(false)
        } else {
            view?.showStopArea(true)
        }
    }

    fun onMainBtnCancelMoving() {
        if (isStreamPublished) {
            view?.moveRecordButtonToOverEdge()
        }
    }

    fun stopStream() {
        view?.stopService()
    }

    fun onDestroy() {
        // Pending network warnings are dropped before the stream stops and the view detaches.
        handler.removeCallbacksAndMessages(null)
        displayManager.stopStream()
        view?.openBroadcastActivity()
        detachView()
    }

    fun onTransparentViewClicked() {
        view?.moveRecordButtonToOverEdge()
    }

    /**
     * Reads the saved flag, inverts it, then applies it to the view and the manager and stores it.
     * For example, saved enabled=true gives audioEnabled=false: the button shows muted, audio is
     * disabled and false is saved.
     */
    fun onMuteBtnClicked() {
        var vaSettings = getPrefVASettings()
        val audioEnabled = !vaSettings.audioSettings.enabled
        view?.switchMuteButton(audioEnabled)
        displayManager.enableAudio(audioEnabled)
        vaSettings = vaSettings.copy(audioSettings = AudioSettings(audioEnabled))
        Preferences.broadcastVASettings.set(vaSettings)
    }

    fun onSettingsBtnCLicked() {
        view?.openBroadcastActivity()
        view?.moveRecordButtonToOverEdge()
    }

    fun onChatBtnClicked() {
        // The flag only flips here and resets in onConfigurationChanged, so both places must stay
        // consistent with the view.
        chatEnabled = !chatEnabled
        view?.chatEnabled(chatEnabled)
    }

    fun onConfigurationChanged() {
        //reset views when the configuration changed while stream is published or chat is shown
        if (isStreamPublished) {
            view?.moveRecordButtonToOverEdge()
        }
        if (chatEnabled) {
            view?.showChat(false)
            chatEnabled = false
        }
    }

    private fun startTimer() {
        view?.let {view ->
            view.showTimer(true)
            view.setTimerText(TIMER_SECONDS.toString())
        }

        val timerObs = Observable.interval(1, TimeUnit.SECONDS, mainThread())
        // A timer error only shows a toast; no publishing happens.
        startTimerDisposable = timerObs.execute({
            val time = it + 1
            if (time < TIMER_SECONDS) {
                view?.setTimerText((TIMER_SECONDS - time).toString())
            } else {
                // Disposing inside the tick handler stops further ticks, so publishStream runs
                // once per countdown.
                startTimerDisposable?.dispose()
                view?.showTimer(false)
                view?.hideBottomPublishBtn()
                //start stream publishing
                publishStream()
            }
        }, {
            view?.showToast(R.string.broadcast_publish_error)
        })
    }

    private fun publishStream() {
        view?.showLoader(true)
        val observable = broadcastDisplayUseCase.autoPublish()
                .observeOn(mainThread())

        // The statuses are handled by exact match; any status not listed here is ignored.
        observable.execute({ status ->
            if (status == ConnectionStatus.Connected) {
                // A separate BroadcastUseCases of type SCREEN is built here only to start network
                // logging for this broadcast.
                val broadcastUseCases = BroadcastUseCases(
                        eventRepository,
                        broadcastRepo,
                        BroadcastUseCases.BroadcastType.SCREEN,
                        displayManager)
                broadcastUseCases.startBroadcastNetworkLogs()

                view?.showLoader(false)
                onStreamPublished()
            } else if (status == ConnectionStatus.ConnectionRestored) {
                handler.removeCallbacksAndMessages(null)
                view?.showNetworkProblems(false)
            } else if (status == ConnectionStatus.FailCreateConnection) {
                view?.showToast(R.string.broadcast_publish_error)
                // A failed connection and a stream error both end in stopService rather than
                // retrying.
                stopStream()
            } else if (status == ConnectionStatus.Reconnect) {
                // Each Reconnect queues its own delayed warning; a single ConnectionRestored
                // removes all of them.
                handler.postDelayed({
                    view?.showNetworkProblems(true)
                }, NETWORK_ERROR_SHOW_DELAY)
            }
        }, {
            stopStream()
        })
    }

    internal fun onStreamPublished() {
        view?.let { view ->
            view.setMainBtnPublished()
            view.moveRecordButtonToOverEdge()
            view.showBroadcastPublishedNotification()
        }

        // Each timer value updates the main button; errors are ignored.
        broadcastDisplayUseCase.startBroadcastTimer().execute({
            view?.setMainBtnTimer(it)
        }, {

        })

        isStreamPublished = true
        subscribeToMC()
    }

    private fun subscribeToMC() {
        // Polls the current media container every 5 seconds, starting 5 seconds after publishing.
        // On failure, retryWhen resubscribes after 5 seconds, and the interval then waits its own
        // 5 seconds, so the next fetch comes about 10 seconds after the error.
        val observable = Observable.interval(5, 5, TimeUnit.SECONDS)
            .flatMapSingle {
                broadcastRepo.getCurrentMediaContainer()
            }
            .retryWhen {
                it.delay(5, TimeUnit.SECONDS)
            }
            .observeOn(mainThread())

        // Every container re-renders the chat bar, but only the first one sets up the chat.
        observable.executeSafely { mediaContainer ->
            view?.renderChatBar(mediaContainer)
            initChatPresenter(mediaContainer)
        }
    }

    private fun initChatPresenter(mc: MediaContainer) {
        // This guard keeps a single presenter, so the stream info below is sent once, from the
        // first container only.
        if (chatPresenter != null) return

        // Throws if no user or channelId is stored.
        chatPresenter = ChatPresenter(Preferences.user.get()!!.channelId!!)
        view?.initChatView()

        // Only Data states are rendered; other states are skipped. The subscription joins
        // compositeDisposable and ends with it.
        chatPresenter?.subscribe(
                onState = { state ->
                    if (state is ChatState.Data) {
                        view?.renderChat(state)
                    }
                },
                onAction = {
                    view?.chatAction(it)
                }
        )?.addTo(compositeDisposable)

        chatPresenter?.mutation(ChatMutation.NetworkMcInfoReceived(StreamInfoMapper.getMediaContainerInfo(mc)))
    }
}
