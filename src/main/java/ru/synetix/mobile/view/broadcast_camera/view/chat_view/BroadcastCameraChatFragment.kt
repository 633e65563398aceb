/*
 * Hosts the chat overlay of a broadcast camera screen. Nothing is built until the injected subject
 * emits a MediaContainer. The first container creates a ChatPresenter for its channel, whose
 * states go to render and whose actions go to action. The chat list is then wired to the epoxy
 * controller, and after the first layout a landChatProcessor takes touches from the gesture mask.
 * The presenter field acts as the gate between these steps, and onDestroyView tears everything
 * down.
 */
package ru.synetix.mobile.view.broadcast_camera.view.chat_view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.Subject

import javax.inject.Inject

import ru.synetix.mobile.R
import ru.synetix.mobile.dagger.Components
import ru.synetix.mobile.domain.model.chat.ConnectionEvent
import ru.synetix.mobile.domain.model.stream.MediaContainer
import ru.synetix.mobile.util.extension.view.addOneShotLayoutChangeListener
import ru.synetix.mobile.util.extension.view.getColorByRes
import ru.synetix.mobile.util.extension.view.openUrl
import ru.synetix.mobile.util.extension.view.setMargins
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.view.BaseFragment
import ru.synetix.mobile.view.chat.ChatAction
import ru.synetix.mobile.view.chat.ChatEpoxyController
import ru.synetix.mobile.view.chat.ChatMutation
import ru.synetix.mobile.view.chat.ChatPresenter
import ru.synetix.mobile.view.chat.ChatState
import ru.synetix.mobile.view.chat.components.ChatHistoryComponent
import ru.synetix.mobile.view.chat.list.RenderDependencies
import ru.synetix.mobile.view.chat.list.UserMessageView
import ru.synetix.mobile.view.common.custom.ChatView
import ru.synetix.mobile.view.stream.LandChatProcessor
import ru.synetix.mobile.view.stream.info.StreamInfoMapper

class BroadcastCameraChatFragment() : BaseFragment() {

    /**
     * Set by the injection in init, so it is ready before onViewCreated subscribes to it.
     */
    @Inject
    lateinit var mcReceiver: Subject<MediaContainer>
    /**
     * Stays null until the first container arrives and is reset to null in onDestroyView;
     * initialization runs only while it is null.
     */
    var presenter: ChatPresenter? = null
    private lateinit var chatHistoryComponent: ChatHistoryComponent
    private var presenterDisposable: Disposable? = null
    private var mcReceiverDisposable: Disposable? = null

    var landChatProcessor: LandChatProcessor? = null

    /**
     * Routes list callbacks into presenter mutations through presenter?, so a callback that fires
     * before the presenter exists is dropped; the second callback ignores all five of its
     * arguments.
     */
    private val renderDeps = RenderDependencies(
        { action(ChatAction.OpenUrl(it)) },
        { _, _, _, _, _ -> },
        { id, button -> presenter?.mutation(ChatMutation.ChallengeButtonClick(id, button)) },
        { presenter?.mutation(ChatMutation.SocketMutation(ConnectionEvent.Refresh)) },
        { presenter?.mutation(ChatMutation.RetryLoadPage) },
        { presenter?.mutation(ChatMutation.RequestNewPage) }
    )
    private val rvController = ChatEpoxyController(renderDeps)

    init {
        Components.getBroadcastCameraComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_broadcast_chat, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.setBackgroundColor(view.context.getColorByRes(R.color.transparent))

        // Only an emission that arrives while presenter is null initializes the chat; later
        // containers for the same view are ignored.
        mcReceiverDisposable = mcReceiver.subscribe { safeMc ->
            if (presenter == null) {
                initPresenter(safeMc)
                initChat()
            }
        }
    }

    private fun initPresenter(mc: MediaContainer) {
        if (presenter == null) {
            // Keyed by the channel id; the subscription handle is kept so onDestroyView can
            // dispose it.
            presenter = ChatPresenter(mc.channel.id).apply {
                presenterDisposable = this.subscribe(
                    { render(it) },
                    { action(it) }
                )
            }
            // Sends the container's mapped info to the new presenter as its first mutation.
            presenter?.mutation(ChatMutation.NetworkMcInfoReceived(StreamInfoMapper.getMediaContainerInfo(mc)))
        }
    }

