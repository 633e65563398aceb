/*
 * Drives the stream screen as a state machine: screen events, long-living events and player
 * updates become StreamMutation values, update turns each mutation and the current state into a
 * new state plus a list of effects, and effect runs those effects as repository calls, use cases,
 * player mutations or view actions. Loading starts in Placeholders and switches to Data once
 * enough is known. Data then reacts to clicks, live-status changes, gifts, mentions and keyboard
 * changes. Results from the asynchronous work come back into the same cycle as new mutations. The
 * subscription set and the league and coin disposables are torn down and rebuilt on demand.
 */
package ru.synetix.mobile.view.stream

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.AsyncSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.synetix.analytics.Analytics
import ru.synetix.mobile.App
import ru.synetix.mobile.domain.error.ChannelBannedError
import ru.synetix.mobile.domain.error.StorageError
import ru.synetix.mobile.domain.model.FeatureToggleKey
import ru.synetix.mobile.domain.model.channel.Channel
import ru.synetix.mobile.domain.model.channel.FollowState
import ru.synetix.mobile.domain.model.stream.GiftGroup
import ru.synetix.mobile.domain.model.stream.Tag
import ru.synetix.mobile.domain.usecase.IsCurrentChannelUC
import ru.synetix.mobile.domain.usecase.IsWasdTeamUseCase
import ru.synetix.mobile.domain.usecase.LandMentionsUC
import ru.synetix.mobile.domain.usecase.LeagueCardUC
import ru.synetix.mobile.domain.usecase.SaveWatchProgressUC
import ru.synetix.mobile.domain.usecase.StatsStreamViewsUC
import ru.synetix.mobile.domain.usecase.StreamViewsUC
import ru.synetix.mobile.domain.usecase.SubscriptionStateUC
import ru.synetix.mobile.domain.usecase.UpdateChannelUC
import ru.synetix.mobile.domain.usecase.UpdateMediaContainerUC
import ru.synetix.mobile.rx.get
import ru.synetix.mobile.rx.passFirstZipNext
import ru.synetix.mobile.storage.StorageType
import ru.synetix.mobile.storage.repository.ICLRepository
import ru.synetix.mobile.storage.repository.IChannelRepository
import ru.synetix.mobile.storage.repository.IChatRepository
import ru.synetix.mobile.storage.repository.ICurrentUserRepository
import ru.synetix.mobile.storage.repository.IEventRepository
import ru.synetix.mobile.storage.repository.IFirebaseRepository
import ru.synetix.mobile.storage.repository.ILeagueRepository
import ru.synetix.mobile.storage.repository.IStreamRepository
import ru.synetix.mobile.storage.repository.ISubscriptionRepository
import ru.synetix.mobile.storage.repository.IUserSettingsRepository
import ru.synetix.mobile.storage.service.preference.FeatureTogglePreference
import ru.synetix.mobile.storage.service.preference.Preferences
import ru.synetix.mobile.util.control.elseNull
import ru.synetix.mobile.util.extension.list
import ru.synetix.mobile.util.extension.reactivex.addTo
import ru.synetix.mobile.util.getTypeFormUrl
import ru.synetix.mobile.util.ioThread
import ru.synetix.mobile.util.mainThread
import ru.synetix.mobile.util.noneNull
import ru.synetix.mobile.util.stateError
import ru.synetix.mobile.util.types.left
import ru.synetix.mobile.util.types.none
import ru.synetix.mobile.util.types.right
import ru.synetix.mobile.view.StatePresenter
import ru.synetix.mobile.view.channel.ChannelMapper
import ru.synetix.mobile.view.channel.blocks.ChannelBlockMarkdownWrapper
import ru.synetix.mobile.view.channel.blocks.updateChannelBlocks
import ru.synetix.mobile.view.common.component.amazing.AmazingPresenter
import ru.synetix.mobile.view.player.PlayerMutation
import ru.synetix.mobile.view.player.PlayerPresenter
import ru.synetix.mobile.view.stream.gifts.UiGift
import ru.synetix.mobile.view.stream.info.StreamInfoMapper

/**
 * Each instance serves one media container and one channel, whose ids are fixed at construction
 * and reused by every load, subscription and link built here.
 */
