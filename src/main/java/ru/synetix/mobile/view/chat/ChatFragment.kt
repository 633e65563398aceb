/*
 * Hosts a stream's chat screen: the message list, the pinned donations and challenges, and the
 * message input form. A ChatPresenter, kept in an injected holder so it can outlive the view,
 * pushes ChatState values to render and one-off ChatAction values to action. The fragment turns
 * taps, typing, focus and selection changes into presenter mutation and event calls. It also swaps
 * events with the rest of the stream screen through two injected subjects and the screen result
 * provider. Every subscription goes into a CompositeDisposable that onViewCreated creates and
 * onDestroyView disposes, and injection has to run before the presenter is fetched.
 */
package ru.synetix.mobile.view.chat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.Subject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.abs
import ru.synetix.mobile.R
import ru.synetix.mobile.dagger.Components
import ru.synetix.mobile.domain.model.channel.Challenge
import ru.synetix.mobile.domain.model.channel.Donation
import ru.synetix.mobile.domain.model.chat.ChatInputButton
import ru.synetix.mobile.domain.model.chat.ChatInputEvent
import ru.synetix.mobile.domain.model.chat.ChatInputMutation
import ru.synetix.mobile.domain.model.chat.ChatInputState
import ru.synetix.mobile.domain.model.chat.ChatInputWarning
import ru.synetix.mobile.domain.model.chat.ConnectionEvent
import ru.synetix.mobile.domain.model.chat.SendingState
import ru.synetix.mobile.domain.model.user.ChatModeState
import ru.synetix.mobile.domain.model.user.UserRole
import ru.synetix.mobile.util.extension.reactivex.addTo
import ru.synetix.mobile.util.extension.view.addArguments
import ru.synetix.mobile.util.extension.view.disable
import ru.synetix.mobile.util.extension.view.createTextWatcher
import ru.synetix.mobile.util.extension.view.enable
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.hideKeyboard
import ru.synetix.mobile.util.extension.view.isPortraitOrientation
import ru.synetix.mobile.util.extension.view.openUrl
import ru.synetix.mobile.util.extension.view.scrollTo
import ru.synetix.mobile.util.extension.view.scrollToFirst
import ru.synetix.mobile.util.extension.view.setDrawableTop
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.util.types.Holder
import ru.synetix.mobile.util.types.getOrSet
import ru.synetix.mobile.util.view.ViewString
import ru.synetix.mobile.view.BaseFragment
import ru.synetix.mobile.view.BasePresenter
import ru.synetix.mobile.view.channel.challengelive.UiChallengeStatus
import ru.synetix.mobile.view.chat.cl.ChatPinsController
import ru.synetix.mobile.view.chat.components.ChatHistoryComponent
import ru.synetix.mobile.view.chat.components.FallButtonComponent
import ru.synetix.mobile.view.chat.components.KeyboardComponent
import ru.synetix.mobile.view.chat.components.MessageInfoComponent
import ru.synetix.mobile.view.chat.editchat.EditChatResult
import ru.synetix.mobile.view.chat.list.RenderDependencies
import ru.synetix.mobile.view.chat.management.ChatManageEvents
import ru.synetix.mobile.view.chat.management.IManageChatView
import ru.synetix.mobile.view.chat.management.ManageChatAction
import ru.synetix.mobile.view.chat.management.ManageChatBottomFragment
import ru.synetix.mobile.view.chat.management.ManageChatData
import ru.synetix.mobile.view.chat.management.ManageChatPresenter
import ru.synetix.mobile.view.chat.settings.ChatSettingBottomFragment
import ru.synetix.mobile.view.chat.settings.Data
import ru.synetix.mobile.view.chat.settings.chatmode.ChatModeEvents
import ru.synetix.mobile.view.common.adapter.pager.BasePagerFragment
import ru.synetix.mobile.view.common.custom.ChatView
import ru.synetix.mobile.view.common.custom.SelectionEditText
import ru.synetix.mobile.view.common.custom.WasdEpoxyRecyclerView
import ru.synetix.mobile.view.common.salo.SaloBarDuration
import ru.synetix.mobile.view.common.salo.SaloBarPolicy
import ru.synetix.mobile.view.common.salo.makeSalo
import ru.synetix.mobile.view.common.salo.styles.DefaultSaloAction
import ru.synetix.mobile.view.navigation.NavigationManager
import ru.synetix.mobile.view.navigation.Screens
import ru.synetix.mobile.view.navigation.screenresult.ScreenResultProvider
import ru.synetix.mobile.view.settings.channel.FollowStatus
import ru.synetix.mobile.view.stream.LongLivingStreamScreenEvent
import ru.synetix.mobile.view.stream.StreamScreenEvent
import ru.synetix.mobile.view.user.login.LoginResult

/**
 * Besides its own page, it also acts as the view for the chat management presenter, which reaches
 * it through the IManageChatView callbacks further down.
 */
class ChatFragment : BasePagerFragment(), IManageChatView {

    /**
     * Assigned in initPresenter from presenterHolder. The list, pin and input callbacks read it
     * only when they fire, so they can be declared as field initializers before it exists.
     */
    lateinit var presenter: ChatPresenter

    /**
     * Holds the presenter across view recreation: getOrSet builds a new one only when the holder
     * is empty, and onEventualDeath calls finish on whatever it holds.
     */
    @Inject
    lateinit var presenterHolder: Holder<ChatPresenter>

    /**
     * Used in both directions. The fragment subscribes to it and also publishes to it. The events
     * it publishes itself (pin, gift, sticker, retry and input clicks, delivery and received
     * notices) fall into the else branch of its own subscriber.
     */
    @Inject
    lateinit var streamScreenEvents: Subject<StreamScreenEvent>