    private fun initChat() {
        requireView().findViewById<FrameLayout>(R.id.broadcast_chat_hint)?.show()
        // Must be assigned before renderData runs, because renderData reads this lateinit field.
        chatHistoryComponent = ChatHistoryComponent(rvController)
        requireView().findViewById<ChatView>(R.id.broadcast_chat_rv).apply {
            // Runs on every attach, so recycled UserMessageView rows get the 8-dp top margin and
            // the translucent rounded background again each time.
            addOnChildAttachStateChangeListener(
                object : RecyclerView.OnChildAttachStateChangeListener {
                    override fun onChildViewAttachedToWindow(view: View) {
                        if (view is UserMessageView<*>) {
                            view.setMargins(
                                topMarginPx = this@BroadcastCameraChatFragment.resources.getDimensionPixelSize(R.dimen.padding_8)
                            )
                            view.background =
                                this@BroadcastCameraChatFragment.context?.getDrawable(R.drawable.rounded_black_with_transparency)
                        }
                    }

                    /** Ничего не делаем, нам важен onChildViewAttachedToWindow */
                    override fun onChildViewDetachedFromWindow(view: View) {}
                }
            )
        }?.initialize(rvController, presenter!!)

        // Runs once, after the next layout change of the chat container, and only then creates the
        // processor.
        requireView().findViewById<ConstraintLayout>(R.id.broadcast_chat)?.addOneShotLayoutChangeListener {
            landChatProcessor = this@BroadcastCameraChatFragment.landChatProcessor(requireActivity()).apply {
                requireView().findViewById<View>(R.id.stream_gesture_mask)?.setOnTouchListener(object : View.OnTouchListener {
                    override fun onTouch(view: View?, event: MotionEvent): Boolean {
                        // Each touch on the mask is first given to the chat list, so scrolling
                        // still works; the processor's onTouchEvent result then decides whether
                        // the touch is consumed.
                        this@BroadcastCameraChatFragment.requireView().findViewById<ChatView>(R.id.broadcast_chat_rv)?.dispatchTouchEvent(event)
                        return this@apply.onTouchEvent(event)
                    }
                })
                // On each listener call, the processor's chatState is passed back into
                // processState.
                listener = {
                    processState(chatState)
                }
            }
        }
    }

    /**
     * Only Data states are drawn; any other state leaves the list as it is.
     */
    private fun render(chatState: ChatState) {
        when (chatState) {
            is ChatState.Data -> {
                renderData(chatState)
            }
            else -> Unit
        }
    }

    /**
     * Nulling presenter lets the next view start over on the next container. The view lookups run
     * before super.onDestroyView, while requireView still returns the view.
     */
    override fun onDestroyView() {
        presenter?.finish()
        presenter = null
        presenterDisposable?.dispose()
        mcReceiverDisposable?.dispose()
        requireView().findViewById<ChatView>(R.id.broadcast_chat_rv)?.adapter = null
        requireView().findViewById<ChatView>(R.id.broadcast_chat_rv)?.removeOnAttachStateChangeListener(null)
        super.onDestroyView()
    }

    private fun renderData(chatState: ChatState.Data) {
        chatHistoryComponent.accept(chatState)
        // Copies the state's snapped flag onto the list, which decides whether it stays pinned to
        // the newest message.
        requireView().findViewById<ChatView>(R.id.broadcast_chat_rv).snappedToBottom = chatState.snapped
    }

    /**
     * Only OpenUrl is handled; openUrl is skipped when the fragment has no context.
     */
    private fun action(action: ChatAction) {
        when (action) {
            is ChatAction.OpenUrl -> context?.openUrl(action.url)
            else -> Unit
        }
    }

    companion object {
        /**
         * Tag string this fragment exposes alongside its factory method.
         */
        const val TAG = "chat_fragment"

        fun createInstance() = BroadcastCameraChatFragment()
    }

}