class StreamPresenter(
    streamScreenEvents: Observable<StreamScreenEvent>,
    longLivingEvents: Observable<LongLivingStreamScreenEvent>,
    private val mediaContainerId: Long,
    internal val channelId: Long,
) : StatePresenter<StreamState, StreamMutation, StreamAction, StreamEffect, Unit>(
    initialState = StreamState.Placeholders()
) {

    @Inject
    lateinit var channelRepository: IChannelRepository
    @Inject
    lateinit var streamRepository: IStreamRepository
    @Inject
    lateinit var currentUserRepository: ICurrentUserRepository
    @Inject
    lateinit var subscriptionRepository: ISubscriptionRepository
    @Inject
    lateinit var fbRepository: IFirebaseRepository
    @Inject
    lateinit var leagueRepository: ILeagueRepository
    @Inject
    lateinit var clRepository: ICLRepository
    @Inject
    lateinit var chatRepository: IChatRepository
    @Inject
    lateinit var userSettingsRepository: IUserSettingsRepository
    @Inject
    lateinit var eventRepository: IEventRepository

    /**
     * Nested presenter that owns playback; its states come back as PlayerStateChanged mutations
     * and its errors as Player actions, and it is finished together with this presenter.
     */
    private val playerPresenter = PlayerPresenter(false, true)
    /**
     * Shared with the view through ShowAmazing, and updated here with channel info and with the
     * create-challenge link, which is cleared when a live stream ends.
     */
    private val amazingPresenter = AmazingPresenter()
    /**
     * Holds the event flag from fbRepository once loadEventEnabled completes it, so gift-count
     * events that arrive earlier wait for the flag rather than being dropped.
     */
    private val eventEnabled = AsyncSubject.create<Boolean>()

    /**
     * Replaced on every observeLeagueCard call so that only one league card stream feeds the state
     * at a time.
     */
    private var leagueCardDisposable: Disposable? = null
    /**
     * Replaced on every loadCurrentUserCoins call, so a new league card emission restarts the coin
     * observation instead of stacking another one.
     */
    private var coinsDisposable: Disposable? = null
    private val landMentionsUC = LandMentionsUC()

    /**
     * Cold ticker on the io scheduler that emits once per STREAM_VIEW_TIMER_PERIOD; it starts
     * counting only when subscribed in initStreamViewTimers.
     */
    private val streamViewTimer: Observable<Long> =
        Observable.interval(STREAM_VIEW_TIMER_PERIOD, TimeUnit.MILLISECONDS, ioThread())

    /**
     * Written from the player state callback and read on the io thread by the view timer, so a
     * tick sees the latest play/pause state.
     */
    @Volatile private var isVideoPlaying: Boolean = false
    /**
     * Milliseconds of playback counted toward one stream view; it is a field rather than a timer
     * local, so time counted before a stop carries over when subscriptions restart.
     */
    private var watchingTimeCounter: Long = 0
    /**
     * Holds every subscription that must stop in OnStop; StartSubscriptions disposes it and puts a
     * fresh one in its place inside compositeDisposable.
     */
    private var subscriptionsDisposable = CompositeDisposable().addTo(compositeDisposable)

    /**
     * Injection must come first, because the use-case initializers below it read the injected
     * repositories, and Kotlin runs initializers and init blocks in source order.
     */
    init {
        App.repositoryComponent.inject(this)
        streamScreenEvents.executeSafely(::streamScreenEvent)
        longLivingEvents.executeSafely(::longLivingEvent)
        playerPresenter
            .subscribe(
                { state ->
                    mutation(StreamMutation.PlayerStateChanged(state))
                    // Stored after the mutation is queued; the view timer reads it to skip ticks
                    // while the video is paused.
                    isVideoPlaying = state.isPlaying
                },
                { action(StreamAction.Player(it)) }
            )
    }

    // Use cases need the injected repositories, so they are created after injection
    private val isChallengeLiveEnabledByFT = FeatureTogglePreference.isFeatureEnabled(FeatureToggleKey.CHALLENGE_LIVE)
    /**
     * Every use case gets the repositories and ids once here, so they stay bound to this
     * presenter's channel and media container for its whole life.
     */
    private val subscriptionStateUC = SubscriptionStateUC(channelRepository, subscriptionRepository, channelId)
    private val updateMediaContainerUC = UpdateMediaContainerUC(streamRepository, mediaContainerId)
    private val updateChannelUC = UpdateChannelUC(channelRepository, channelId)
    private val streamViewsUc = StreamViewsUC(streamRepository)
    private val statsStreamViewsUC = StatsStreamViewsUC(eventRepository)
    private val saveWatchProgressUC = SaveWatchProgressUC(streamRepository)
    private val isWasdTeamUC = IsWasdTeamUseCase(chatRepository, currentUserRepository)
    private val leagueCardUC = LeagueCardUC(leagueRepository)

    /**
     * Runs after every use case exists, because the Init mutation leads straight to effects that
     * use them.
     */
    init {
        loadEventEnabled()

        mutations.onNext(StreamMutation.Init)
    }

    /**
     * Pure reducer: each branch returns the next state plus effects, or null for no effects, and
     * unexpected pairs of state and mutation go to stateError.
     */
    override fun update(state: StreamState, mutation: StreamMutation): Pair<StreamState, List<StreamEffect>?> =
        with(state) {
            when (this) {
                is StreamState.Placeholders -> when (mutation) {
                    // The first load fans out five independent requests whose results arrive later
                    // as mutations; each of those mutations calls maybeDataState to see whether
                    // Data can now be built.
                    StreamMutation.Init -> this to listOf(
                        StreamEffect.LoadMediaContainer,
                        StreamEffect.LoadCurrentUserInfo,
                        StreamEffect.LoadSubscriptionState,
                        StreamEffect.LoadChannelBlocks,
                        StreamEffect.SubscribeToMentions
                    )
                    is StreamMutation.MCInfoReceived -> {
                        // The network copy is what Data is built from, so it only fills
                        // networkMcInfo and retries the switch to Data.
                        if (mutation.fromNetwork) {
                            copy(networkMcInfo = mutation.mcInfo).maybeDataState()
                        } else {
                            // A cached copy is sent to the player right away, so preview and video
                            // start before the network answer; maybeDataState later resends them
                            // only if the live flag changed.
                            copy(
                                dbMcInfo = mutation.mcInfo
                            ) to listOf(
                                StreamEffect.MutatePlayer(PlayerMutation.PreviewReceived(mutation.mcInfo.previewUrl)),
                                StreamEffect.MutatePlayer(PlayerMutation.VideoUrlReceived(
                                    mutation.mcInfo.videoUrl, mutation.mcInfo.matureContent, mutation.mcInfo.watchProgress
                                ))
                            )
                        }
                    }
                    is StreamMutation.CurrentUserInfoReceived -> copy(
                        isCurrentChannel = mutation.isCurrentChannel,
                        isWasdTeam = mutation.isWasdTeam
                    ).maybeDataState()
                    is StreamMutation.SubscriptionStateReceived -> copy(
                        subscriptionState = mutation.subscriptionState
                    ).maybeDataState()
                    is StreamMutation.StickerPacksReceived -> {
                        // While loading, only non-empty packs that came over HTTP are kept; cached
                        // or empty lists are ignored.
                        if (mutation.fromHttp && mutation.stickerPacks.isNotEmpty()) {
                            copy(stickersPacks = mutation.stickerPacks).maybeDataState()
                        } else this to null
                    }
                    // The enter transition is one of the gates of maybeDataState, so Data is never
                    // shown while the screen is still animating in.
                    StreamMutation.EnterTransitionFinished -> copy(enterTransitionFinished = true).maybeDataState()
                    is StreamMutation.Collapsed -> copy(collapsed = mutation.collapsed) to null
                    is StreamMutation.ControlsShown -> {
                        // InvalidateOverlay is sent only when visibility really changes; for
                        // example, two ControlsShown(true) in a row produce one redraw.
                        val willUpdateState = streamInfoShown != mutation.shown
                        copy(streamInfoShown = mutation.shown) to
                            elseNull(willUpdateState) {
                                listOf(StreamEffect.ViewAction(StreamAction.InvalidateOverlay))
                            }
                    }
                    is StreamMutation.SupportChannelClick -> this to StreamEffect.ShowAmazing.list()
                    is StreamMutation.SubscribeBtnClick -> if (subscriptionState?.sellerId != null) {
                        // Purchase needs a seller; without sellerId the click is treated as
                        // invalid for this state.
                        this to StreamEffect.ShowBuySubscription(
                            subscriptionState.channelId,
                            subscriptionState.channelName,
                            subscriptionState.sellerId
                        ).list()
                    } else stateError(this, mutation)
                    is StreamMutation.PlayerStateChanged -> copy(playerState = mutation.state) to
                        elseNull(playerState.isPlaying != mutation.state.isPlaying) {
                            dbMcInfo?.let {
                                listOf(StreamEffect.SendStatsViewEvent(
                                    isPlaying = mutation.state.isPlaying,
                                    streamId = it.streamId
                                ))
                            }
                        }
                    is StreamMutation.ChannelReceived -> {
                        // Description blocks are rebuilt from the channel's viewedDescription so
                        // they match the newest channel data.
                        val channelInfo = mutation.channel
                        copy(
                            channel = channelInfo,
                            channelBlocks = channelBlocks.updateChannelBlocks(channelInfo.viewedDescription)
                        ) to null
                    }
                    is StreamMutation.ChannelBlocksReceived -> {
                        // Blocks may arrive before the channel, in which case a null description
                        // is passed along with the blocks.
                        copy(channelBlocks = channelBlocks.updateChannelBlocks(
                            channel?.viewedDescription,
                            mutation.blocks
                        )) to null
                    }
                    is StreamMutation.KeyboardVisibilityChanged -> this to null
                    is StreamMutation.HideKeyboard -> this to null

                    is StreamMutation.ChannelAvatarClick -> {
                        // The check reads isCurrentChannel but the channel id comes from the
                        // cached media container, so the click works once both user info and
                        // cached info are present.
                        val channelId = dbMcInfo?.channelInfo?.id
                        if (channelId != null && isCurrentChannel != null) {
                            this to StreamEffect.OpenChannelScreen(dbMcInfo.channelInfo.id).list()
                        } else stateError(this, mutation)
                    }
                    is StreamMutation.LandChatStateChanged -> copy(landChatShown = mutation.isShown) to null
                    is StreamMutation.Player -> this to StreamEffect.MutatePlayer(mutation.mutation).list()

                    is StreamMutation.OnStart -> this to null
                    is StreamMutation.OnStop -> this to null
                    // Lifecycle and report mutations are accepted while loading and change
                    // nothing, so they do not reach stateError.
                    StreamMutation.OnDestroy -> this to null
                    is StreamMutation.PlayerDestroying -> this to null
                    StreamMutation.ReportStreamClick -> this to null
                    else -> stateError(this, mutation)
                }
                is StreamState.Data -> when (mutation) {
                    is StreamMutation.GiftBtnCLick -> {
                        // The gift panel needs ids from the media container and channel, league
                        // membership and whether the stream carries a league tag.
                        val streamId = mcInfo.streamId
                        val channelId = channel.id
                        val mediaContainerId = mcInfo.id
                        // fold gives whether a card exists on one branch and null on the other, so
                        // a missing leagueCardInfo and the empty branch both give null.
                        val isStreamerInLeague: Boolean? = leagueCardInfo?.fold(
                            { card -> card.card != null },
                            { null },
                        )
                        // True when at least one tag on the media container is a Tag.League.
                        val hasLeagueTag = mcInfo.tags.firstOrNull { it is Tag.League } != null

                        if (isStreamerInLeague != null) {
                            val action = StreamAction.ShowGiftPanel(
                                streamId,
                                channelId,
                                mediaContainerId,
                                isStreamerInLeague,
                                hasLeagueTag,
                                mutation.inputHeight, //inputHeight не стейт, не хранить
                            )
                            this to StreamEffect.ViewAction(action).list()
                        } else {
                            // Ничего не делаем пока не приедет инфа о лиге
                            this to null
                        }
                    }
                    // The dialog is told whether this is the first time, judged by the league
                    // onboarding preference.
                    StreamMutation.JoinLeagueClick -> {
                        val isFirstClick = !Preferences.leagueOnboardingShown.get()
                        val action = StreamAction.ShowJoinLeagueDialog(isFirstClick)
                        this to StreamEffect.ViewAction(action).list()
                    }
                    is StreamMutation.GiftGroupReceived -> {
                        // Incoming gift groups pass through updateGiftsQueueWith, which trims the
                        // queue and removes duplicate groups.
                        copy(giftsQueue = updateGiftsQueueWith(giftsQueue, mutation.giftGroup)) to null
                    }
                    is StreamMutation.GiftUpdated -> {
                        // Replaces a gift by uiId and keeps the queue order; an unknown uiId
                        // leaves the queue as it was.
                        copy(giftsQueue = giftsQueue.map {
                            when {
                                it.uiId == mutation.gift.uiId -> mutation.gift
                                else -> it
                            }
                        }) to null
                    }

                    is StreamMutation.EventGifsReceived -> {
                        // The first gift count creates the event state with the saved expanded
                        // flag; later counts only change the number.
                        val eventState = eventState
                        val updatedEtState = if (eventState == null) {
                            StreamState.Data.EventState(
                                expanded = Preferences.get(Preferences.firTreeExpanded),
                                gifts = mutation.count,
                            )
                        } else {
                            eventState.copy(gifts = mutation.count)
                        }
                        copy(eventState = updatedEtState) to null
                    }
                    is StreamMutation.EventImageExpand -> this.eventState?.let { eventState ->
                        val updatedEventState = eventState.copy(
                            expanded = mutation.expand
                        )
                        val updatedStreamState = copy(eventState = updatedEventState)
                        updatedStreamState to StreamEffect.SaveFirTreeExpanded(mutation.expand).list()
                    } ?: (this to null)

                    // A follow change sets the local followState directly to FOLLOWED_NO_NOTIFS
                    // without waiting for a channel update.
                    StreamMutation.ChangeFollow -> copy(
                        channel = channel.copy(followState = FollowState.FOLLOWED_NO_NOTIFS)
                    ) to null

                    is StreamMutation.ChannelReceived -> {
                        val channelInfo = mutation.channel
                        copy(
                            channel = channelInfo,
                            channelBlocks = channelBlocks.updateChannelBlocks(channelInfo.viewedDescription)
                        ) to null
                    }
                    // Sends preview and video URL again without watch progress and moves to
                    // ARCHIVE, so an ended live can be replayed as a recording.
                    StreamMutation.ShowArchiveClick -> {
                        val action = listOf(
                            StreamEffect.MutatePlayer(PlayerMutation.PreviewReceived(mcInfo.previewUrl)),
                            StreamEffect.MutatePlayer(PlayerMutation.VideoUrlReceived(
                                mcInfo.videoUrl, mcInfo.matureContent))
                        )
                        copy(liveStatus = StreamState.LiveStatus.ARCHIVE) to action
                    }
                    is StreamMutation.ChannelBlocksReceived -> {
                        // Same rebuild as during loading, but in Data the channel is non-null, so
                        // its description always goes in.
                        copy(channelBlocks = channelBlocks.updateChannelBlocks(channel.viewedDescription, mutation.blocks)) to null
                    }
                    is StreamMutation.LoggedIn -> {
                        // After login, user info and mentions are reloaded; the challenge link is
                        // needed only for a live stream.
                        val updateList = mutableListOf<StreamEffect>(
                            StreamEffect.LoadCurrentUserInfo,
                            StreamEffect.SubscribeToMentions
                        )
                        if (mcInfo.isLive) {
                            updateList.add(StreamEffect.LoadChallengeLiveEnabled(mcInfo.streamId, mcInfo.userTag.userId))
                        }
                        copy(isAuthorized = true) to updateList
                    }
                    is StreamMutation.CurrentUserInfoReceived -> copy(
                        isCurrentChannel = mutation.isCurrentChannel,
                        isWasdTeam = mutation.isWasdTeam
                    ) to StreamEffect.LoadLeagueCard(
                        isCurrentChannel = mutation.isCurrentChannel,
                        userId = mcInfo.userTag.userId,
                    ).list()
                    is StreamMutation.CurrentUserCoinsReceived -> {
                        copy(coins = mutation.coins) to null
                    }
                    is StreamMutation.SubscriptionStateReceived -> copy(
                        subscriptionState = mutation.subscriptionState
                    ) to null
                    is StreamMutation.ChallengePinClick -> this to StreamEffect.ShowChallenge(
                        mutation.challenge, mcInfo.channelInfo.name
                    ).list()
                    is StreamMutation.StickerPacksReceived -> {
                        // Newer packs replace the current ones unless packs are already present
                        // and the new list is from cache or empty; for example, existing 3 packs
                        // and a cached list of 5 are kept, but an HTTP list of 5 replaces them.
                        val shouldDiscardState = stickersPacks != null &&
                            stickersPacks.isNotEmpty() &&
                            (!mutation.fromHttp || mutation.stickerPacks.isEmpty())
                        if (shouldDiscardState) this to null
                        else copy(stickersPacks = mutation.stickerPacks) to null
                    }
                    is StreamMutation.LeagueCardInfoReceived -> copy(leagueCardInfo = mutation.card) to null
                    is StreamMutation.Mentions -> {
                        // With the mentions chat setting off, an empty list is stored instead of
                        // the received mentions.
                        val isMentionsEnabled = Preferences.get(Preferences.chatSettingMentions)
                        val mentions = if (isMentionsEnabled) mutation.mentions else emptyList()
                        copy(mentions = mentions) to null
                    }
                    is StreamMutation.MCInfoReceived -> {
                        // Live status is decided as follows: a live-to-not-live change gives
                        // LIVE_ENDED and notifies, LIVE_ENDED then stays, and otherwise the new
                        // isLive picks LIVE or ARCHIVE.
                        val oldStatus = liveStatus
                        val effectList = mutableListOf<StreamEffect>()
                        val newStatus = when {
                            // Example: old mcInfo isLive true and new false gives LIVE_ENDED plus
                            // NotifyLiveStreamFinished, and a later update with isLive true still
                            // leaves the status at LIVE_ENDED.
                            mcInfo.isLive && !mutation.mcInfo.isLive -> {
                                effectList.add(StreamEffect.NotifyLiveStreamFinished)
                                StreamState.LiveStatus.LIVE_ENDED
                            }
                            oldStatus == StreamState.LiveStatus.LIVE_ENDED -> StreamState.LiveStatus.LIVE_ENDED
                            mutation.mcInfo.isLive -> StreamState.LiveStatus.LIVE
                            else -> StreamState.LiveStatus.ARCHIVE
                        }

                        // Channel data is taken from the new media container but keeps the current
                        // followState, so a local ChangeFollow is not overwritten.
                        val updatedState = copy(
                            mcInfo = mutation.mcInfo,
                            liveStatus = newStatus,
                            channel = mutation.mcInfo.channelInfo.copy(
                                followState = channel.followState
                            )
                        )
                        updatedState to effectList
                    }
                    is StreamMutation.MessageInputClick -> copy(keyboardVisible = true) to
                        StreamEffect.NotifyKeyboardVisibilityChanged(true).list()
                    is StreamMutation.MentionReceived -> this to elseNull(!landChatShown) {
                        listOf(StreamEffect.AddMention(mutation.mention))
                    }
                    is StreamMutation.LandChatStateChanged -> {
                        copy(
                            landChatShown = mutation.isShown
                        ) to elseNull(mutation.isShown) { listOf(StreamEffect.ClearMentions) }
                    }
                    is StreamMutation.MentionClick -> this to StreamEffect.ToggleChat.list()
                    // RevertOnlyChat and OnlyChatBtnClick both store the flag and tell the view
                    // through NotifyOnlyChatChanged.
                    StreamMutation.RevertOnlyChat -> copy(
                        isOnlyChat = false,
                    ) to StreamEffect.NotifyOnlyChatChanged(false).list()
                    StreamMutation.OnlyChatBtnClick -> copy(isOnlyChat = true) to
                        StreamEffect.NotifyOnlyChatChanged(true).list()
                    StreamMutation.ChatBtnClick -> this to StreamEffect.ToggleChat.list()
                    // Hiding the keyboard sends NotifyKeyboardVisibilityChanged(false), which also
                    // redraws the overlay.
                    StreamMutation.HideKeyboard -> copy(keyboardVisible = false) to
                        StreamEffect.NotifyKeyboardVisibilityChanged(false).list()
                    is StreamMutation.KeyboardVisibilityChanged -> {
                        // A show, or a hide when state already says hidden, is only recorded, and
                        // showing also hides the stream info; a hide reported while state says
                        // visible stores false and tells the view again.
                        if (mutation.isVisible || !keyboardVisible) {
                            copy(
                                keyboardVisible = mutation.isVisible,
                                streamInfoShown = if (mutation.isVisible) false else streamInfoShown
                            ) to null
                        } else {
                            copy(keyboardVisible = false) to StreamEffect.NotifyKeyboardVisibilityChanged(false).list()
                        }
                    }
                    StreamMutation.StickerBtnClick -> {
                        // While authorized, the button does nothing until sticker packs are
                        // loaded; otherwise it hides the keyboard and opens stickers, or asks for
                        // login when not authorized.
                        if (stickersPacks == null && isAuthorized) {
                            this to null
                        } else {
                            copy(keyboardVisible = false) to listOf(
                                StreamEffect.ViewAction(StreamAction.ShowStickersOrAuthorized(isAuthorized)),
                                StreamEffect.NotifyKeyboardVisibilityChanged(false)
                            )
                        }
                    }
                    is StreamMutation.Collapsed -> copy(collapsed = mutation.collapsed) to null
                    is StreamMutation.ControlsShown -> {
                        val willUpdateState = streamInfoShown != mutation.shown
                        copy(streamInfoShown = mutation.shown) to
                            elseNull(willUpdateState) {
                                listOf(StreamEffect.ViewAction(StreamAction.InvalidateOverlay))
                            }
                    }
                    StreamMutation.SupportChannelClick -> this to StreamEffect.ShowAmazing.list()
                    // The analytics report runs inside the reducer, then ShowAmazing follows the
                    // same path as SupportChannelClick.
                    StreamMutation.AmazingButtonClick -> {
                        Analytics
                            .Amazing
                            .reportAmazingBtnClicked(Analytics.Amazing.From.STREAM)
                        this to StreamEffect.ShowAmazing.list()
                    }
                    // Share data comes from mcInfo; the link itself is built when the ShareStream
                    // effect runs.
                    StreamMutation.ShareClick -> {
                        Analytics
                            .Stream
                            .reportShareStreamBtnClicked()
                        this to StreamEffect.ShareStream(
                            mediaContainerId = mcInfo.id,
                            channelName = mcInfo.channelInfo.name,
                            mcName = mcInfo.name,
                            isLive = mcInfo.isLive
                        ).list()
                    }
                    StreamMutation.SubscribeBtnClick -> if (subscriptionState?.sellerId != null) {
                        this to StreamEffect.ShowBuySubscription(
                            subscriptionState.channelId,
                            subscriptionState.channelName,
                            subscriptionState.sellerId
                        ).list()
                    } else stateError(this, mutation)
                    is StreamMutation.ChannelBanConfirmed -> this to elseNull(isWasdTeam) {
                        listOf(StreamEffect.BanChannel(mutation.reason))
                    }
                    StreamMutation.LoginBtnClick -> this to StreamEffect.OpenLoginActivity.list()
                    is StreamMutation.ChannelAvatarClick ->
                        this to StreamEffect.OpenChannelScreen(mcInfo.channelInfo.id).list()
                    is StreamMutation.PlayerDestroying -> this to StreamEffect.SaveWatchProgress(
                        mcInfo.id,
                        mutation.progress,
                        mutation.closedAt
                    ).list()
                    is StreamMutation.OnStart -> this to listOf(
                        StreamEffect.StartSubscriptions(
                            isCurrentChannel = isCurrentChannel,
                            streamId = mcInfo.streamId,
                            userId = mcInfo.userTag.userId
                        ),
                        StreamEffect.MutatePlayer(PlayerMutation.RestorePlayingState)
                    )
                    is StreamMutation.OnStop -> {
                        // Subscriptions always stop; the playing state is saved when sound on a
                        // locked screen is off, or when the screen was in picture-in-picture and
                        // now stops outside it.
                        val effects = mutableListOf<StreamEffect>()
                        effects.add(StreamEffect.StopSubscriptions)

                        val isSoundOnBlockedScreenEnabled = Preferences.soundOnBlockedScreenEnabled.get()
                        if (!isSoundOnBlockedScreenEnabled || (fromPipMode && !mutation.pipMode)) {
                            effects.add(StreamEffect.MutatePlayer(PlayerMutation.SavePlayingState))
                        }
                        // fromPipMode records this stop's mode, so the next OnStop can tell that
                        // picture-in-picture has ended.
                        copy(fromPipMode = mutation.pipMode) to effects
                    }
                    // Destroy resets only-chat and keyboard state and tells the view, so the
                    // shared screen events do not keep these modes.
                    StreamMutation.OnDestroy -> copy(
                        isOnlyChat = false,
                        keyboardVisible = false
                    ) to listOf(
                        StreamEffect.NotifyKeyboardVisibilityChanged(false),
                        StreamEffect.NotifyOnlyChatChanged(false)
                    )
                    // Unauthorized users get no report screen; for others the link variant is
                    // chosen by whether the stream is currently LIVE.
                    StreamMutation.ReportStreamClick -> {
                        if (isAuthorized) {
                            val isCreatedOnWasd = liveStatus == StreamState.LiveStatus.LIVE
                            val channelVideoUrl = Channel.createChannelVideoLink(
                                mcInfo.channelInfo.name, mediaContainerId, isCreatedOnWasd
                            )
                            val action = StreamEffect.ShowReportStreamScreen(
                                channelUrl = channelVideoUrl,
                                channelName = mcInfo.channelInfo.name,
                                videoUrl = mcInfo.videoUrl
                            )
                            this to action.list()
                        } else {
                            this to null
                        }
                    }
                    is StreamMutation.Player -> this to StreamEffect.MutatePlayer(mutation.mutation).list()
                    is StreamMutation.PlayerStateChanged -> copy(playerState = mutation.state) to
                        elseNull(playerState.isPlaying != mutation.state.isPlaying) {
                            listOf(StreamEffect.SendStatsViewEvent(
                                isPlaying = mutation.state.isPlaying,
                                streamId = mcInfo.streamId
                            ))
                        }
                    else -> stateError(this, mutation)
                }
            }
        }

    /**
     * Maps raw screen events to mutations or direct actions; events not listed are ignored.
     */
    private fun streamScreenEvent(event: StreamScreenEvent) {
        when (event) {
            is StreamScreenEvent.GiftBtnClick -> mutation(StreamMutation.GiftBtnCLick(event.inputHeight))
            StreamScreenEvent.StickerBtnClick -> mutations.onNext(StreamMutation.StickerBtnClick)
            StreamScreenEvent.SupportChannelClick -> mutations.onNext(StreamMutation.SupportChannelClick)
            StreamScreenEvent.MessageInputClick -> mutations.onNext(StreamMutation.MessageInputClick)
            is StreamScreenEvent.GiftGroupReceived -> mutation(StreamMutation.GiftGroupReceived(event.giftGroup))
            is StreamScreenEvent.ChallengePinClick -> mutations.onNext(StreamMutation.ChallengePinClick(event.challenge))
            is StreamScreenEvent.OnlyChatBtnClick -> mutations.onNext(StreamMutation.OnlyChatBtnClick)
            is StreamScreenEvent.MentionsReceived -> event.mentions.forEach { mention ->
                mutations.onNext(StreamMutation.MentionReceived(mention))
            }
            is StreamScreenEvent.DonationPinClick -> action(StreamAction.ShowDonationDialog(
                donation = event.donation,
                pinView = event.pinView
            ))
            is StreamScreenEvent.RetryBtnClick -> loadMediaContainer()
            is StreamScreenEvent.EventGifts -> eventEnabled.get().executeSafely {
                if (it) mutation(StreamMutation.EventGifsReceived(event.count))
            }
            else -> Unit
        }
    }

    /**
     * Events that outlive the screen carry sticker packs and login; any others are ignored here.
     */
    private fun longLivingEvent(event: LongLivingStreamScreenEvent) {
        when (event) {
            is LongLivingStreamScreenEvent.StickerPacksReceived -> mutations.onNext(
                StreamMutation.StickerPacksReceived(event.stickerPacks, event.fromHttp)
            )
            is LongLivingStreamScreenEvent.Login -> mutations.onNext(StreamMutation.LoggedIn)
            else -> {/* It's ok to ignore some events */}
        }
    }

    /**
     * The nested player presenter is finished after this presenter's own teardown.
     */
    override fun finish() {
        super.finish()
        playerPresenter.finish()
    }

    /**
     * Data is built only when the transition has finished and noneNull accepts user flags and
     * network info; until then the Placeholders state is returned unchanged with no effects.
     */
    private fun StreamState.Placeholders.maybeDataState():
        Pair<StreamState, List<StreamEffect>?> =
        if (enterTransitionFinished && noneNull(
                isCurrentChannel,
                isWasdTeam,
                networkMcInfo,
            )) {
            // Authorization is read from preferences at the moment of switching; later logins
            // arrive as LoggedIn.
            val isAuthorized = Preferences.get(Preferences.isLogin)
            val effects = mutableListOf<StreamEffect>()
            effects += StreamEffect.StartSubscriptions(
                isCurrentChannel = isCurrentChannel!!,
                streamId = networkMcInfo!!.streamId,
                userId = networkMcInfo.userTag.userId
            )
            effects += StreamEffect.LoadLeagueCard(
                isCurrentChannel = isCurrentChannel,
                userId = networkMcInfo.userTag.userId
            )
            if (isAuthorized && networkMcInfo.isLive) {
                effects += StreamEffect.LoadChallengeLiveEnabled(
                    networkMcInfo.streamId,
                    networkMcInfo.userTag.userId
                )
            }
            // The player already got the cached URLs, so they are resent only when cache and
            // network disagree on isLive; with no cached info, null never equals a Boolean, so
            // they are always sent.
            if (dbMcInfo?.isLive != networkMcInfo.isLive) {
                effects += StreamEffect.MutatePlayer(PlayerMutation.PreviewReceived(networkMcInfo.previewUrl))
                effects += StreamEffect.MutatePlayer(
                    PlayerMutation.VideoUrlReceived(
                        networkMcInfo.videoUrl, networkMcInfo.matureContent, networkMcInfo.watchProgress
                    )
                )
            }
            // Fields gathered during loading are carried over, and channel falls back to the one
            // inside network info if no ChannelReceived came first.
            StreamState.Data(
                playerState = playerState,
                isAuthorized = isAuthorized,
                isCurrentChannel = isCurrentChannel!!,
                isWasdTeam = isWasdTeam!!,
                mcInfo = networkMcInfo,
                fromPipMode = false,
                channel = channel ?: networkMcInfo.channelInfo,
                liveStatus = if (networkMcInfo.isLive) {
                    StreamState.LiveStatus.LIVE
                } else {
                    StreamState.LiveStatus.ARCHIVE
                },
                channelBlocks = channelBlocks,
                subscriptionState = subscriptionState,
                streamInfoShown = streamInfoShown,
                stickersPacks = stickersPacks,
                landChatShown = landChatShown,
                collapsed = collapsed
            ) to effects
        } else this to null

    /**
     * Counts playback time toward one stream view per five minutes of viewing; ticks while paused
     * are skipped entirely.
     */
    private fun initStreamViewTimers(isCurrentChannel: Boolean, streamId: Long, userId: Long) {
        streamViewsUc.startStreamViewTimerIfNeeded(userId, streamId)
        streamViewTimer.executeSafely {
            if (!isVideoPlaying) return@executeSafely
            streamViewsUc.timePeriodWatched(mediaContainerId, STREAM_VIEW_TIMER_PERIOD)
            // Only a logged-in viewer of someone else's channel counts: each playing tick adds
            // 1000 ms, and at 300000 ms, that is 300 playing ticks, a view is added and the
            // counter resets to 0.
            if (Preferences.isLogin.get() && !isCurrentChannel) {
                watchingTimeCounter += STREAM_VIEW_TIMER_PERIOD
                if (watchingTimeCounter >= STREAM_VIEW_PERIOD) {
                    // usually we are here when user watch stream at least 5 min
                    streamViewsUc.addStreamView()
                    watchingTimeCounter = 0
                } else Unit
            }
        }.addTo(subscriptionsDisposable)
    }

    /**
     * Runs the side effects chosen by update; results come back as mutations or go out as view
     * actions.
     */
    override fun effect(effect: StreamEffect) {
        when (effect) {
            StreamEffect.LoadMediaContainer -> loadMediaContainer()
            StreamEffect.LoadSubscriptionState -> subscriptionStateUC.run().executeSafely {
                mutations.onNext(StreamMutation.SubscriptionStateReceived(it))
            }
            StreamEffect.SubscribeToMentions -> landMentionsUC.run().executeSafely { mentions ->
                mutations.onNext(StreamMutation.Mentions(mentions))
            }
            is StreamEffect.LoadLeagueCard -> observeLeagueCard(effect.isCurrentChannel, effect.userId)
            StreamEffect.LoadChannelBlocks -> {
                // Raw channel blocks are wrapped in ChannelBlockMarkdownWrapper before reaching
                // the reducer.
                val blocks = channelRepository
                    .getChannelBlocks(channelId)
                    .map { blocks -> blocks.map { ChannelBlockMarkdownWrapper(it) } }
                blocks.executeSafely { mutations.onNext(StreamMutation.ChannelBlocksReceived(it)) }
            }
            StreamEffect.LoadCurrentUserInfo -> {
                // Both flags are loaded together, so the reducer gets them in one mutation and
                // maybeDataState sees either none or both.
                Single.zip(
                    IsCurrentChannelUC(currentUserRepository, channelId).execute(),
                    isWasdTeamUC.run(),
                    { isCurrentChannel, isWasdTeam -> isCurrentChannel to isWasdTeam }
                ).executeSafely {
                    val (isCurrentChannel, isWasdTeam) = it
                    mutations.onNext(StreamMutation.CurrentUserInfoReceived(
                        isCurrentChannel = isCurrentChannel,
                        isWasdTeam = isWasdTeam
                    ))
                }
            }
            StreamEffect.ShowAmazing -> {
                // ShowAmazing hides the keyboard before showing the amazing panel.
                mutations.onNext(StreamMutation.HideKeyboard) // We need to close keyboard
                action(StreamAction.ShowAmazing(amazingPresenter))
            }
            is StreamEffect.ShareStream -> {
                // The share link uses isLive to choose its form, as the report link does in the
                // reducer.
                val channelVideoUrl = Channel.createChannelVideoLink(
                    effect.channelName, effect.mediaContainerId, effect.isLive
                )
                action(StreamAction.ShareMediaContainer(effect.mcName, channelVideoUrl))
            }
            StreamEffect.OpenLoginActivity -> action(StreamAction.ShowLoginScreen)
            is StreamEffect.NotifyKeyboardVisibilityChanged -> {
                // The keyboard change is sent back to the view as a screen event, then the overlay
                // is redrawn.
                action(StreamAction.StreamEvent(
                    StreamScreenEvent.KeyboardVisibilityChanged(effect.keyboardShown).left()
                ))
                action(StreamAction.InvalidateOverlay)
            }
            is StreamEffect.ShowChallenge -> {
                // The callback opens the challenge's donation URL only when it has one.
                action(StreamAction.ShowChallenge(
                    effect.challenge,
                    effect.channelName,
                    { effect.challenge.donationUrl?.let { action(StreamAction.OpenUrl(it)) } }
                ))
            }
            is StreamEffect.OpenChannelScreen -> {
                action(StreamAction.OpenChannelScreen(effect.channelId))
            }
            StreamEffect.NotifyLiveStreamFinished -> {
                // An empty Completable moved to the main thread so that the link is cleared on the
                // main thread.
                Completable.complete().observeOn(mainThread()).execute { amazingPresenter.updateCreateChallengeLink(null) }
            }
            StreamEffect.ToggleChat -> action(StreamAction.ToggleChat)
            is StreamEffect.SaveWatchProgress -> saveWatchProgressUC.run(
                effect.mcId, effect.progress, effect.closedAt
            ).executeSafely()
            is StreamEffect.AddMention -> landMentionsUC.addMention(effect.mention)
            // Clearing happens when the landscape chat opens, so mentions already seen are not
            // shown again.
            StreamEffect.ClearMentions -> landMentionsUC.clearMentions()
            is StreamEffect.NotifyOnlyChatChanged -> {
                action(StreamAction.StreamEvent(
                    StreamScreenEvent.OnlyChatModeChanged(effect.onlyChatMode).left()
                ))
            }
            is StreamEffect.LoadChallengeLiveEnabled -> {
                // The link is set only when the feature check passes; the profile id becomes the
                // author in the link.
                val loadChallengeLive = loadChallengesAvailable()
                val loadCurrentUserId = currentUserRepository.getProfileId()
                Single.zip(
                    loadChallengeLive,
                    loadCurrentUserId,
                    { isEnabled, userId -> isEnabled to userId },
                ).observeOn(mainThread()).executeSafely { (isEnabled, userId) ->
                    if (isEnabled) amazingPresenter.updateCreateChallengeLink(
                        createChallengeLink(effect.userId, effect.streamId, userId)
                    )
                }
            }
            is StreamEffect.ShowBuySubscription -> action(StreamAction.ShowBuySubscription(
                effect.channelId, effect.channelName, effect.sellerId
            ))
            is StreamEffect.ShowReportStreamScreen -> {
                // User id and email come from the cache, and a missing email is passed as an empty
                // string.
                currentUserRepository.getUser(StorageType.CACHE).executeSafely { user ->
                    val formUrl = getTypeFormUrl(effect.channelUrl, effect.videoUrl, user.id, user.email ?: "", effect.channelName)
                    action(StreamAction.ShowReportStreamScreen(formUrl))
                }
            }
            is StreamEffect.BanChannel -> {
                // A blank reason is never sent to the repository; the view is told the reason is
                // empty.
                if (effect.reason.isNotBlank()) {
                    channelRepository.banChannel(channelId, effect.reason).execute(
                        { action(StreamAction.ShowBanSalo(StreamAction.BanSaloType.SUCCESS)) },
                        { action(StreamAction.ShowBanSalo(StreamAction.BanSaloType.ERROR)) }
                    )
                } else {
                    action(StreamAction.ShowBanSalo(StreamAction.BanSaloType.EMPTY_REASON))
                }
            }
            is StreamEffect.StartSubscriptions -> {
                // The old set is disposed before the new one is made, so a repeated
                // StartSubscriptions never leaves duplicate updates or timers running.
                subscriptionsDisposable.dispose()
                subscriptionsDisposable = CompositeDisposable().addTo(compositeDisposable)
                subscribeOnMediaContainer()
                subscribeOnChannel()
                initStreamViewTimers(effect.isCurrentChannel, effect.streamId, effect.userId)
            }
            // The composite stays disposed until the next StartSubscriptions replaces it.
            StreamEffect.StopSubscriptions -> subscriptionsDisposable.dispose()
            is StreamEffect.ViewAction -> action(effect.action)
            is StreamEffect.MutatePlayer -> playerPresenter.mutation(effect.mutation)
            is StreamEffect.SendStatsViewEvent -> {
                // Starting returns an optional disposable kept in the presenter-wide composite, so
                // it is not stopped by StopSubscriptions.
                if (effect.isPlaying) {
                    statsStreamViewsUC.startStreamViewedEvent(effect.streamId)
                        ?.addTo(compositeDisposable)
                } else {
                    statsStreamViewsUC.endStreamViewedEvent()
                }
            }
            is StreamEffect.SaveFirTreeExpanded -> {
                userSettingsRepository.saveFirTreeExpanded(effect.expanded)
            }
        }
    }

    /**
     * Loads the media container from cache first and then from the network, emitting each result
     * as MCInfoReceived and as a long-living event.
     */
    private fun loadMediaContainer() {
        // Shared flag: it becomes true when the cache fails or after the first value is emitted,
        // so only an early cached value is marked as not from network.
        var fromNetwork = false
        // The cache read is tried up to four times in all; a final error sets the flag and turns
        // into an empty stream, so the network load still runs.
        val cachedMediaContainerObservable = streamRepository
            .getCachedMediaContainer(mediaContainerId)
            .retry(3)
            .doOnError { fromNetwork = true }
            .toObservable()
            .onErrorResumeNext { Observable.empty() }
        // A not-found error shows an error screen and any other error reports McInfoLoadFailed;
        // either way the stream then stays silent rather than failing.
        val networkMediaContainerObservable = streamRepository
            .getMediaContainer(mediaContainerId)
            .observeOn(mainThread())
            .doOnError {
                when (it) {
                    is StorageError.NotFoundError -> {
                        action(StreamAction.ShowErrorSalo(it))
                    }
                    else -> {
                        action(
                            StreamAction.StreamEvent(
                                LongLivingStreamScreenEvent.McInfoLoadFailed.right()
                            )
                        )
                    }
                }
            }
            .onErrorResumeNext {
                Single.never()
            }

        // concatWith subscribes to the network load only after the cached part finishes, then
        // passFirstZipNext and the mapper shape each value for the screen.
        cachedMediaContainerObservable.concatWith(networkMediaContainerObservable)
            .passFirstZipNext(MergeMediaContainers)
            .map { StreamInfoMapper.getMediaContainerInfo(it) }
            .observeOn(mainThread()).executeSafely { mcInfoReceived ->
            mutations.onNext(StreamMutation.MCInfoReceived(
                mcInfo = mcInfoReceived,
                fromNetwork = fromNetwork
            ))
            amazingPresenter.updateChannelInfo(mcInfoReceived.channelInfo)
            action(StreamAction.StreamEvent(
                LongLivingStreamScreenEvent.McInfoReceived(
                    mcInfo = mcInfoReceived,
                    fromNetwork = fromNetwork
                ).right()
            ))
            // Set after emitting, so every value after the first is reported as from network.
            fromNetwork = true
        }
    }

    /**
     * Live updates of the media container, always marked as from network; they stop with the
     * subscription set.
     */
    private fun subscribeOnMediaContainer() {
        updateMediaContainerUC.run()
            .map { StreamInfoMapper.getMediaContainerInfo(it) }
            .observeOn(mainThread()).executeSafely { mcInfoReceived ->
                mutations.onNext(StreamMutation.MCInfoReceived(mcInfoReceived, fromNetwork = true))
                amazingPresenter.updateChannelInfo(mcInfoReceived.channelInfo)
                action(StreamAction.StreamEvent(
                    LongLivingStreamScreenEvent.McInfoReceived(mcInfo = mcInfoReceived, fromNetwork = true).right()
                ))
            }.addTo(subscriptionsDisposable)
    }

    /**
     * A banned channel switches to the banned screen, and other errors end the channel updates
     * without a message.
     */
    private fun subscribeOnChannel() {
        updateChannelUC.run()
            .map { ChannelMapper.getChannelInfo(it) }
            .execute(
                { mutation(StreamMutation.ChannelReceived(it)) },
                {
                    if (it is ChannelBannedError) {
                        action(StreamAction.ShowStreamBannedScreen)
                    }
                }
            ).addTo(subscriptionsDisposable)
    }

    /**
     * Returns false when the feature toggle is off and also when the repository check fails, so
     * callers never see an error.
     */
    private fun loadChallengesAvailable(): Single<Boolean> {
        return if (isChallengeLiveEnabledByFT) {
            Single.create<Boolean> { emitter -> clRepository.checkChallengesEnabledById(channelId)
                .subscribe(
                    { emitter.onSuccess(it) },
                    { emitter.onSuccess(false) }
                )
            }
        } else {
            Single.just(false)
        }
    }

    /**
     * Fills the four %d slots in order: channelId, streamer user id, stream id, then the current
     * user's id.
     */
    private fun createChallengeLink(userId: Long, streamId: Long, currentUserId: Long): String {
        return String.format(
            CREATE_CHALLENGE_TEMPLATE,
            channelId, userId, streamId, currentUserId
        )
    }

    /**
     * Returns the queue to show after a new gift group arrives, trimmed of old animated gifts and
     * without duplicate groups.
     */
    private fun updateGiftsQueueWith(
        queue: List<UiGift>,
        giftGroup: GiftGroup
    ): List<UiGift> {
        // Scanning from the end, gifts not yet animated always pass, and animated ones pass until
        // the 21st, so the count only rises on animated gifts.
        var animatedCount = 0
        // Keep the tail of the queue with at most 20 gifts whose animation has already started
        val trimmedQueue = queue.takeLastWhile { !it.animationStarted || animatedCount++ < 20 }

        fun add(): List<UiGift> = trimmedQueue + UiGift.fromGroup(giftGroup)

        // Example: a grade 1 group of amount 3 is skipped when three waiting gifts with that code
        // share one customerId and sendTimeString; otherwise it is appended.
        if (giftGroup.grade == 1 && giftGroup.amount >= 2) {
            // A complete group of this gift from the same sender is already queued
            val group = trimmedQueue.filter { it.animationStarted.not() && it.code == giftGroup.code }
                .groupBy { "${it.customerId} ${it.sendTimeString}" }
                .values
                .firstOrNull {
                    it.size == giftGroup.amount
                }
            return if (group == null) add() else trimmedQueue
        } else return add()
    }

    /**
     * The current channel owner watches their own card; viewers fetch their own leagues and watch
     * the streamer's card.
     */
    private fun observeLeagueCard(isCurrentChannel: Boolean, userId: Long) {
        val (initialFetchLeagueCard, subscribeToLeagueCard) = if (isCurrentChannel) {
            leagueCardUC.fetchMyCard(false) to leagueCardUC.observeMyCard()
        } else {
            leagueCardUC.fetchCurrentUserLeagues() to leagueCardUC.observeOthersCard(userId)
        }
        // The initial fetch runs on its own and is not tracked; updates come through the observe
        // stream.
        initialFetchLeagueCard.executeSafely()
        // Synchronized so that overlapping calls cannot both keep a subscription; the previous one
        // is disposed first.
        synchronized(this) {
            leagueCardDisposable?.dispose()
            // An error ends in none(), which the GiftBtnCLick fold reads as no card.
            val errorResumeSubscribeToLeagueCard = subscribeToLeagueCard
                .onErrorReturn { none() }
            leagueCardDisposable = errorResumeSubscribeToLeagueCard.executeSafely { cardInfo ->
                mutation(StreamMutation.LeagueCardInfoReceived(cardInfo))
                // For the owner's own channel, each card update restarts the coin observation.
                if (isCurrentChannel) {
                    loadCurrentUserCoins()
                }
            }
        }
    }

    /**
     * Synchronized with itself, so dispose and reassign of coinsDisposable cannot interleave.
     */
    @Synchronized
    private fun loadCurrentUserCoins() {
        coinsDisposable?.dispose()
        coinsDisposable = currentUserRepository
            .observeUserChanged()
            .executeSafely {
                // Each user change triggers a one-off coin fetch, and each result becomes a
                // mutation.
                currentUserRepository.getUserCoins()
                    .executeSafely { coins ->
                        mutation(StreamMutation.CurrentUserCoinsReceived(coins))
                    }
            }
    }

    /**
     * Feeds the AsyncSubject once; the Firebase flag is delivered on the main thread.
     */
    private fun loadEventEnabled() {
        fbRepository.eventEnabled()
            .observeOn(mainThread())
            .executeSafely {
                eventEnabled.nextSafelyAndComplete(it)
            }
    }

    companion object {
        private const val CREATE_CHALLENGE_TEMPLATE =
            "https://challenge.live/api/wasd/challenge/form?channel_id=%d&streamer_id=%d&stream_id=%d&author_id=%d"
        /**
         * One second, in milliseconds: both the tick interval and the time added per playing tick.
         */
        private val STREAM_VIEW_TIMER_PERIOD = TimeUnit.SECONDS.toMillis(1)
        /**
         * Five minutes, in milliseconds: the playing time needed before a stream view is added.
         */
        private val STREAM_VIEW_PERIOD = TimeUnit.MINUTES.toMillis(5)
    }
}

/**
 * Hands the value to the subject and completes it, so the AsyncSubject releases it to its readers.
 * A subject that has already terminated ignores the call.
 */
private fun <T : Any> AsyncSubject<T>.nextSafelyAndComplete(value: T) {
    if (!hasComplete() && !hasThrowable()) {
        onNext(value)
        onComplete()
    }
}
