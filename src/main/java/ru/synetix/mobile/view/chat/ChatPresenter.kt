/*
 * Drives a chat screen as a state machine: UI calls and socket streams become ChatEvent values,
 * coeffect turns each event into a ChatMutation (attaching the latest typed text where needed),
 * update reduces the current ChatState and that mutation into a new state plus effects, and effect
 * runs those effects as Rx or coroutine work whose results re-enter through mutation. The state
 * starts as Placeholders and becomes ChatState.Data once network media-container info arrives;
 * until then most mutations are either stored for the Data state or rejected. The stream-bound
 * queries exist only after an InitWithStreamId effect has run. Socket work is split between one
 * connection subscription, a composite of per-socket streams and a give-up timer, all released in
 * finish.
 */
package ru.synetix.mobile.view.chat

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function3
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject

import java.util.Calendar
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.launch
import kotlinx.collections.immutable.toPersistentList

import ru.synetix.mobile.App
import ru.synetix.mobile.domain.model.FeatureToggleKey
import ru.synetix.mobile.domain.model.channel.Challenge
import ru.synetix.mobile.domain.model.chat.ChatCapability
import ru.synetix.mobile.domain.model.chat.ChatInputEvent
import ru.synetix.mobile.domain.model.chat.ChatInputMutation
import ru.synetix.mobile.domain.model.chat.ChatInputState
import ru.synetix.mobile.domain.model.chat.ChatItem
import ru.synetix.mobile.domain.model.chat.ConnectionEvent
import ru.synetix.mobile.domain.model.chat.SendingState
import ru.synetix.mobile.domain.model.stream.Mention
import ru.synetix.mobile.domain.usecase.ChatHistoryQuery
import ru.synetix.mobile.domain.usecase.ConnectionEventUseCase
import ru.synetix.mobile.domain.usecase.CurrentUserIdUseCase
import ru.synetix.mobile.domain.usecase.CurrentUsernameUseCase
import ru.synetix.mobile.domain.usecase.DonationsUC
import ru.synetix.mobile.domain.usecase.LoadGapQuery
import ru.synetix.mobile.domain.usecase.MessagesDecorate
import ru.synetix.mobile.domain.usecase.SendMessageQuery
import ru.synetix.mobile.domain.usecase.WasdTeamUseCase
import ru.synetix.mobile.rx.asyncProperty
import ru.synetix.mobile.rx.complete
import ru.synetix.mobile.rx.get
import ru.synetix.mobile.rx.instant
import ru.synetix.mobile.storage.repository.ICLRepository
import ru.synetix.mobile.storage.repository.IChannelRepository
import ru.synetix.mobile.storage.repository.IChatRepository
import ru.synetix.mobile.storage.repository.ICurrentUserRepository
import ru.synetix.mobile.storage.repository.IFirebaseRepository
import ru.synetix.mobile.storage.service.preference.FeatureTogglePreference
import ru.synetix.mobile.storage.service.preference.Preferences
import ru.synetix.mobile.util.anyNull
import ru.synetix.mobile.util.control.coerceNull
import ru.synetix.mobile.util.extension.list
import ru.synetix.mobile.util.extension.oneOf
import ru.synetix.mobile.util.extension.replace
import ru.synetix.mobile.util.extension.safeThrow
import ru.synetix.mobile.util.ioThread
import ru.synetix.mobile.util.mainThread
import ru.synetix.mobile.util.singleThread
import ru.synetix.mobile.util.types.Either
import ru.synetix.mobile.util.types.Left
import ru.synetix.mobile.util.types.variant1
import ru.synetix.mobile.util.types.variant2
import ru.synetix.mobile.util.types.variant3
import ru.synetix.mobile.util.types.variant4
import ru.synetix.mobile.view.channel.challengelive.UiChallengeStatus
import ru.synetix.mobile.view.chat.management.ManageChatPresenter
import ru.synetix.mobile.view.chat.settings.ChatPopupMenuItem
import ru.synetix.mobile.view.chat.settings.Data
import ru.synetix.mobile.view.chat.state.checkHashes
import ru.synetix.mobile.view.chat.state.complement
import ru.synetix.mobile.view.chat.state.getInputButtons
import ru.synetix.mobile.view.chat.state.login
import ru.synetix.mobile.view.chat.state.loginCanceled
import ru.synetix.mobile.view.chat.state.loadPage
import ru.synetix.mobile.view.chat.state.suggestMentions
import ru.synetix.mobile.view.chat.state.updateInput
import ru.synetix.mobile.view.chat.state.effects.loadGap
import ru.synetix.mobile.view.chat.state.effects.loadPage
import ru.synetix.mobile.view.chat.state.effects.sendMessage
import ru.synetix.mobile.view.common.adapter.pagination.PaginationNetworkErrorView
import ru.synetix.mobile.view.common.adapter.pagination.PaginationUnhandledErrorView
import ru.synetix.mobile.view.common.adapter.pagination.ProgressBarView
import ru.synetix.mobile.view.mvi.Mutated
import ru.synetix.mobile.view.mvisingular.CofxStatePresenter
import ru.synetix.mobile.view.stream.info.UiMediaContainerInfo
import ru.synetix.mobile.view.chat.ChatState.Placeholders

/**
 * The initial Placeholders state reads the stored login flag once, at construction. channelId
 * stays fixed for the presenter's life and feeds the queries, the settings menu data and the
 * follow effect.
 */