    /**
     * Also used in both directions. For example, a successful LoginResult is published here as
     * Login, and this fragment's own subscriber then turns it into ChatMutation.Login.
     */
    @Inject
    lateinit var longLivingEvents: Subject<LongLivingStreamScreenEvent>

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var screenResultProvider: ScreenResultProvider

    /**
     * Recreated in every onViewCreated because onDestroyView disposes it, and a disposed
     * CompositeDisposable in RxJava disposes anything added to it straight away.
     */
    private lateinit var disposable: CompositeDisposable

    /**
     * These four helpers are built at the end of onViewCreated from the current view's widgets,
     * and renderChat and renderInput feed them on every data render.
     */
    private lateinit var fallButtonComponent: FallButtonComponent
    private lateinit var keyboardComponent: KeyboardComponent
    private lateinit var chatHistoryComponent: ChatHistoryComponent
    private lateinit var messageInfoComponent: MessageInfoComponent

    /**
     * Built in initSendBtns. Its adapter backs the mention suggestion list, renderMessage feeds it
     * suggestions, and picking a name becomes a Reply input event.
     */
    private lateinit var mentionsController: MentionsController

    /**
     * Handed in by the chat management presenter through setStartManageListener. Until then it
     * stays null, and the safe call in rvController's onMessageClicked makes message taps do
     * nothing.
     */
    private var startManageChatListener: (
        (
        messageId: Long,
        username: String,
        role: UserRole,
        text: String,
        message: UiChatItem.UserMessage?
    ) -> Unit
        )? = null

    /**
     * Set by the AttachExtraPresenters action. The ChatManageEvents screen results cast it to
     * ManageChatPresenter to run the chosen menu command.
     */
    private var manageChatPresenter: BasePresenter<IManageChatView>? = null

    /**
     * A field, so it outlives each view: onDestroyView detaches it from the RecyclerView and
     * unregisters the scroll observer. Skin swipe taps go straight to this fragment's own action
     * handler as OpenUrl. Retry, page requests and challenge buttons become presenter mutations.
     */
    private val rvController: ChatEpoxyController = ChatEpoxyController(
        RenderDependencies(
            onSkinswipeClicked = { action -> this.action(ChatAction.OpenUrl(action)) },
            onMessageClicked =
            { id: Long, userName: String, userRole: UserRole, messageText: String, message: UiChatItem.UserMessage? ->
                startManageChatListener?.invoke(
                    id,
                    userName,
                    userRole,
                    messageText,
                    message
                )
            },
            challengeButtonClicked = { messageId: String, button: UiChallengeStatus.Button ->
                presenter.mutation(ChatMutation.ChallengeButtonClick(messageId, button))
            },
            chatRetry = {
                presenter.mutation(
                    ChatMutation.SocketMutation(
                        ConnectionEvent.Refresh
                    )
                )
            },
            paginationRetry = { presenter.mutation(ChatMutation.RetryLoadPage) },
            requestPage = { presenter.mutation(ChatMutation.RequestNewPage) }
        )
    )

    /**
     * Pin taps are forwarded to the stream screen only in portrait orientation. In landscape both
     * callbacks do nothing.
     */
    private val pinsController: ChatPinsController = ChatPinsController(
        { donation, pinView ->
            if (resources.isPortraitOrientation()) {
                streamScreenEvents.onNext(
                    StreamScreenEvent.DonationPinClick(
                        donation,
                        pinView
                    )
                )
            }
        },
        { challenge ->
            if (resources.isPortraitOrientation()) {
                streamScreenEvents.onNext(
                    StreamScreenEvent.ChallengePinClick(
                        challenge
                    )
                )
            }
        }
    )

    /**
     * Runs after every edit. Leading whitespace is dropped, so "  hi" is reported as "hi". The
     * cursor sent with NewInput is the field's selectionEnd as typed, so with "  hi" and the
     * cursor at the end it is 4. If the view is gone, only the NewInput mutation is skipped, and
     * newInput is still called.
     */
    private val messageWatcher = createTextWatcher(
        afterTextChange = { newInput: String ->
            val input = newInput.trimStart().toString()
            view?.findViewById<SelectionEditText>(R.id.message_edit_text)?.apply {
                presenter.mutation(
                    ChatMutation.InputMutation(
                        ChatInputMutation.NewInput(
                            input,
                            selectionEnd
                        )
                    )
                )
            }
            presenter.newInput(input)
        }
    )
    /**
     * On gaining focus, the presenter gets a Focused event with the current cursor position and
     * the stream screen gets MessageInputClick. On losing focus, which onPause forces, the
     * presenter gets a LoseFocus mutation.
     */
    private val etFocusListener: (v: View, hasFocus: Boolean) -> Unit = { _, hasFocus: Boolean ->
        if (hasFocus) {
            val cursorPos = requireView().findViewById<SelectionEditText>(R.id.message_edit_text)
                .selectionEnd
            presenter.event(
                ChatEvent.InputEvent(
                    ChatInputEvent.Focused(
                        cursorPos
                    )
                )
            )
        } else presenter.mutation(ChatMutation.InputMutation(ChatInputMutation.FocusChange.LoseFocus))

        if (hasFocus) {
            streamScreenEvents.onNext(StreamScreenEvent.MessageInputClick)
        }
    }

    /**
     * Only the end of the new selection is forwarded, and the start is ignored.
     */
    private val etSelectionListener: (start: Int, end: Int) -> Unit = { _, newPos ->
        presenter.event(ChatEvent.InputEvent(ChatInputEvent.SelectionChange(newPos)))
    }

    override val title: Int = R.string.fragment_chat_title

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_chat, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before initPresenter, which reads presenterHolder, and before the
        // subscriptions below, which use the injected subjects and provider.
        Components.streamScreenComponent.getUnchecked().inject(this)
        // A fresh container for this view's lifetime. Everything subscribed from here on is added
        // to it.
        disposable = CompositeDisposable()

        // The presenter has to exist before initMessages, which hands it to the message list.
        initPresenter()
        initScrollToNewBtn()
        initMessages()
        initPinsList()
        initSendBtns()
        initSettingsBtn()
        initStickers()
        initGifts()
        initRetryViews()

        // Fades the view in only on a first creation, not when the state is being restored.
        animateIfNeeded(savedInstanceState)

        // Only keyboard visibility, sticker picks, mention picks and the chat-only mode switch are
        // relayed into the presenter. Every other stream screen event is ignored here.
        streamScreenEvents.subscribe { event ->
            when (event) {
                is StreamScreenEvent.KeyboardVisibilityChanged -> presenter.event(
                    ChatEvent.InputEvent(
                        ChatInputEvent.KeyboardVisibilityChanged(
                            event.keyboardVisible
                        )
                    )
                )

                is StreamScreenEvent.StickerClick -> {
                    presenter.mutation(
                        ChatMutation.InputMutation(
                            ChatInputMutation.SendSticker(
                                event.stickerId
                            )
                        )
                    )
                }

                is StreamScreenEvent.MentionClick -> {
                    presenter.mutation(ChatMutation.MentionClick(event.mention))
                }

                is StreamScreenEvent.OnlyChatModeChanged -> {
                    presenter.mutation(ChatMutation.OnlyChatModeChanged(event.onlyChat))
                }
                else -> Unit
            }
        }.addTo(disposable)

        longLivingEvents.subscribe { event ->
            when (event) {
                is LongLivingStreamScreenEvent.McInfoReceived -> {
                    // The same info arrives from two sources. The network flag picks which
                    // mutation the presenter gets, so it can tell fresh data apart from the stored
                    // copy.
                    if (event.fromNetwork) {
                        presenter.mutation(ChatMutation.NetworkMcInfoReceived(event.mcInfo))
                    } else {
                        presenter.mutation(ChatMutation.DbMcInfoReceived(event.mcInfo))
                    }
                }
                is LongLivingStreamScreenEvent.McInfoLoadFailed -> {
                    presenter.mutation(ChatMutation.McInfoLoadFailed)
                }
                is LongLivingStreamScreenEvent.Login -> {
                    presenter.mutation(ChatMutation.Login)
                }
                else -> Unit
            }
        }.addTo(disposable)

        // Results from other screens. When an edit-chat result reports changed settings, the list
        // models are rebuilt. A login result is published as Login on success and becomes
        // LoginCanceled otherwise. Management menu choices run on the attached manage chat
        // presenter. Chat mode results show a prompt whose cancel button restores the earlier mode
        // or delay.
        screenResultProvider.allResults.subscribe { result ->
            when (result) {
                is EditChatResult -> when {
                    result.chatSettingsChanged -> rvController.requestModelBuild()
                }
                is LoginResult -> {
                    when (result.isLogin) {
                        true -> longLivingEvents.onNext(LongLivingStreamScreenEvent.Login)
                        false -> presenter.mutation(ChatMutation.LoginCanceled)
                    }
                }
                is ChatManageEvents.ChatReplyMessage -> (manageChatPresenter as ManageChatPresenter)
                    .replyOnMessage()
                is ChatManageEvents.ChatCopyText -> (manageChatPresenter as ManageChatPresenter)
                    .copyMessage()
                is ChatManageEvents.ChatOpenProfile -> (manageChatPresenter as ManageChatPresenter)
                    .openProfile()
                is ChatManageEvents.ChatGiveModeratorRole -> (manageChatPresenter as ManageChatPresenter)
                    .giveModeratorRole()
                is ChatManageEvents.ChatRemoveModeratorRole -> (manageChatPresenter as ManageChatPresenter)
                    .removeModeratorRole()
                is ChatManageEvents.ChatUnban -> (manageChatPresenter as ManageChatPresenter)
                    .unbanUser()
                is ChatManageEvents.ChatBan -> (manageChatPresenter as ManageChatPresenter)
                    .banUser()
                is ChatModeEvents.SubModeActive -> showSubModeActive(
                    result.previousChatModeState
                )
                is ChatModeEvents.FollowModeActive -> showFollowModeActive(
                    result.previousChatModeState
                )
                is ChatModeEvents.SlowModeActive -> showSlowModeActive(
                    result.delay,
                    result.previousDelay
                )
                else -> Unit
            }
        }.addTo(disposable)

        // The two colour states handed to the scroll-to-new button component.
        val grayState = ContextCompat.getColorStateList(requireContext(), R.color.gray)
        val redState = ContextCompat.getColorStateList(requireContext(), R.color.colorAccent_dark)
        fallButtonComponent = FallButtonComponent(
            grayState,
            redState,
            view.findViewById(R.id.scroll_to_new_button)
        )

        // Gets the input field and the host activity so it can show or hide the soft keyboard when
        // renderInput passes keyboardVisible.
        keyboardComponent = KeyboardComponent(
            view.findViewById(R.id.message_edit_text),
            activity
        )

        chatHistoryComponent = ChatHistoryComponent(rvController)