class ChatPresenter(private val channelId: Long) :
    CofxStatePresenter<ChatState, ChatEvent, ChatMutation, ChatAction, ChatEffect>(
        initialState = Placeholders(
            authorized = Preferences.get(Preferences.isLogin)
        )
    ) {


    /** Subscription to the socket connection events */
    private var authorizedSocketSubscription: Disposable? = null
    /**
     * The injected repositories are lateinit and are filled by the inject call in the init block
     * below; reading them earlier throws.
     */
    @field:[Inject]
    lateinit var chatRepository: IChatRepository

    @field:[Inject]
    lateinit var channelRepository: IChannelRepository

    @field:[Inject]
    lateinit var currentUserRepository: ICurrentUserRepository

    @field:[Inject]
    lateinit var clRepository: ICLRepository

    @field:[Inject]
    lateinit var firebaseRepository: IFirebaseRepository

    /**
     * These four queries are assigned only in initWithStreamId. The LoadPage, LoadGap, SendMessage
     * and socket Initialize effects read them, so an InitWithStreamId effect must run before any
     * of those; initialEffects lists it first for that reason.
     */
    private lateinit var loadGapQuery: LoadGapQuery
    private lateinit var historyQuery: ChatHistoryQuery
    private lateinit var sendMessageQuery: SendMessageQuery
    private lateinit var connectionUseCase: ConnectionEventUseCase

    /**
     * Holds the pending give-up timer, so a new StartGiveUpTimer or a CancelGiveUpTimer can
     * dispose the old one.
     */
    private var socketReconnectAttemptsSubscription: Disposable? = null
    /**
     * Holds the current slow-mode countdown; each SlowModeTimer effect disposes it before starting
     * another, so at most one countdown runs.
     */
    private var slowModeSubscription: Disposable? = null
    /**
     * Guards subscribeToDonations, which is reached from the post-update hook on every reduction
     * while the Placeholders condition holds.
     */
    private var donationsSubscribed = false
    /**
     * Holds the capability set from the last Connected socket state. getPopupMenuItems and the
     * SlowModeTimer and SettingsClick handling read this field, not the state.
     */
    private var availableActions: Set<ChatCapability> = emptySet()

    /**
     * Acts only when the set really changes: it forwards the set to the management presenter and
     * emits AvailableActionsChanged. That mutation runs through update again, whose hook calls
     * updateAvailableActions with the same set; the equality check stops that from looping.
     */
    private fun setAvailableActions(value: Set<ChatCapability>) {
        val old = availableActions
        availableActions = value

        if (old != value) {
            manageChatPresenter.setAvailableActions(availableActions)
            mutation(ChatMutation.AvailableActionsChanged(value))
        }
    }

    /**
     * Holds the text the user is typing. It starts as an empty string and this class never
     * completes or errors it, so instant() and value always have a string to give.
     */
    private val lastInput = BehaviorSubject.createDefault("")
    /**
     * Completed by the SetOwnerId effect. loadStickers and loadIsOwner read it through get() as a
     * Single, so they depend on the owner id having been set; toDataState lists SetOwnerId before
     * both effects.
     */
    private val ownerId = asyncProperty<Long>()

    /**
     * Attached to the view in onSubscribe, given the stream in initWithStreamId, and updated with
     * the capability set whenever that set changes.
     */
    private val manageChatPresenter = ManageChatPresenter()
    /**
     * Holds the per-socket message, gift and deletion streams. Connect and Disconnect use clear,
     * which disposes the contents but keeps the composite usable; only finish disposes the
     * composite itself, after which it accepts nothing new.
     */
    private val connectedSocketSubscriptions = CompositeDisposable()
    private val messagesDecorate = MessagesDecorate()
    private val donationsUC = DonationsUC()

    /**
     * Property initializers and init blocks run in declaration order, so this injection must stay
     * above the use-case fields below, which read the lateinit repositories as they are built.
     */
    init {
        App.repositoryComponent.inject(this)
    }

    private val wasdTeamUseCase = WasdTeamUseCase(chatRepository)
    private val usernameUseCase = CurrentUsernameUseCase(currentUserRepository)
    private val userIdUseCase = CurrentUserIdUseCase(currentUserRepository)

    /**
     * The three feature flags are read once, when the presenter is created; changes made later are
     * not seen by this instance.
     */
    private val isYadonatEnabled =
        FeatureTogglePreference.isFeatureEnabled(FeatureToggleKey.YADONAT)
    private val isChallengeLiveEnabled =
        FeatureTogglePreference.isFeatureEnabled(FeatureToggleKey.CHALLENGE_LIVE)
    private val showDonateButton =
        !FeatureTogglePreference.isFeatureEnabled(FeatureToggleKey.NO_DONATE_BUTTONS)

    /**
     * Hands the management presenter to the view as soon as the view subscribes.
     */
    override fun onSubscribe() {
        action(ChatAction.AttachExtraPresenters(manageChatPresenter))
    }

    /**
     * Releases the per-socket streams, the connection subscription and the give-up timer after the
     * base class has finished.
     */
    override fun finish() {
        super.finish()

        connectedSocketSubscriptions.dispose()
        clearSocketSubscriptions()
        cancelGiveUpTimer()
    }

    /**
     * Wraps a mutation in ChatEvent.Just so that results coming from effects and streams take the
     * same coeffect and update path as view events; coeffect passes Just through unchanged.
     */
    fun mutation(mutation: ChatMutation) {
        event(ChatEvent.Just(mutation))
    }

    /**
     * Only records the text. It triggers no reduction; later events read it when coeffect runs.
     */
    fun newInput(input: String) {
        lastInput.onNext(input)
    }

    /**
     * Sends the given text through the same Send mutation the input reducer handles.
     */
    fun sendMessage(input: String) {
        // The text is passed in here, so lastInput is not read.
        mutation(ChatMutation.InputMutation(ChatInputMutation.Send(input)))
    }

    // helpers to capture fresh input in coeffects
    private fun <M> withInput(convertToMutation: (String) -> M): Observable<M> =
        lastInput.instant()
            .flatMapObservable { Observable.just(convertToMutation(it)) }

    /**
     * Reads lastInput when coeffect handles the event, not when the event was created, and wraps
     * the resulting input mutation in ChatMutation.InputMutation.
     */
    private fun inputMutationWithInput(convertToMutation: (String) -> ChatInputMutation): Observable<ChatMutation> =
        withInput<ChatMutation> { ChatMutation.InputMutation(convertToMutation(it)) }

    /**
     * Each event becomes exactly one mutation. NewItem and every input event except Just get the
     * current typed text attached, so the reducer can compute mention suggestions, buttons or send
     * payloads from it without touching lastInput itself.
     */
    override fun coeffect(event: ChatEvent): Observable<ChatMutation> = when (event) {
        is ChatEvent.Just -> Observable.just(event.unpack)
        is ChatEvent.NewItem -> withInput<ChatMutation> { input -> ChatMutation.NewItem(input, event.item) }
        is ChatEvent.InputEvent -> when (val eventUnpack = event.unpack) {
            is ChatInputEvent.Just -> Observable.just<ChatMutation>(ChatMutation.InputMutation(eventUnpack.mutation))

            is ChatInputEvent.Send -> inputMutationWithInput { input -> ChatInputMutation.Send(input) }

            is ChatInputEvent.Focused -> inputMutationWithInput { input ->
                ChatInputMutation.FocusChange.Focused(input, eventUnpack.selection)
            }

            is ChatInputEvent.KeyboardVisibilityChanged -> inputMutationWithInput { input ->
                ChatInputMutation.KeyboardVisibilityChanged(input, eventUnpack.keyboardVisible)
            }

            is ChatInputEvent.Reply -> inputMutationWithInput { input ->
                ChatInputMutation.Reply(input, eventUnpack.toUsername, eventUnpack.fromSuggestions)
            }

            is ChatInputEvent.SelectionChange -> inputMutationWithInput { input ->
                ChatInputMutation.SelectionChange(input, eventUnpack.newSelection)
            }
        }
    }

    /**
     * Used only to report a mutation that the current state cannot accept.
     */
    private class ChatStateError(message: String) : Exception(message)

    /**
     * Passes the error to safeThrow; if that returns, the reducer carries on with the unchanged
     * state and null effects.
     */
    private fun stateError(state: ChatState, mutation: ChatMutation) =
        ChatStateError("State: $state, mutation: $mutation")
            .safeThrow()
            .let { state to null }

    /**
     * Placeholders accepts the mutations that store early data or move it into Data;
     * ChatState.Data handles the running chat. The pair returned always goes through the also
     * block at the end.
     */
    override fun update(state: ChatState, mutation: ChatMutation): Pair<ChatState, List<ChatEffect>?> = when (state) {

        is Placeholders -> when (mutation) {

            is ChatMutation.DbMcInfoReceived -> state.copy(streamId = mutation.mcInfo.streamId) to
                    initialEffects(mutation.mcInfo.streamId)

            is ChatMutation.NewPage ->
                state.copy(
                    content = state.content.replace(mutation.items.map(::Left).toPersistentList()),
                    mentionableUsers = state.mentionableUsers.complement(mutation.items)
                ) to null

            is ChatMutation.Donations -> state.copy(donationPins = mutation.donations) to null

            is ChatMutation.RetryClick -> {
                // Effects are re-issued only once a stream id is known; before that, the retry
                // only hides the error.
                val streamId = state.streamId

                val effects = if (streamId != null) {

                    mutableListOf<ChatEffect>().apply {

                        // The first page is requested again only if no content was ever loaded.
                        if (state.content.pull() == null) {
                            add(ChatEffect.LoadPage(0))
                        }

                        // Pins are requested again if either pin list is still null. For example,
                        // with content present and donationPins null, only LoadPins is sent.
                        if (anyNull(state.challengePins, state.donationPins)) {
                            add(ChatEffect.LoadPins(streamId))
                        }
                    }

                } else null

                // errorShown is reset whether or not any effect was produced.
                state.copy(errorShown = false) to effects
            }

            is ChatMutation.InputMutation -> {

                /* cant process input mutation until initialized
                        input is needed for requesting new page etc..
                         */

                state to null
            }

            is ChatMutation.McInfoLoadFailed ->
                state.copy(errorShown = true) to null

            is ChatMutation.Challenges ->
                state.copy(challengePins = mutation.challenges) to null

            is ChatMutation.NetworkMcInfoReceived -> {
                // If DbMcInfoReceived already supplied the stream id, initialEffects were issued
                // then; passing false keeps toDataState from sending InitWithStreamId, the first
                // page and the pins a second time.
                val wasAbsentStreamId = state.streamId == null

                toDataState(state, mutation.mcInfo, wasAbsentStreamId)
            }

            is ChatMutation.PagingNetworkError ->
                state.copy(paging = PaginationNetworkErrorView.Item().variant2()) to null

            is ChatMutation.PagingUnhandledError ->
                state.copy(paging = PaginationUnhandledErrorView.Item().variant3()) to null

            else -> stateError(state, mutation)
        }

        is ChatState.Data -> when (mutation) {
            is ChatMutation.Login -> {

                /* cant process login again in an authorized state */

                if (state.authorized) state to null
                else {
                    // getPopupMenuItems is called on the old state, whose authorized flag is still
                    // false, so true has to be passed explicitly. The socket state is reset to
                    // Absent before a new connection is opened.
                    val newState = state.copy(
                        authorized = true,
                        input = login(state.input),
                        socketState = Mutated(SocketState.Absent),
                        popupMenuItems = state
                            .getPopupMenuItems(authorized = true)
                    )

                    // After login, ownership and stickers are fetched and the socket is opened.
                    newState to listOf(
                        ChatEffect.LoadIsOwner,
                        ChatEffect.LoadStickers,
                        ChatEffect.PackedSocketEffect(SocketEffect.Initialize)
                    )
                }
            }

            is ChatMutation.DbMcInfoReceived -> {
                // cant process db mc info when already initialized
                state to null
            }

            is ChatMutation.LoginRequestShown ->
                state.copy(
                    input = when (val input = state.input) {
                        is ChatInputState.Input -> input.copy(requestLogin = false)
                        else -> state.input
                    }
                ) to null

            is ChatMutation.NetworkMcInfoReceived ->
                if (state.isLive && !mutation.mcInfo.isLive) {
                    // When a live stream ends, the input switches to the archive mode and the menu
                    // is rebuilt; isLive = false is passed because the receiver still says live.
                    state.copy(
                        input = ChatInputState.StreamArchive,
                        isLive = false,
                        popupMenuItems = state.getPopupMenuItems(isLive = false),
                        channelName = mutation.mcInfo.channelInfo.name
                    )
                } else {
                    // In every other case only the channel name is refreshed.
                    state.copy(
                        channelName = mutation.mcInfo.channelInfo.name
                    )
                } to null

            is ChatMutation.LoginCanceled ->
                state.copy(input = loginCanceled(state.input)) to null

            is ChatMutation.RequestNewPage ->
                when {
                    // A page is requested only when paging is possible and the footer is not
                    // showing a network error.
                    state.isAvailableForPaging && !state.isPagingNetworkError -> state.loadPage()
                    else -> state to null
                }

            is ChatMutation.NewPage -> {
                // NewItem inserts at index 0, so content runs newest first; older pages are
                // therefore appended at the end.
                val items = mutation.items.map(::Left)
                val newState = state.copy(
                    content = state.content.elevate { content -> (content ?: persistentListOf()).addAll(items) },
                    mentionableUsers = state.mentionableUsers.complement(
                        mutation.items
                    ),
                    paging = when {
                        // An empty page marks the end of history with FinalPage; any other page
                        // clears the paging footer, removing a spinner or error row.
                        mutation.items.isEmpty() -> FinalPage.variant4()
                        else -> null
                    }
                )

                newState to null
            }

            is ChatMutation.RetryLoadPage -> when {
                // Unlike RequestNewPage, the retry ignores the network-error flag, since it is the
                // way out of that state.
                state.isAvailableForPaging -> state.loadPage()
                else -> state to null
            }

            is ChatMutation.NewItem -> {

                // checkHashes may return effects for the new item; when it does, an action to
                // clear the input field is added after them.
                val effects = mutableListOf<ChatEffect>()

                val (inputState, hashEffect) = state.checkHashes(
                    listOf(mutation.item)
                )
                hashEffect?.let {
                    effects.addAll(it)

                    effects.add(
                        ChatEffect.ViewAction(ChatAction.SetInputDirectly.Clear)
                    )
                }

                // Mentions of the current user in the new message are reported to the view right
                // away.
                val mentions = getMentions(mutation.item.list())
                if (mentions.isNotEmpty()) {
                    effects.add(
                        ChatEffect.ViewAction(ChatAction.NotifyMentionsReceived(mentions))
                    )
                }

                // The sender is added to the users that can be mentioned before suggestions are
                // recomputed, so they can be suggested at once.
                val mentionableUsers = state.mentionableUsers.complement(listOf(mutation.item))

                // Suggestions are only available while the input is shown
                val probablyInputWithSuggestions = coerceNull {
                    (inputState as ChatInputState.Input).copy(
                        inputMentionSuggestions = suggestMentions(mutation.currentInput, mentionableUsers)
                    )
                }

                // The item goes to the top, which is the newest position; if no content exists
                // yet, the lambda receives null and adds nothing.
                state.copy(
                    content = state.content.elevate { content -> content?.add(0, Left(mutation.item)) },
                    mentionableUsers = mentionableUsers,
                    input = probablyInputWithSuggestions ?: inputState,
                    scrollToNewButtonState = state.scrollToNewButtonState.convertWithNewMessage()
                ) to effects
            }

            is ChatMutation.LoadedGap -> {

                // Works like NewItem for hashes and mentions, but without the Clear action.
                val effects = mutableListOf<ChatEffect>()

                val (inputState, hashEffect) = state.checkHashes(
                    mutation.items
                )
                hashEffect?.let(effects::addAll)

                val mentions = getMentions(mutation.items)
                if (mentions.isNotEmpty()) {
                    effects.add(
                        ChatEffect.ViewAction(ChatAction.NotifyMentionsReceived(mentions))
                    )
                }

                // The gap marker is the Right entry whose disconnectTimestamp equals sinceMillis;
                // -1 when there is no content or no match.
                val gapIndex = state.content.pull()?.indexOfFirst {
                    it is Either.Right && it.value.disconnectTimestamp == mutation.sinceMillis
                } ?: -1

                // Example: content [m3, gap(100), m1] with items [a, b] and sinceMillis 100 gives
                // index 1, then [m3, a, b, m1]. With index -1 the loaded items are not inserted.
                val items = mutation.items.map(::Left)

                state.copy(
                    content = state.content.elevate { content ->
                        // The loaded messages take the place of the gap
                        if (gapIndex >= 0) content?.removeAt(gapIndex)?.addAll(gapIndex, items) else content
                    },
                    input = inputState
                ) to effects
            }

            is ChatMutation.GapLoadingFailed -> {

                // On failure only the gap marker is removed, so the view stops showing it as
                // loading.
                val gapIndex = state.content.pull()?.indexOfFirst {
                    it is Either.Right && it.value.disconnectTimestamp == mutation.sinceMillis
                } ?: -1
                state.copy(
                    content = state.content.elevate { content ->
                        if (gapIndex >= 0) content?.removeAt(gapIndex) else content
                    }
                ) to null
            }

            is ChatMutation.DelayTimerUpdate -> {
                // Only the Input state has a send button and a delay; every other input state is
                // left as it is.
                val newState = when (val currentState = state.input) {
                    is ChatInputState.Input -> {
                        // Puts the new delay in sending first, because the button calculation
                        // below reads the sending state from the state copy.
                        val input = currentState.copy(
                            sending = SendingState.Idle(nextMessageDelay = mutation.nextMessageDelay)
                        )
                        // Two copies are needed: the first gives getInputButtons a state that
                        // already has the new delay, and the second stores the buttons it computes
                        // for the current typed text.
                        state
                            .copy(input = input)
                            .let {
                                it.copy(
                                    input = input.copy(
                                        buttons = it.getInputButtons(
                                            currentInput = lastInput.value!!,
                                        )
                                    )
                                )
                            }
                    }
                    else -> state
                }
                // No effects; the view redraws from the new buttons.
                newState to null
            }

            is ChatMutation.SnapUpdate ->
                state.copy(
                    scrollToNewButtonState = state.scrollToNewButtonState.convert(mutation.snapped),
                    snapped = mutation.snapped
                ) to null

            is ChatMutation.PagingNetworkError ->
                state.copy(paging = PaginationNetworkErrorView.Item().variant2()) to null

            is ChatMutation.PagingUnhandledError ->
                state.copy(paging = PaginationUnhandledErrorView.Item().variant3()) to null

            is ChatMutation.InputMutation -> {
                // Input handling is delegated to updateInput, which returns both the new input
                // state and any effects such as sending.
                val (newInput, effect) = state.updateInput(mutation.dematerialize())

                state.copy(input = newInput) to effect
            }

            is ChatMutation.SocketMutation ->
                updateSocket(state, mutation)

            is ChatMutation.Nop ->
                state to null
            is ChatMutation.GiftClick -> {
                // Opening gifts hides the keyboard.
                val input = hideKeyboard(state.input)
                state.copy(
                    input = input
                ) to null
            }
            is ChatMutation.Donations ->
                state.copy(
                    donationPins = mutation.donations
                ) to null
            is ChatMutation.DonationReceived ->
                state to ChatEffect.AddDonation(mutation.donation).list()
            is ChatMutation.Challenges -> {
                // With the challenge feature off, any pin list is replaced by an empty one.
                val challenges =
                    if (isChallengeLiveEnabled) {
                        mutation.challenges
                    } else {
                        emptyList()
                    }
                state.copy(
                    challengePins = challenges
                ) to null
            }
            is ChatMutation.ChallengeReceived -> {
                // Does nothing when the challenge feature is off.
                if (isChallengeLiveEnabled) {
                    val existingReceivedChallenge = state.challengePins?.find {
                        it.id == mutation.challenge.id
                    }
                    // Only fundraising, group-open and open challenges are shown as pins.
                    val shouldShow = mutation.challenge.status.oneOf(
                        Challenge.Status.FUNDRAISING,
                        Challenge.Status.GROUP_OPEN,
                        Challenge.Status.OPEN,
                    )

                    // A null pin list becomes a list here, so after this mutation challengePins is
                    // never null.
                    val challenges = state.challengePins.orEmpty().toMutableList()

                    // New and showable is appended; known and no longer showable is removed; known
                    // and showable is replaced by the fresh copy. A new challenge that is not
                    // showable leaves the list as it was.
                    when {
                        existingReceivedChallenge == null && shouldShow ->
                            challenges.add(mutation.challenge)
                        existingReceivedChallenge != null && shouldShow.not() ->
                            challenges.remove(existingReceivedChallenge)
                        existingReceivedChallenge != null && shouldShow ->
                            challenges.replace(existingReceivedChallenge, mutation.challenge)
                    }
                    state.copy(
                        challengePins = challenges
                    ) to null
                } else {
                    state to null
                }
            }
            is ChatMutation.ChallengeDonationReceived -> {
                // Updates only the fund of the matching pin; donations for unknown challenge ids
                // are ignored.
                if (isChallengeLiveEnabled) {
                    val existingReceivedChallenge = state.challengePins?.find {
                        it.id == mutation.challengeDonation.challengeId
                    }
                    val newReceivedChallenge = existingReceivedChallenge?.copy(
                        fund = mutation.challengeDonation.fund
                    )
                    if (existingReceivedChallenge == null || newReceivedChallenge == null) {
                        state to null
                    } else {
                        val challenges = state.challengePins.orEmpty().toMutableList()
                        challenges.replace(existingReceivedChallenge, newReceivedChallenge)
                        state.copy(
                            challengePins = challenges
                        ) to null
                    }
                } else {
                    state to null
                }
            }
            is ChatMutation.ChallengeButtonClick -> {
                // Finds the chat card for the clicked challenge among the Left entries of content.
                val message = state.content
                    .pull()
                    ?.firstOrNull {
                        val item = (it as? Either.Left<*>)?.value
                        if (item is UiChatItem.Challenge) {
                            item.challenge.id == mutation.challengeId
                        } else {
                            false
                        }
                    }

                // A click for a card that is no longer in content is reported as a state error.
                if (message == null) {
                    stateError(state, mutation)
                } else {

                // The predicate above matched only Left values holding a Challenge item, so these
                // casts hold.
                val item = message as Either.Left<UiChatItem>
                val challenge = (item.value as UiChatItem.Challenge).challenge

                when (mutation.button) {
                    // SPONSOR opens the donation link; without a link there are no effects.
                    UiChallengeStatus.Button.SPONSOR -> {
                        state to challenge.donationUrl?.let {
                            ChatEffect.ViewAction(ChatAction.OpenUrl(it)).list()
                        }
                    }
                    // ACCEPT and DECLINE_BEFORE_START remove the card at once and send the
                    // request; every other button is ignored.
                    UiChallengeStatus.Button.ACCEPT -> {
                        state.copy(
                            content = state.content.elevate { content -> content?.remove(item) },
                        ) to ChatEffect.AcceptChallenge(mutation.challengeId).list()
                    }
                    UiChallengeStatus.Button.DECLINE_BEFORE_START -> {
                        state.copy(
                            content = state.content.elevate { content -> content?.remove(item) },
                        ) to ChatEffect.DeclineChallenge(mutation.challengeId).list()
                    }
                    else -> state to null
                }
                }
            }
            is ChatMutation.MentionClick -> {
                // Finds the text message the mention refers to; -1 when it is not present or no
                // content has loaded, and that value is still sent to the view.
                val index = state.content.pull()?.indexOfFirst {
                    it.fold(
                        { chatItem -> chatItem is UiChatItem.UserMessage.Text && chatItem.id == mutation.mention.messageId },
                        { false }
                    )
                } ?: -1
                state to ChatEffect.ViewAction(ChatAction.ScrollToMessage(index)).list()
            }
            is ChatMutation.OnlyChatModeChanged ->
                state.copy(
                    popupMenuItems = state.getPopupMenuItems(
                        onlyChatMode = mutation.onlyChatMode
                    )
                ) to null
            is ChatMutation.AvailableActionsChanged ->
                state.copy(
                    popupMenuItems = state.getPopupMenuItems()
                ) to null
            is ChatMutation.McInfoLoadFailed -> state to null
            is ChatMutation.UserBanReceived ->
                state.copy(
                    content = state.content.elevate { content ->
                        content?.removeAll { either ->
                            val message = (either as? Either.Left<*>)?.value as? UiChatItem.UserMessage
                            // Every user message from the banned user is removed; the ban notice
                            // itself arrives separately as a chat item from receiveMessages.
                            message != null && message.userId == mutation.userBan.userId
                        }
                    }
                ) to null
            is ChatMutation.MessageDeleteReceived -> {
                // An empty id list clears the whole chat; otherwise only user messages with a
                // listed id are removed.
                if (mutation.messageDelete.ids.isEmpty()) {
                    state.copy(content = state.content.elevate { content -> content?.clear() }) to null
                } else {
                    state.copy(
                        content = state.content.elevate { content ->
                            content?.removeAll { either ->
                                val message = (either as? Either.Left<*>)?.value as? UiChatItem.UserMessage
                                message != null && message.id in mutation.messageDelete.ids
                            }
                        }
                    ) to null
                }
            }
            is ChatMutation.SetPreviousChatMode -> {
                // Asks the repository to restore the chat mode given in the mutation for this
                // stream.
                state to ChatEffect.PreviousChatMode(
                    state.streamId,
                    mutation.previousState
                ).list()
            }
            is ChatMutation.SetPreviousSlowMode -> {
                // Asks the repository to restore the slow-mode delay given in the mutation.
                state to ChatEffect.PreviousSlowModeDelay(
                    state.streamId,
                    mutation.previousDelay
                ).list()
            }
            is ChatMutation.SettingsClick -> {
                // The slow-mode delay is taken from the socket only while connected; otherwise 0
                // is sent.
                val socketState = state.socketState.pull()
                val slowModeSec = when (socketState) {
                    is SocketState.Connected -> socketState.slowModeSec
                    else -> 0
                }
                val settingsArg = Data(
                    channelId = channelId,
                    streamId = state.streamId,
                    availableActions = availableActions,
                    menuItems = state.popupMenuItems,
                    delaySec = slowModeSec,
                    chatModeState = state.chatModeState
                )
                // The action is sent straight from the reducer rather than as an effect, so it
                // fires each time this mutation is reduced.
                action(ChatAction.OpenSettingsMenu(settingsArg))
                state to null
            }
            is ChatMutation.FollowChannel -> {
                // The channel name is carried along so that the success message can name the
                // channel.
                state to ChatEffect.AddToFollow(
                    channelId,
                    state.channelName
                ).list()
            }
            is ChatMutation.IsOwner -> {
                // Menu items are recomputed through updateSubmode with the current socket state
                // and the ownership flag.
                val isOwner = mutation.isOwner
                val items = state.popupMenuItems.updateSubmode(state.socketState.pull(), isOwner)
                state.copy(
                    isOwner = isOwner,
                    popupMenuItems = items,
                ) to null
            }
            else -> stateError(state, mutation)
        }
    }.also {
        // Runs after every reduction in both branches: it may start the donation subscription and
        // syncs the capability set from the new socket state.
        val newState = it.first
        subscriptions(newState)
        updateAvailableActions(newState)
    }

    /**
     * Only a Data state with a Connected socket changes the set; in any other state the previous
     * set is kept.
     */
    private fun updateAvailableActions(newState: ChatState) {
        if (newState is ChatState.Data) {
            val socketState = newState.socketState.pull()
            if (socketState is SocketState.Connected) {
                setAvailableActions(socketState.availableActions)
            }
        }
    }

    /**
     * Runs each effect; effects that produce a result turn it into a mutation through
     * handleFutureMutation or mutation.
     */
    override fun effect(effect: ChatEffect) {
        when (effect) {

            is ChatEffect.LoadPage ->
                loadPage(
                    historyQuery = historyQuery,
                    wasdTeamUseCase = wasdTeamUseCase,
                    usernameUseCase = usernameUseCase,
                    offset = effect.offset,
                    isYaDonateEnabled = isYadonatEnabled,
                ).let(::handleFutureMutation)

            is ChatEffect.LoadGap ->
                loadGap(
                    loadGapQuery,
                    wasdTeamUseCase,
                    usernameUseCase,
                    since = effect.sinceMillis
                ).let(::handleFutureMutation)

            is ChatEffect.InitWithStreamId -> initWithStreamId(effect.streamId)

            is ChatEffect.SendMessage -> {
                // Sending runs on the io scheduler; the resulting mutation reports delivery or
                // failure.
                val single = sendMessage(
                    sendMessageQuery = sendMessageQuery,
                    payload = effect.payload,
                    userIdUseCase = userIdUseCase,
                    socketId = effect.socketId
                ).subscribeOn(ioThread())

                handleFutureMutation(single)
            }

            is ChatEffect.MessageDelivered -> {
                // The input is cleared through the reducer before the view is told the message was
                // delivered.
                mutation(ChatMutation.InputMutation(ChatInputMutation.InputCleared))
                action(ChatAction.NotifyMessageDelivered)
            }

            is ChatEffect.SetOwnerId ->
                ownerId.complete(effect.ownerId)

            is ChatEffect.AcceptChallenge ->
                acceptChallenge(effect.challengeId).let(::handleFutureMutation)

            is ChatEffect.DeclineChallenge ->
                declineChallenge(effect.challengeId).let(::handleFutureMutation)

            is ChatEffect.LoadPins -> loadPins(effect.streamId)

            is ChatEffect.LoadIsOwner -> loadIsOwner()

            is ChatEffect.AddDonation -> donationsUC.addDonation(effect.donation)

            is ChatEffect.LoadStickers -> loadStickers()

            is ChatEffect.ViewAction -> action(effect.action)

            is ChatEffect.SlowModeTimer -> {
                // Stops any previous countdown so that two timers never update the delay together.
                slowModeSubscription?.dispose()

                when {
                    // Without WRITE_NO_DELAY, each delay value from the timer becomes a
                    // DelayTimerUpdate, and the timer is disposed once it reaches 0 or below. With
                    // that capability the delay is set to 0 at once.
                    !availableActions.contains(ChatCapability.WRITE_NO_DELAY) -> {
                        slowModeSubscription =
                            startDelayTimer(effect.timerSec)
                                .executeSafely { delay ->
                                    if (delay <= 0) {
                                        slowModeSubscription?.dispose()
                                    }
                                    mutation(ChatMutation.DelayTimerUpdate(delay))
                                }
                    }
                    else -> mutation(ChatMutation.DelayTimerUpdate(0))
                }
            }

            is ChatEffect.PreviousChatMode -> {
                // Neither revert request turns its result into a mutation.
                chatRepository
                    .switchSubMode(effect.streamId, effect.previousState)
                    .execute()
            }

            is ChatEffect.PreviousSlowModeDelay -> {
                chatRepository
                    .changeChatDelay(effect.streamId, effect.delay)
                    .execute()
            }

            is ChatEffect.AddToFollow -> {
                // On success the view shows a follow confirmation naming the channel; errors go to
                // safeThrow.
                channelRepository
                    .followChannel(effect.channelId)
                    .execute(
                        onComplete = {
                            action(ChatAction.ShowFollowSuccess(effect.channelName))
                        },
                        onError = { it.safeThrow() }
                    )
            }

            is ChatEffect.PackedSocketEffect -> {
                when (effect.unpack) {
                    is SocketEffect.Initialize -> {
                        // Drops any previous connection stream so that only one connection
                        // subscription exists at a time.
                        clearSocketSubscriptions()

                        // Each connection event is reduced as a SocketMutation; openSocket already
                        // turns an error into GiveUp.
                        authorizedSocketSubscription = openSocket().subscribe(
                            this::mutation,
                            { it.safeThrow() }
                        )
                    }

                    is SocketEffect.Connect -> {

                        // Streams bound to an earlier socket id are dropped before the three
                        // streams for the new id are added.
                        connectedSocketSubscriptions.clear()

                        connectedSocketSubscriptions.addAll(
                            receiveMessages(effect.unpack.socketId),
                            receiveGifts(effect.unpack.socketId),
                            getDeletedMessage(effect.unpack.socketId)
                        )
                    }

                    is SocketEffect.Disconnect -> {
                        // The composite stays usable for the next Connect.
                        clearConnectedSocketSubscriptions()
                    }

                    is SocketEffect.StartGiveUpTimer -> {
                        // Cancelling first restarts the countdown instead of running two timers;
                        // when it fires, the timer posts a GiveUp socket mutation.
                        cancelGiveUpTimer()
                        socketReconnectAttemptsSubscription = startGiveUpTimer()
                            .subscribe(this::mutation)
                    }

                    is SocketEffect.CancelGiveUpTimer -> cancelGiveUpTimer()
                }
            }
        }
    }

    /**
     * Starts the donation stream while the chat is still in Placeholders with isLive unknown and
     * no error shown; the flag inside subscribeToDonations makes this happen at most once.
     */
    private fun subscriptions(newState: ChatState) {
        if (newState is Placeholders && newState.isLive == null && !newState.errorShown) {
            subscribeToDonations()
        }
    }

    /**
     * Runs the Single and reduces its result through mutation.
     */
    private fun <M : ChatMutation> handleFutureMutation(single: Single<M>) =
        single.execute(::mutation)

    /**
     * Disposes the connection subscription and forgets it, so a second call does nothing.
     */
    private fun clearSocketSubscriptions() {
        authorizedSocketSubscription?.dispose()
        authorizedSocketSubscription = null
    }

    /**
     * Clears rather than disposes, so later Connect effects can add streams again.
     */
    private fun clearConnectedSocketSubscriptions() {
        connectedSocketSubscriptions.clear()
    }

    /**
     * An error on the connection stream becomes a single GiveUp event, so the reducer sees a
     * connection outcome instead of a stream error.
     */
    private fun openSocket(): Observable<ChatMutation> =
        connectionUseCase.execute()
            .onErrorReturn { ConnectionEvent.GiveUp }
            .map<ChatMutation>(ChatMutation::SocketMutation)

    /**
     * After GiveUpReconnectTime, 300,000 ms, the reconnect attempts are abandoned with a GiveUp
     * socket mutation.
     */
    private fun startGiveUpTimer(): Single<ChatMutation> =
        Single.timer(GiveUpReconnectTime, TimeUnit.MILLISECONDS)
            .map<ChatMutation> { ChatMutation.SocketMutation(ConnectionEvent.GiveUp) }

    private fun cancelGiveUpTimer() {
        socketReconnectAttemptsSubscription?.dispose()
        socketReconnectAttemptsSubscription = null
    }

    /**
     * Each live message is combined with the team ids and the current username and decorated;
     * first() takes the single decorated item produced from the one-item list.
     */
    private fun receiveMessages(socketId: Long): Disposable =
        Flowable.combineLatest(
            chatRepository.getLiveMessage(socketId),
            wasdTeamUseCase.execute().toFlowable(),
            usernameUseCase.execute().toFlowable(),
            Function3 { message: ChatItem, wasdTeam: Set<Long>, username: String ->
                messagesDecorate.execute(
                    listOf(message),
                    MessagesDecorate.Data(
                        wasdTeamIds = wasdTeam,
                        currentUsername = username
                    )
                ).first()
            })
            .map<UiChatItem>(ChatMapper::getMessage)
            .mergeWith(chatRepository.getChatEvents(socketId).map(ChatMapper::getMessage))
            .mergeWith(
                chatRepository.getChatChallenges(socketId)
                    .doOnNext {
                        // Every challenge update and challenge donation is reduced as a mutation;
                        // only those that pass ChallengeEitherPredicate also appear as chat items.
                        it.fold(
                            { challenge -> mutation(ChatMutation.ChallengeReceived(challenge)) },
                            { donation -> mutation(ChatMutation.ChallengeDonationReceived(donation)) }
                        )
                    }
                    .filter(ChallengeEitherPredicate)
                    .map(ChallengeEitherMapper)
            )
            .mergeWith(
                if (isYadonatEnabled) {
                    // Donations update the pins through DonationReceived and are shown as chat
                    // items, but only with the donation feature on.
                    chatRepository.getChatDonations(socketId)
                        .doOnNext { donation ->
                            mutation(ChatMutation.DonationReceived(donation))
                        }.map(ChatMapper::getMessage)
                } else {
                    // With the feature off this source adds nothing to the merge.
                    Flowable.empty()
                }
            )
            .mergeWith(chatRepository.getSkinswipe(socketId).map(ChatMapper::getMessage))
            .mergeWith(
                chatRepository.getChatSubscriptions(socketId)
                    .map(ChatMapper::getMessage)
            )
            .mergeWith(
                chatRepository.getBanUserNotifications(socketId)
                    .doOnNext { mutation(ChatMutation.UserBanReceived(it)) }
                    .map(ChatMapper::getMessage)
            )
            .map<ChatEvent> { ChatEvent.NewItem(it) }
            .retry()
            .subscribe(this::event, { err -> err.safeThrow() })

    /**
     * Each gift group is reported to the view; event gifts, when present, get an extra action.
     */
    private fun receiveGifts(socketId: Long) =
        chatRepository.getGifts(socketId)
            .retry()
            .subscribeBy(
                onNext = { gifts ->
                    action(ChatAction.NotifyGiftGroupReceived(gifts))

                    gifts.marchEventGifts?.also {
                        // Sent after the general gift notice.
                        action(ChatAction.NotifyEventGiftsReceived(it))
                    }
                },
            )

    /**
     * Deletion notices are subscribed on the single-thread scheduler and reduced as
     * MessageDeleteReceived; retry resubscribes after errors.
     */
    private fun getDeletedMessage(socketId: Long) =
        chatRepository.getMessageDeleteNotifications(socketId)
            .retry()
            .subscribeOn(singleThread())
            .subscribe {
                // An empty id list in the notice clears the whole chat in the reducer.
                mutation(ChatMutation.MessageDeleteReceived(it))
            }

    /**
     * Waits for the owner id, loads that owner's sticker packs and delivers them to the view on
     * the main thread.
     */
    private fun loadStickers() {
        ownerId.get()
            .flatMap { chatRepository.getStickerPacks(it) }
            .map { stickerPacks -> stickerPacks.toList() }
            .observeOn(mainThread())
            .execute(
                { action(ChatAction.NotifyStickersReceived(it, fromHttp = true)) },
                { it.safeThrow() }
            )
    }

    /**
     * Emits true when the current user id equals the channel owner id, for example user 42 and
     * owner 42. It waits for both values.
     */
    private fun loadIsOwner() {
        val single = Single.zip(
            userIdUseCase.execute(),
            ownerId.get(),
            BiFunction { userId: Long, ownerId: Long -> userId == ownerId }
        )
        // Only a success is reduced; the flag then rebuilds the menu.
        single.execute(onSuccess = { isOwner ->
            mutation(ChatMutation.IsOwner(isOwner))
        })
    }

    /**
     * Nothing is loaded when both the donation and challenge features are off.
     */
    private fun loadPins(streamId: Long) {
        if (isYadonatEnabled || isChallengeLiveEnabled) {
            chatRepository
                .loadChatPins(streamId)
                .executeSafely {
                    // The pins response is destructured into donations first and challenges
                    // second.
                    val (donations, challenges) = it

                    if (isYadonatEnabled) {
                        // Donations go to the donation use case rather than into a mutation; the
                        // subscription from subscribeToDonations then delivers them as a Donations
                        // mutation.
                        donationsUC.setDonations(donations)
                    }

                    // Only fundraising, open and group-open challenges are kept, the same statuses
                    // ChallengeReceived treats as showable.
                    val activeChallenges = challenges.filter {
                        it.status.oneOf(
                            Challenge.Status.FUNDRAISING,
                            Challenge.Status.OPEN,
                            Challenge.Status.GROUP_OPEN,
                        )
                    }

                    mutation(ChatMutation.Challenges(activeChallenges))
                }
        }
    }

    /**
     * The flag is set before subscribing, so repeated calls from the post-update hook never open a
     * second subscription.
     */
    private fun subscribeToDonations() {
        if (donationsSubscribed) return
        donationsSubscribed = true
        donationsUC.run()
            .executeSafely {
                mutation(ChatMutation.Donations(it))
            }
    }

    /**
     * Bridges the suspend repository call into a Single by launching a coroutine on the presenter.
     * tryOnError drops the error if the Single was already disposed instead of routing it to the
     * global handler.
     */
    private fun acceptChallenge(challengeId: String): Single<ChatMutation> =
        Single
            .create<Challenge> { emitter ->
                launch {
                    try {
                        // The accepted challenge comes back as ChallengeReceived, so the pins pick
                        // up its new status; any failure becomes Nop.
                        emitter.onSuccess(clRepository.acceptChallenge(challengeId))
                    } catch (e: Exception) {
                        emitter.tryOnError(e)
                    }
                }
            }
            .map<ChatMutation> { ChatMutation.ChallengeReceived(it) }
            .onErrorReturn { ChatMutation.Nop }

    /**
     * Decline uses the same coroutine bridge, but success and failure both end as Nop; the card
     * was already removed by the reducer.
     */
    private fun declineChallenge(challengeId: String): Single<ChatMutation> =
        Single
            .create<Unit> { emitter ->
                launch {
                    try {
                        clRepository.declineChallengeBeforeStart(challengeId)
                        emitter.onSuccess(Unit)
                    } catch (e: Exception) {
                        emitter.tryOnError(e)
                    }
                }
            }
            .map<ChatMutation> { ChatMutation.Nop }
            .onErrorReturn { ChatMutation.Nop as ChatMutation }

    /**
     * Collects mentions of the current user from text messages only; other item kinds are skipped.
     */
    private fun getMentions(items: List<UiChatItem>): List<Mention> =
        mutableListOf<Mention>().apply {
            items.forEach { item ->
                when (item) {
                    is UiChatItem.UserMessage.Text -> {
                        // A null or empty username yields null, so no mention is possible;
                        // otherwise the handle is the at sign plus the name.
                        val currentUserName = item.currentUserName
                            ?.let { name ->
                                name.takeIf { it.isNotEmpty() }
                            }
                            ?.let { "@${item.currentUserName}" }
                        // Example: name ann and text "@ann hi" gives handle "@ann" of length 4,
                        // and the text is cut from index 5 to "hi". "@ann" alone or "hi @ann" is
                        // kept whole.
                        if (currentUserName != null && item.text.contains(currentUserName)) {
                            add(
                                Mention(
                                    messageId = item.id,
                                    text = if (item.text.trim() != currentUserName &&
                                        item.text.startsWith(currentUserName)
                                    ) {
                                        item.text.subSequence(
                                            startIndex = currentUserName.length + 1,
                                            endIndex = item.text.length
                                        ).toString()
                                    } else item.text.toString(),
                                    receivedTime = Calendar.getInstance(),
                                )
                            )
                        }
                    }
                    else -> {}
                }
            }
        }

    /**
     * Builds the Data state from Placeholders, carrying over the loaded content, pins and
     * mentionable users, and lists the effects needed to start the chat.
     */
    private fun toDataState(
        state: Placeholders,
        mcInfo: UiMediaContainerInfo,
        initEffects: Boolean
    ): Pair<ChatState.Data, List<ChatEffect>> {

        val newState = mcInfo.run {

            // Only a live stream gets an editable input; otherwise the chat is shown as an
            // archive.
            val inputState = if (isLive) ChatInputState.Input() else ChatInputState.StreamArchive

            val dataState = ChatState.Data(
                streamId = streamId,
                isLive = isLive,
                authorized = state.authorized,
                content = state.content,
                mentionableUsers = state.mentionableUsers.builder().apply {
                    // The channel owner is always mentionable, keyed by their username.
                    put(mcInfo.userTag.username, Mentionable.Owner(mcInfo.userTag.username))
                }.build(),
                donationPins = state.donationPins,
                challengePins = state.challengePins,
                paging = when {
                    // An existing paging marker, such as an error row, is kept; a spinner is shown
                    // only while no content has arrived.
                    state.paging != null -> state.paging
                    state.content.pull() == null -> ProgressBarView.Item().variant1()
                    else -> null
                },
            )

            // SetOwnerId is listed before LoadIsOwner so the owner id can be supplied to the
            // ownership check.
            val effects = mutableListOf<ChatEffect>(
                ChatEffect.SetOwnerId(mcInfo.userTag.userId),
                ChatEffect.LoadIsOwner
            )

            // initEffects is true only when no stream id came from the database info earlier.
            if (initEffects) {
                effects.addAll(initialEffects(mcInfo.streamId))
            }

            // Stickers are loaded only for a logged-in user, and the socket is opened only for a
            // live stream.
            if (mcInfo.isLive) {
                if (state.authorized) effects.add(ChatEffect.LoadStickers)
                effects.add(ChatEffect.PackedSocketEffect(SocketEffect.Initialize))
            }

            // Buttons are computed for empty text, since the user has typed nothing yet, and the
            // menu is built from the new state.
            dataState.copy(
                input = when (inputState) {
                    is ChatInputState.Input -> inputState.copy(buttons = dataState.getInputButtons(""))
                    else -> inputState
                },
                popupMenuItems = dataState.getPopupMenuItems()
            ) to effects
        }

        return newState
    }

    /**
     * Parameters default to the receiver's values; callers override one when the receiver does not
     * yet hold the new value. Capabilities come from the presenter's availableActions field.
     */
    private fun ChatState.Data.getPopupMenuItems(
        onlyChatMode: Boolean = this.onlyChatMode,
        authorized: Boolean = this.authorized,
        isLive: Boolean = this.isLive,
    ): List<ChatPopupMenuItem> {
        val items =
            mutableListOf<ChatPopupMenuItem>()
        val socketState = this.socketState.pull()

        // Example: authorized, live, capabilities containing only BAN_USER, onlyChatMode false and
        // no connection gives USER_LIST, CHAT_SETTINGS and ONLY_CHAT_MODE.
        if (authorized) {
            if (isLive) {
                // The management item needs both ASSIGN_MODERATORS and BAN_USER; a user who lacks
                // either gets the plain user list.
                if (availableActions.contains(ChatCapability.ASSIGN_MODERATORS) &&
                    availableActions.contains(ChatCapability.BAN_USER)
                ) {
                    items.add(ChatPopupMenuItem.CHAT_MANAGEMENT)
                } else {
                    items.add(ChatPopupMenuItem.USER_LIST)
                }
            }
            items.add(ChatPopupMenuItem.CHAT_SETTINGS)
        }
        if (!onlyChatMode) {
            items.add(ChatPopupMenuItem.ONLY_CHAT_MODE)
        }
        // Submode items are only carried over from the current list; this function never adds them
        // on its own.
        if (popupMenuItems.contains(ChatPopupMenuItem.SUBMODE_SWITCH)) {
            items.add(ChatPopupMenuItem.SUBMODE_SWITCH)
        }
        if (popupMenuItems.contains(ChatPopupMenuItem.SUBMODE_DISABLE)) {
            items.add(ChatPopupMenuItem.SUBMODE_DISABLE)
        }
        // Both the slow-mode switch and the chat-mode item need a connected socket that grants
        // WRITE_NO_DELAY.
        if (socketState is SocketState.Connected &&
            socketState.availableActions.contains(ChatCapability.WRITE_NO_DELAY)
        ) {
            items.add(ChatPopupMenuItem.SLOWMODE_SWITCH)
        }
        if (socketState is SocketState.Connected &&
            socketState.availableActions.contains(ChatCapability.WRITE_NO_DELAY)
        ) {
            items.add(ChatPopupMenuItem.CHAT_MODE)
        }
        return items
    }

    /**
     * Only the Input state has a keyboard flag; other input states are returned as given.
     */
    private fun hideKeyboard(keyboardState: ChatInputState): ChatInputState {
        return when (val input = keyboardState) {
            is ChatInputState.Input -> {
                input.copy(keyboardVisible = false)
            }
            else -> keyboardState
        }
    }

    /**
     * InitWithStreamId comes first because the first page load reads the history query it creates.
     */
    private fun initialEffects(streamId: Long): List<ChatEffect> =
        listOf(
            ChatEffect.InitWithStreamId(streamId),
            ChatEffect.LoadPage(offset = 0),
            ChatEffect.LoadPins(streamId)
        )

    /**
     * Builds every stream-bound query for the given stream; a second call replaces them with new
     * instances.
     */
    private fun initWithStreamId(streamId: Long) {
        historyQuery = ChatHistoryQuery(
            streamId = streamId,
            chatRepository = chatRepository
        )

        sendMessageQuery = SendMessageQuery(
            streamId = streamId,
            channelId = channelId,
            chatRepository = chatRepository
        )

        connectionUseCase = ConnectionEventUseCase(
            streamId = streamId,
            channelId = channelId,
            chatRepository = chatRepository
        )

        loadGapQuery = LoadGapQuery(
            streamId = streamId,
            chatRepository = chatRepository,
        )

        // The management presenter gets the same channel and stream.
        manageChatPresenter.init(true, channelId, streamId)
    }

    companion object {

        /**
         * Five minutes in milliseconds: 5 × 60 × 1,000 = 300,000.
         */
        private const val GiveUpReconnectTime = 5 * 60 * 1_000L
    }
}