        // Shows input warnings in the info text view, and renderMessage passes it the current
        // warning on each render.
        messageInfoComponent = MessageInfoComponent(view.findViewById(R.id.message_info_text))
    }

    override fun onPause() {
        // Clearing focus before pausing makes etFocusListener send LoseFocus, provided renderData
        // has reattached it.
        requireView().findViewById<SelectionEditText>(R.id.message_edit_text).clearFocus()
        super.onPause()
    }

    override fun onDestroyView() {
        // Runs before super so that requireView still returns the view. Adapters are set to null
        // so that the controllers, which are fields and outlive the view, stop referring to its
        // RecyclerViews. The scroll-to-bottom observer is unregistered from the same adapter that
        // ChatView.initialize registered it on.
        manageChatPresenter?.detachView()
        requireView().findViewById<ChatView>(R.id.messages_rv).adapter = null
        requireView().findViewById<RecyclerView>(R.id.fragment_chat_mentions_rv).adapter = null
        requireView().findViewById<WasdEpoxyRecyclerView>(R.id.chat_pins_list).clear()
        disposable.dispose()
        rvController.adapter.unregisterAdapterDataObserver(
            requireView().findViewById<ChatView>(R.id.messages_rv).scrollToBottomAdapterObserver
        )
        super.onDestroyView()
    }

    override fun onEventualDeath() {
        super.onEventualDeath()
        // The held presenter is finished only here, not in onDestroyView, so it survives view
        // recreation and ends only with the fragment itself.
        presenterHolder.get()?.finish()
    }

    /**
     * Turns the manage chat view's snackbar request into a salobar. The caption lambda is resolved
     * with this fragment's resources, and the duration is read as milliseconds.
     */
    override fun showSnackbar(text: (res: Resources) -> String, duration: Int, actionResId: Int, action: () -> Unit) {
        showSalobar(
            makeSalo(
                DefaultSaloAction(
                    captionOptionalIcon = null to ViewString.Plain(text(resources)),
                    buttonText = ViewString.Resource(actionResId),
                    action = action
                )
            ),
            SaloBarDuration.FromMillis(duration)
        )
    }

    override fun setStartManageListener(
        listener: (
            messageId: Long,
            username: String,
            role: UserRole,
            text: String,
            message: UiChatItem.UserMessage?
        ) -> Unit
    ) {
        startManageChatListener = listener
    }

    /**
     * Opens the management sheet only when a user message is supplied. When userMessage is null,
     * nothing is shown.
     */
    override fun showContextMenu(
        actions: List<ManageChatAction>,
        userName: String,
        listener: IManageChatView.ManageChatOptionSelectedListener,
        userMessage: UiChatItem.UserMessage?,
        streamId: Long?
    ) {
        userMessage?.let { message: UiChatItem.UserMessage ->
            ManageChatBottomFragment.open(
                requireFragmentManager(),
                ManageChatData(actions, message),
                streamId
            )
        }
    }

    override fun showProfileScreen(isCurrentUser: Boolean, userId: Long) {
        navigationManager.open(Screens.ProfileScreen(isCurrentUser, userId))
    }

    override fun copyTextToClipboardBuffer(text: String) {
        val clipboardManager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copied text is used both as the clip label and as its content.
        clipboardManager.setPrimaryClip(ClipData.newPlainText(text, text))
    }

    /**
     * Waits 100 ms, then switches to the main thread and sends a Reply input event with the flag
     * false. The mention list sends the same event with the flag true. The subscription is added
     * to disposable, so it is cancelled if the view is destroyed first.
     */
    override fun onReplyMessageClicked(username: String) {
        Single.just(Unit).delay(100L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).doOnSuccess {
                presenter.event(
                    ChatEvent.InputEvent(
                        ChatInputEvent.Reply(
                            username,
                            false
                        )
                    )
                )
            }.subscribe().addTo(disposable)
    }

    private fun createPresenter(): ChatPresenter {
        // The id comes from the arguments that createInstance sets, and the !! throws if the
        // fragment was created without them.
        return ChatPresenter(arguments!!.getLong(ARGS_CHANNEL_ID))
    }

    /**
     * Subscribes render to states and action to one-off actions, and returns the Disposable that
     * initPresenter adds to disposable.
     */
    private fun open(presenter: ChatPresenter) = presenter.subscribe(::render, ::action)

    private fun initPresenter() {
        // Reuses the held presenter when the view is recreated. It is only created from the
        // arguments when the holder is empty.
        presenter = presenterHolder.getOrSet(::createPresenter)!!
        open(presenter).addTo(disposable)
    }

    private fun initMessages() {
        // Binds the message list to rvController and the presenter, with padding_8 as the spacing
        // between items.
        requireView().findViewById<ChatView>(R.id.messages_rv).initialize(
            controller = rvController,
            presenter = presenter,
            itemSpaceRes = R.dimen.padding_8
        )
    }

    private fun initPinsList() {
        requireView().findViewById<WasdEpoxyRecyclerView>(R.id.chat_pins_list).run {
            // Pins scroll horizontally in a single row.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            setController(pinsController)
        }
    }

    private fun initSendBtns() {
        // Sends the field's text with only leading whitespace removed. Trailing spaces are kept.
        fun send() {
            val input = requireView().findViewById<SelectionEditText>(R.id.message_edit_text)
                .text
                .toString()
                .trimStart()
            presenter.sendMessage(input)
        }

        requireView().findViewById<ImageView>(R.id.send_btn)
            .setOnClickListener { send() }

        // The keyboard's send action sends only while the send button is enabled, but it returns
        // true either way, so the action counts as handled even when nothing is sent.
        requireView().findViewById<SelectionEditText>(R.id.message_edit_text).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (requireView().findViewById<ImageView>(R.id.send_btn).isEnabled) send()
                true
            } else {
                false
            }
        }

        // Text with sentence capitalisation, set with setRawInputType so only the type reported to
        // the keyboard changes.
        requireView().findViewById<SelectionEditText>(R.id.message_edit_text)
            .setRawInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
        // The watcher, the focus listener and the selection listener are attached here. renderData
        // later removes and reattaches them around every data render.
        requireView().findViewById<SelectionEditText>(R.id.message_edit_text)
            .addTextChangedListener(messageWatcher)
        requireView().findViewById<SelectionEditText>(R.id.message_edit_text)
            .setOnFocusChangeListener(etFocusListener)
        requireView().findViewById<SelectionEditText>(R.id.message_edit_text).selectionListener = etSelectionListener

        // Picking a suggested name sends a Reply input event with the flag true.
        mentionsController = MentionsController(resources, { username ->
            presenter.event(
                ChatEvent.InputEvent(ChatInputEvent.Reply(username, true))
            )
        })

        requireView().findViewById<RecyclerView>(R.id.fragment_chat_mentions_rv).apply {
            layoutManager = LinearLayoutManager(this@ChatFragment.context, LinearLayoutManager.VERTICAL, false)
            adapter = mentionsController.adapter
            // No item animator, so suggestion updates show at once without change animations.
            itemAnimator = null
        }
    }

    private fun initGifts() {
        view?.findViewById<ImageView>(R.id.fragment_chat_gifts_btn)?.apply {
            setOnClickListener {
                // The height of the input form in pixels, read at click time, goes along with the
                // gift click. The presenter also gets its own GiftClick mutation.
                val height = requireView().findViewById<LinearLayout>(R.id.fragment_chat_input_form).height
                streamScreenEvents.onNext(
                    StreamScreenEvent.GiftBtnClick(
                        height
                    )
                )
                presenter.mutation(ChatMutation.GiftClick)
            }
        }
    }

    private fun initRetryViews() {
        // The retry tap goes to both the stream screen and the presenter.
        requireView().findViewById<TextView>(R.id.chat_stream_retry_btn).setOnClickListener {
            streamScreenEvents.onNext(StreamScreenEvent.RetryBtnClick)
            presenter.mutation(ChatMutation.RetryClick)
        }
        // Drawing the top illustration may fail with Resources.NotFoundException, and that case
        // leaves the error text without an image.
        try {
            requireView().findViewById<TextView>(R.id.chat_stream_error_text)
                .setDrawableTop(R.drawable.error_illustration_cat)
        } catch (e: Resources.NotFoundException) {
            // The error illustration is optional
        }
    }

    private fun initScrollToNewBtn() {
        requireView().findViewById<FloatingActionButton>(R.id.scroll_to_new_button).setOnClickListener {
            // The presenter is told the list is snapped before the scroll, so the following render
            // keeps snappedToBottom in step with it.
            presenter.mutation(ChatMutation.SnapUpdate.Snapped)
            requireView().findViewById<ChatView>(R.id.messages_rv).scrollToFirst()
        }
    }

    private fun initSettingsBtn() {
        // The listener is only set in portrait. In landscape the menu button has no click handling
        // at all.
        if (resources.isPortraitOrientation()) {
            requireView().findViewById<ImageView>(R.id.fragment_chat_popup_menu_button).setOnClickListener {
                view?.let { fragmentView ->
                    fragmentView.hideKeyboard()
                    presenter.mutation(ChatMutation.SettingsClick)
                }
            }
        }
    }

    private fun initStickers() {
        // Tapping the field is reported even when it already has focus, while etFocusListener only
        // reports focus gains.
        requireView().findViewById<SelectionEditText>(R.id.message_edit_text).setOnClickListener {
            streamScreenEvents.onNext(StreamScreenEvent.MessageInputClick)
        }

        requireView().findViewById<ImageView>(R.id.fragment_chat_sticker_btn).setOnClickListener {
            streamScreenEvents.onNext(StreamScreenEvent.StickerBtnClick)
        }
    }

    private fun animateIfNeeded(savedInstanceState: Bundle?) {
        // A null savedInstanceState means a first creation. The view starts fully transparent and
        // fades to opaque over 300 ms.
        if (savedInstanceState == null) {
            view?.let { view ->
                view.alpha = 0F
                view.animate()
                    .alpha(1F)
                    .setDuration(300L)
                    .start()
            }
        }
    }

    /**
     * Placeholder states show loading or error only, and data states render everything.
     */
    fun render(state: ChatState) {
        when (state) {
            is ChatState.Placeholders -> renderPlaceholders(state)
            is ChatState.Data -> renderData(state)
        }
    }

    /**
     * Handles one-off effects from the presenter. Several of them only republish data to the
     * stream screen subjects. Actions not listed here are ignored.
     */
    fun action(action: ChatAction) {
        when (action) {
            is ChatAction.OpenSettingsMenu -> ChatSettingBottomFragment
                .open(
                    childFragmentManager,
                    Data(
                        action.settingsData.channelId,
                        action.settingsData.streamId,
                        action.settingsData.availableActions,
                        action.settingsData.menuItems,
                        action.settingsData.delaySec,
                        action.settingsData.chatModeState
                    )
                )
            is ChatAction.AttachExtraPresenters -> {
                // Keeps the management presenter so that screen results can reach it, and makes
                // this fragment its view. onDestroyView detaches it again.
                manageChatPresenter = action.manageChat
                action.manageChat.attachView(this)
            }
            is ChatAction.OpenUrl -> {
                context?.openUrl(action.url)
            }
            is ChatAction.NotifyMessageDelivered -> StreamScreenEvent.MessageDelivered
                .let { streamScreenEvents.onNext(it) }
            is ChatAction.NotifyStickersReceived -> LongLivingStreamScreenEvent
                .StickerPacksReceived(action.stickerPacks, action.fromHttp)
                .let { longLivingEvents.onNext(it) }
            is ChatAction.NotifyGiftGroupReceived -> StreamScreenEvent
                .GiftGroupReceived(action.giftGroup)
                .let { streamScreenEvents.onNext(it) }
            is ChatAction.NotifyEventGiftsReceived -> StreamScreenEvent
                .EventGifts(action.count)
                .let { streamScreenEvents.onNext(it) }
            is ChatAction.NotifyMentionsReceived -> {
                StreamScreenEvent.MentionsReceived(action.mentions).let {
                    streamScreenEvents.onNext(it)
                }
            }
            is ChatAction.ShowSubPrompt -> {
                // The prompt has a default button, a large height and an icon, and shows the
                // channel name in its text.
                showSalobar(
                    message = R.string.fragment_chat_sub_salo,
                    messageParam = action.channelName,
                    icon = R.drawable.ic_expirience,
                    saloOptions = BaseFragment.SaloOptions(),
                    saloHeight = R.dimen.salobar_height_large
                )
            }
            is ChatAction.ShowFollowPrompt -> {
                showSalobar(
                    message = R.string.fragment_chat_follow_salo,
                    messageParam = action.channelName,
                    saloOptions = BaseFragment.SaloOptions(bttnText = R.string.fragment_chat_follow_add),
                    action = {
                        presenter.mutation(ChatMutation.FollowChannel)
                    },
                    saloHeight = R.dimen.salobar_height_large
                )
            }
            is ChatAction.ShowFollowSuccess -> {
                showSalobar(
                    message = R.string.fragment_stream_info_follow_success,
                    messageParam = action.channelName,
                    saloOptions = BaseFragment.SaloOptions()
                )
                // Besides the message, the new follow status is published as a screen result for
                // other screens.
                screenResultProvider.newResult(FollowStatus(true))
            }
            is ChatAction.ScrollToMessage -> {
                // Scrolls smoothly only when the target is fewer than 100 items from the first
                // visible one. For example, with item 10 visible, target 50 (distance 40) is
                // scrolled smoothly, while target 500 (distance 490) is jumped to directly.
                requireView().findViewById<ChatView>(R.id.messages_rv)
                    .scrollTo(
                        action.messagePosition,
                        smooth = (
                            abs(
                                (requireView().findViewById<ChatView>(R.id.messages_rv).layoutManager as LinearLayoutManager)
                                    .findFirstVisibleItemPosition() - action.messagePosition
                            ) < 100
                            )
                    )
            }

            is ChatAction.SetInputDirectly -> {
                // Unlike renderData, this runs with the listeners attached, so setText goes
                // through messageWatcher and sends a NewInput mutation. The cursor is then placed
                // at the end of the new text.
                requireView().findViewById<SelectionEditText>(R.id.message_edit_text).setText(action.input)
                requireView().findViewById<SelectionEditText>(R.id.message_edit_text)
                    .setSelection(action.input.length)
            }
            else -> {}
        }
    }

    private fun renderPlaceholders(state: ChatState.Placeholders) {
        // With errorShown the spinner gives way to the error group, and otherwise the reverse.
        // Either way the input is disabled and its extra buttons are hidden.
        if (state.errorShown) {
            requireView().findViewById<ProgressBar>(R.id.chat_loading).hide()
            requireView().findViewById<Group>(R.id.chat_stream_error).show()
        } else {
            requireView().findViewById<ProgressBar>(R.id.chat_loading).show()
            requireView().findViewById<Group>(R.id.chat_stream_error).hide()
        }
        requireView().findViewById<TextView>(R.id.fragment_chat_banned_hint).hide()
        requireView().findViewById<ImageView>(R.id.fragment_chat_sticker_btn).hide()
        requireView().findViewById<ImageView>(R.id.fragment_chat_popup_menu_button).hide()
        requireView().findViewById<SelectionEditText>(R.id.message_edit_text).disable()
    }

    private fun renderData(newState: ChatState.Data) {
        // Listeners are detached while rendering so that view updates don't feed back into the presenter
        requireView().findViewById<ChatView>(R.id.messages_rv)
            .removeOnScrollListener(requireView().findViewById<ChatView>(R.id.messages_rv).rvScrollListener)
        requireView().findViewById<SelectionEditText>(R.id.message_edit_text)
            .removeTextChangedListener(messageWatcher)
        requireView().findViewById<SelectionEditText>(R.id.message_edit_text).setOnFocusChangeListener(null)
        requireView().findViewById<SelectionEditText>(R.id.message_edit_text).selectionListener = null

        // Null pin lists count as empty, so the pin row hides when neither kind is present.
        renderPins(newState.donationPins ?: emptyList(), newState.challengePins ?: emptyList())
        // The order matters within a render: the list is drawn first and the input last, because
        // renderInput reads the text just set and the send button state depends on it.
        renderChat(newState)
        renderSubMode(newState.chatModeState)
        renderInput(newState)

        // The listeners are restored in the same order they were removed, so user changes after
        // the render reach the presenter again.
        requireView().findViewById<ChatView>(R.id.messages_rv)
            .addOnScrollListener(requireView().findViewById<ChatView>(R.id.messages_rv).rvScrollListener)
        requireView().findViewById<SelectionEditText>(R.id.message_edit_text)
            .addTextChangedListener(messageWatcher)
        requireView().findViewById<SelectionEditText>(R.id.message_edit_text)
            .setOnFocusChangeListener(etFocusListener)
        requireView().findViewById<SelectionEditText>(R.id.message_edit_text).selectionListener = etSelectionListener
    }

    private fun renderInput(newState: ChatState.Data) {
        when (val inputState = newState.input) {
            is ChatInputState.Input -> {
                renderMessage(inputState)
                renderInputButtons(inputState, newState.isOwner)
                keyboardComponent.accept(inputState.keyboardVisible)

                // LoginRequestShown is sent before the prompt appears. The prompt has no timeout
                // and overwrites any current salobar. Its button opens the login screen, whose
                // answer comes back as a LoginResult, and dismissing it sends LoginCanceled.
                if (inputState.requestLogin) {
                    presenter.mutation(ChatMutation.LoginRequestShown)
                    showSalobar(
                        message = R.string.fragment_stream_login_required,
                        saloOptions = BaseFragment.SaloOptions(bttnText = R.string.common_login),
                        action = { navigationManager.open(Screens.LoginScreen()) },
                        dismiss = { presenter.mutation(ChatMutation.LoginCanceled) },
                        indefinite = true,
                        policy = SaloBarPolicy.Overwrite
                    )
                }
            }
            is ChatInputState.Banned -> renderBannedInput()
            is ChatInputState.StreamArchive -> renderArchiveInput()
        }

        // Runs for every input state, after the branch above, so the send button matches both the
        // socket and the input state.
        renderSendButton(newState.socketState.pull(), newState.input)
    }

    private fun renderPins(
        donations: List<Donation>,
        challenges: List<Challenge>
    ) {
        // The row is hidden only when both lists are empty. Otherwise the controller gets both
        // lists, even when one of them is empty.
        if (donations.isEmpty() && challenges.isEmpty()) {
            requireView().findViewById<WasdEpoxyRecyclerView>(R.id.chat_pins_list).hide()
        } else {
            requireView().findViewById<WasdEpoxyRecyclerView>(R.id.chat_pins_list).show()
            pinsController.setPins(donations, challenges)
        }
    }

    private fun renderSubMode(
        chatModeState: ChatModeState
    ) {
        // Text is set only for Followers and Subs. Any other state keeps the previous text, and
        // the label is shown for every state except AllOpen.
        when (chatModeState) {
            ChatModeState.Followers -> requireView().findViewById<TextView>(R.id.fragment_chat_subs_mode).text =
                resources.getString(R.string.fragment_chat_follow_mode_enabled)
            ChatModeState.Subs -> requireView().findViewById<TextView>(R.id.fragment_chat_subs_mode).text =
                resources.getString(R.string.fragment_chat_sub_mode_enabled)
            else -> Unit
        }
        requireView().findViewById<TextView>(R.id.fragment_chat_subs_mode)
            .show(show = chatModeState != ChatModeState.AllOpen)
    }

    private fun renderChat(chatState: ChatState.Data) {
        requireView().findViewById<ProgressBar>(R.id.chat_loading).hide()
        requireView().findViewById<Group>(R.id.chat_stream_error).hide()
        chatHistoryComponent.accept(chatState)
        requireView().findViewById<TextView>(R.id.empty_history_message).apply {
            // The empty-history text appears only when the pulled content is non-null and empty.
            // Null content hides it, as a non-empty list does. The wording depends on whether the
            // stream is live or archived.
            when (chatState.content.pull()?.isEmpty() == true) {
                true -> {
                    val stringId = when (chatState.isLive) {
                        true -> R.string.fragment_chat_live_empty_history_message
                        false -> R.string.fragment_chat_archive_empty_history_message
                    }
                    setText(stringId)
                    show()
                }
                false -> hide()
            }
        }
        fallButtonComponent.accept(chatState.scrollToNewButtonState)
        // Copies the state's snapped flag onto the list.
        requireView().findViewById<ChatView>(R.id.messages_rv).snappedToBottom = chatState.snapped
    }

    /**
     * Banned users keep the menu button, see the ban hint and cannot type. renderSendButton then
     * disables the send button.
     */
    private fun renderBannedInput() {
        requireView().findViewById<ImageView>(R.id.fragment_chat_popup_menu_button).show()
        requireView().findViewById<TextView>(R.id.fragment_chat_banned_hint).show()
        requireView().findViewById<SelectionEditText>(R.id.message_edit_text).disable()
    }

    /**
     * Archived streams keep the menu button, hide the hint and the sticker button, show the
     * archive hint text, and disable the field.
     */
    private fun renderArchiveInput() {
        requireView().findViewById<ImageView>(R.id.fragment_chat_popup_menu_button).show()
        requireView().findViewById<TextView>(R.id.fragment_chat_banned_hint).hide()
        requireView().findViewById<ImageView>(R.id.fragment_chat_sticker_btn).hide()
        requireView().findViewById<SelectionEditText>(R.id.message_edit_text)
            .setHint(R.string.fragment_chat_message_edit_hint_archive)
        requireView().findViewById<SelectionEditText>(R.id.message_edit_text).disable()
    }

    private fun renderMessage(inputState: ChatInputState.Input) {
        // Re-enables the field that the placeholder, banned or archive renders disable, and hides
        // the ban hint.
        mentionsController.setMentions(inputState.inputMentionSuggestions)
        requireView().findViewById<SelectionEditText>(R.id.message_edit_text).enable()
        requireView().findViewById<TextView>(R.id.fragment_chat_banned_hint).hide()
        messageInfoComponent.accept(inputState.warning)
    }

    private fun renderInputButtons(inputState: ChatInputState.Input, isOwner: Boolean?) {
        val menu = requireView().findViewById<ImageView>(R.id.fragment_chat_popup_menu_button)
        // The menu appears only when MENU is in the buttons, the screen is in portrait and the
        // field is empty. Typing the first character therefore hides it on the next render.
        menu.show(
            inputState.buttons.contains(ChatInputButton.MENU) &&
                resources.isPortraitOrientation() &&
                requireView().findViewById<SelectionEditText>(R.id.message_edit_text).text.isEmpty()
        )
        requireView().findViewById<LinearLayout>(R.id.send_btn_layout)
            .show(inputState.buttons.contains(ChatInputButton.SEND))
        requireView().findViewById<ImageView>(R.id.fragment_chat_sticker_btn)
            .show(inputState.buttons.contains(ChatInputButton.STICKER))
        requireView().findViewById<TextView>(R.id.send_delay)
            .show(inputState.buttons.contains(ChatInputButton.DELAY))

        requireView().findViewById<ImageView>(R.id.fragment_chat_gifts_btn).apply {
            show(inputState.buttons.contains(ChatInputButton.GIFT))
            // Gifts are enabled only when isOwner is exactly false. For true or null the button
            // stays visible if GIFT is listed, but it is disabled and drawn at half opacity.
            isEnabled = isOwner == false
            alpha = if (isOwner == false) 1.0f else 0.5f
        }
    }

    /**
     * While sending or waiting for confirmation, a spinner replaces the button. When idle, the
     * slow-mode delay text is refreshed, and an empty field hides both the button and the spinner.
     * With text typed, Connected shows the button and enables it unless there is a major warning.
     * Created, Absent and Disconnected only disable it, and other socket states leave it as it is.
     */
    private fun renderSendButton(socketState: SocketState, state: ChatInputState) {
        when (state) {
            is ChatInputState.Banned, is ChatInputState.StreamArchive -> {
                requireView().findViewById<ImageView>(R.id.send_btn).show()
                setSendButtonEnabled(false)
                requireView().findViewById<ProgressBar>(R.id.sending_progress).hide()
            }
            is ChatInputState.Input -> {
                when (state.sending) {
                    is SendingState.Sending, is SendingState.WaitingConfirmation -> {
                        requireView().findViewById<ImageView>(R.id.send_btn).hide()
                        requireView().findViewById<ProgressBar>(R.id.sending_progress).show()
                    }

                    is SendingState.Idle -> {
                        requireView().findViewById<TextView>(R.id.send_delay)
                            .text = getString(
                            R.string.fragment_chat_slow_mode_delay_sec,
                            (state.sending as SendingState.Idle).nextMessageDelay
                        )
                        if (requireView().findViewById<SelectionEditText>(R.id.message_edit_text).text.isEmpty()) {
                            requireView().findViewById<ImageView>(R.id.send_btn).hide()
                            requireView().findViewById<ProgressBar>(R.id.sending_progress).hide()
                        } else when (socketState) {
                            is SocketState.Created, is SocketState.Absent, is SocketState.Disconnected ->
                                setSendButtonEnabled(false)
                            is SocketState.Connected -> {
                                requireView().findViewById<ImageView>(R.id.send_btn).show()
                                setSendButtonEnabled(isSendButtonEnabledWithWarning(state.warning))
                                requireView().findViewById<ProgressBar>(R.id.sending_progress).hide()
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    /**
     * Only a Major warning blocks sending. Minor warnings and no warning at all leave it allowed.
     */
    private fun isSendButtonEnabledWithWarning(warning: ChatInputWarning?) = when (warning) {
        is ChatInputWarning.Major -> false
        else -> true
    }

    /**
     * The enabled flag and the icon always change together, and the keyboard send action checks
     * the same flag.
     */
    private fun setSendButtonEnabled(isEnabled: Boolean) {
        requireView().findViewById<ImageView>(R.id.send_btn).isEnabled = isEnabled

        requireView().findViewById<ImageView>(R.id.send_btn)
            .setImageResource(
                if (isEnabled) {
                    R.drawable.ic_send_active
                } else {
                    R.drawable.ic_send_passive
                }
            )
    }

    /**
     * The prompt has no timeout, and its cancel button sets the chat mode back to the one that was
     * active before.
     */
    private fun showFollowModeActive(previousChatModeState: ChatModeState) {
        showSalobar(
            message = R.string.fragment_chat_mode_follow_mode_active,
            saloOptions = BaseFragment.SaloOptions(R.string.common_cancel, R.style.TextRoboto_Body_Small_Red),
            action = { presenter.mutation(ChatMutation.SetPreviousChatMode(previousChatModeState)) },
            indefinite = true
        )
    }

    private fun showSubModeActive(previousChatModeState: ChatModeState) {
        showSalobar(
            message = R.string.fragment_chat_mode_sub_mode_active,
            saloOptions = BaseFragment.SaloOptions(R.string.common_cancel, R.style.TextRoboto_Body_Small_Red),
            action = { presenter.mutation(ChatMutation.SetPreviousChatMode(previousChatModeState)) },
            indefinite = true
        )
    }

    /**
     * Shows the new delay in the text, and cancelling sets the earlier delay back.
     */
    private fun showSlowModeActive(
        delay: Int,
        previousDelay: Int
    ) {
        showSalobar(
            message = R.string.fragment_chat_mode_slow_mode_active,
            messageParam = delay,
            saloOptions = BaseFragment.SaloOptions(R.string.common_cancel),
            action = { presenter.mutation(ChatMutation.SetPreviousSlowMode(previousDelay)) },
            indefinite = true
        )
    }

    companion object {
        private const val ARGS_CHANNEL_ID = "channel_id"

        /**
         * The only path that stores the channel id that createPresenter later reads.
         */
        fun createInstance(channelId: Long): ChatFragment = ChatFragment()
            .addArguments { putLong(ARGS_CHANNEL_ID, channelId) }
    }
}
