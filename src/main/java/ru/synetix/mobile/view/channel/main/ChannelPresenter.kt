/*
 * Drives the channel screen through a state–mutation–effect loop. `initialize` builds the
 * per-channel use cases and sends `Init`. `update` turns each mutation into a new `ChannelState`
 * plus optional effects, and `effect` runs repository and use-case calls whose results come back
 * as further mutations. Follow state is delegated to a child `ChannelFollowPresenter`, whose state
 * and actions are relayed into this presenter. The league card loads only once both the channel
 * info and the current-channel flag are known, and at most one league card subscription and one
 * coins subscription are held at a time.
 */
package ru.synetix.mobile.view.channel.main

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.synetix.mobile.App
import ru.synetix.mobile.domain.error.ChannelBannedError
import ru.synetix.mobile.domain.model.FeatureToggleKey
import ru.synetix.mobile.domain.model.channel.Channel
import ru.synetix.mobile.domain.model.stream.StreamSortingType
import ru.synetix.mobile.domain.model.user.User
import ru.synetix.mobile.domain.usecase.ClipListUC
import ru.synetix.mobile.domain.usecase.IsCurrentChannelUC
import ru.synetix.mobile.domain.usecase.LeagueCardUC
import ru.synetix.mobile.domain.usecase.StreamListUC
import ru.synetix.mobile.domain.usecase.VideoContainerListUC
import ru.synetix.mobile.storage.repository.ICLRepository
import ru.synetix.mobile.storage.repository.IChannelRepository
import ru.synetix.mobile.storage.repository.IClipRepository
import ru.synetix.mobile.storage.repository.ICurrentUserRepository
import ru.synetix.mobile.storage.repository.ILeagueRepository
import ru.synetix.mobile.storage.repository.IStreamRepository
import ru.synetix.mobile.storage.service.preference.FeatureTogglePreference
import ru.synetix.mobile.storage.service.preference.Preferences
import ru.synetix.mobile.util.control.elseNull
import ru.synetix.mobile.util.extension.list
import ru.synetix.mobile.util.extension.paginationState
import ru.synetix.mobile.util.extension.reactivex.addTo
import ru.synetix.mobile.util.types.left
import ru.synetix.mobile.util.types.none
import ru.synetix.mobile.util.types.right
import ru.synetix.mobile.view.StatePresenter
import ru.synetix.mobile.view.channel.ChannelMapper
import ru.synetix.mobile.view.channel.blocks.ChannelBlockMarkdownWrapper
import ru.synetix.mobile.view.channel.blocks.updateChannelBlocks
import ru.synetix.mobile.view.channel.info.ChannelInfo
import ru.synetix.mobile.view.channel.info.presenter.ChannelFollowPresenter
import ru.synetix.mobile.view.channel.info.presenter.FollowMutation
import ru.synetix.mobile.view.common.adapter.epoxy.PaginationState
import ru.synetix.mobile.view.common.image.ChannelAvatar

class ChannelPresenter :
    StatePresenter<ChannelState, ChannelMutation, ChannelAction, ChannelEffect, ChannelInitData>(ChannelState()) {

    /**
     * Written in initialize and read by loaders that may run off the calling thread, such as the
     * IO coroutine in loadChallenges. It stays 0 until initialize runs.
     */
    @Volatile
    private var channelId = 0L

    @Inject
    lateinit var channelRepository: IChannelRepository

    @Inject
    lateinit var clRepository: ICLRepository

    @Inject
    lateinit var clipRepo: IClipRepository

    /**
     * Replaced, with the old one disposed, on every call to loadCurrentUserCoins.
     */
    private var coinsDisposable: Disposable? = null

    /**
     * Set in initialize, so any effect that uses it must come after initialize.
     */
    private lateinit var currentChannelUC: IsCurrentChannelUC

    @Inject
    lateinit var currentUserRepository: ICurrentUserRepository

    /**
     * Created in init and finished together with this presenter; its state arrives as
     * FollowStateUpdate and its actions as ChannelAction.Follow.
     */
    private val channelFollowPresenter: ChannelFollowPresenter

    /**
     * Built in init only after injection, because it needs leagueRepository.
     */
    private val leagueCardUc: LeagueCardUC

    /**
     * Holds the single active league card observation, replaced under the lock in
     * observeLeagueCard.
     */
    private var leagueCardDisposable: Disposable? = null

    @Inject
    lateinit var leagueRepository: ILeagueRepository

    @Inject
    lateinit var streamRepository: IStreamRepository

    /**
     * Only VIDEO and CLIP are mapped, so getValue throws for any other VideoType.
     */
    private lateinit var videoContainersUcs: Map<VideoType, VideoContainerListUC<*>>

    /**
     * Must run before any effect, since the use cases built here depend on channelId.
     */
    override fun initialize(data: ChannelInitData) {
        channelId = data.channelId
        currentChannelUC = IsCurrentChannelUC(currentUserRepository, channelId)
        videoContainersUcs = mapOf(
            VideoType.VIDEO to StreamListUC(streamRepository, channelId),
            VideoType.CLIP to ClipListUC(clipRepo, channelId)
        )
        // Init's DoRefresh carries no isCurrentChannel or userId, so the league card is started
        // later by IsCurrentChannelReceived or ChannelInfoReceived instead of by the refresh.
        mutation(ChannelMutation.Init(data.initialVideoType))
    }

    override fun update(
        state: ChannelState,
        mutation: ChannelMutation
    ): Pair<ChannelState, List<ChannelEffect>?> = when (mutation) {
        is ChannelMutation.Init ->
            state.copy(videoType = mutation.initialVideoType) to listOf(
                ChannelEffect.LoadIsCurrentChannel,
                ChannelEffect.DoRefresh(
                    videoType = mutation.initialVideoType,
                    sortingType = state.currentVideoData.sortingType
                )
            )
        is ChannelMutation.Refresh ->
            state.copy(loading = true) to listOf(
                ChannelEffect.DoRefresh(
                    videoType = state.videoType,
                    sortingType = state.currentVideoData.sortingType,
                    isCurrentChannel = state.isCurrentChannel,
                    userId = state.channelInfo?.ownerId
                )
            )
        is ChannelMutation.LoadingFinished ->
            state.copy(loading = false, error = null) to null
        is ChannelMutation.LoadingError ->
            // Without loaded content the error is shown in place, otherwise as a message with retry
            if (state.channelInfo == null || state.currentVideoData.dataList == null) {
                // Nothing is loaded yet, so the error goes into state and replaces the content.
                state.copy(loading = false, error = mutation.error) to null
            } else {
                // Content stays on screen; the error is shown as a message whose retry sends
                // Refresh.
                state.copy(
                    loading = false
                ) to ChannelEffect.Action(
                    ChannelAction.ShowErrorSalo(
                        error = mutation.error,
                        retryMutation = ChannelMutation.Refresh
                    )
                ).list()
            }
        is ChannelMutation.IsCurrentChannelReceived -> {
            // The league card needs both the owner id and the current-channel flag; whichever of
            // the two results arrives second starts it. Setting leagueCardInfo to none() rather
            // than null marks the load as started. Example: ChannelInfoReceived comes first while
            // isCurrentChannel is null, so nothing loads; then IsCurrentChannelReceived sees null
            // leagueCardInfo and non-null channelInfo, sets none() and emits LoadLeagueCardInfo.
            val shouldLoadLeagueCard = state.leagueCardInfo == null &&
                (state.channelInfo != null)
            state.copy(
                isCurrentChannel = mutation.isCurrentChannel,
                leagueCardInfo = if (shouldLoadLeagueCard) none() else state.leagueCardInfo
            ) to elseNull(shouldLoadLeagueCard) {
                // channelInfo is non-null here because shouldLoadLeagueCard checked it.
                ChannelEffect.LoadLeagueCardInfo(
                    userId = state.channelInfo!!.ownerId,
                    isCurrentChannel = mutation.isCurrentChannel
                ).list()
            }
        }
        is ChannelMutation.ChannelInfoReceived -> {
            // Mirror of the IsCurrentChannelReceived branch, with the flag taken from state and
            // the owner id from the mutation.
            val shouldLoadLeagueCard = state.leagueCardInfo == null &&
                (state.isCurrentChannel != null)
            state.copy(
                channelInfo = mutation.channelInfo,
                channelBlocks = state.channelBlocks.updateChannelBlocks(
                    description = mutation.channelInfo.viewedDescription
                ),
                leagueCardInfo = if (shouldLoadLeagueCard) none() else state.leagueCardInfo
            ) to elseNull(shouldLoadLeagueCard) {
                // state.isCurrentChannel is non-null here because shouldLoadLeagueCard checked it.
                ChannelEffect.LoadLeagueCardInfo(
                    userId = mutation.channelInfo.ownerId,
                    isCurrentChannel = state.isCurrentChannel!!
                ).list()
            }
        }
        is ChannelMutation.ChannelChanged ->
            state.copy(
                channelInfo = state.channelInfo?.copy(
                    name = mutation.name,
                    description = mutation.description,
                    descriptionEnabled = mutation.descriptionEnabled,
                    avatar = ChannelAvatar(mutation.avatar)
                ),
                channelBlocks = state.channelBlocks.updateChannelBlocks(
                    description =
                        if (mutation.descriptionEnabled && mutation.description.isNotBlank()) {
                            // The description is passed to the blocks only when enabled and not
                            // blank; for example, enabled with "   " passes null.
                            mutation.description
                        } else {
                            null
                        },
                    newBlocks = mutation.blocks
                )
            ) to null
        is ChannelMutation.FollowersReceived ->
            state.copy(
                followersInfo = mutation.followersInfo
            ) to null
        is ChannelMutation.ChannelBlocksReceived ->
            state.copy(
                channelBlocks = state.channelBlocks.updateChannelBlocks(
                    description = state.channelInfo?.viewedDescription,
                    newBlocks = mutation.blocks
                )
            ) to null
        is ChannelMutation.BlocksExpandStateChanged ->
            state.copy(blocksExpanded = mutation.expanded) to null
        is ChannelMutation.ChallengesResult ->
            state.copy(haveChallenges = mutation.success) to null
        is ChannelMutation.LeagueCardInfoReceived ->
            state.copy(leagueCardInfo = mutation.leagueCardInfo) to null
        is ChannelMutation.CurrentUserCoinsReceived ->
            state.copy(currentUserCoins = mutation.coins) to null
        is ChannelMutation.ShareChannelClicked ->
            state.channelInfo?.name?.let {
                // Sharing needs the channel name; before channel info arrives the click changes
                // nothing.
                state to ChannelEffect.Action(ChannelAction.ShareChannel(it, Channel.createChannelLink(it))).list()
            } ?: (state to null)
        is ChannelMutation.ChallengesClicked ->
            if (state.isCurrentChannel != null && state.channelInfo != null) {
                // Opens the challenges screen only after both the current-channel flag and channel
                // info are known; otherwise the click is ignored.
                state to ChannelEffect.Action(
                    ChannelAction.OpenCLScreen(
                        isCurrentChannel = state.isCurrentChannel!!,
                        channelId = state.channelInfo!!.id,
                        channelName = state.channelInfo!!.name
                    )
                ).list()
            } else {
                state to null
            }
        is ChannelMutation.SubscribersClicked ->
            state to ChannelEffect.Action(ChannelAction.OpenSubscribersScreen(channelId)).list()
        is ChannelMutation.JoinLeagueClicked ->
            state to ChannelEffect.Action(
                ChannelAction.ShowJoinLeagueDialog(
                    showOnboarding =
                        !Preferences.leagueOnboardingShown.get()
                )
            ).list()
        is ChannelMutation.BuyBoostClicked ->
            if (state.boostBuyingProgress.not()) {
                // The progress flag blocks repeated purchases; BuyBoostFinished clears it after
                // both success and failure.
                state.copy(boostBuyingProgress = true) to ChannelEffect.BuyBoost.list()
            } else {
                state to null
            }
        is ChannelMutation.BuyBoostFinished ->
            state.copy(boostBuyingProgress = false) to null
        is ChannelMutation.VideoTypeChanged ->
            state.copy(videoType = mutation.type) to ChannelEffect.LoadVideoContainers(
                videoType = mutation.type,
                fromBeginning = true,
                sortingType = state.videoData.getValue(mutation.type).sortingType
            ).list()
        is ChannelMutation.SortingTypeChanged ->
            if (mutation.type != state.currentVideoData.sortingType) {
                // Choosing the already active sorting does nothing; a new sorting is stored for
                // the current type and that list reloads from the first page.
                state.copy(
                    videoData = state.mutateVideoData(state.videoType) {
                        it.copy(sortingType = mutation.type)
                    }
                ) to ChannelEffect.LoadVideoContainers(
                    videoType = state.videoType,
                    fromBeginning = true,
                    sortingType = mutation.type
                ).list()
            } else {
                state to null
            }
        is ChannelMutation.ListItemsResult ->
            state.copy(
                videoData = state.mutateVideoData(mutation.videoType) { previous ->
                    mutation.result.fold({
                        // Left side is a loaded page.
                        previous.copy(
                            dataList =
                                if (mutation.fromBeginning || previous.dataList == null) {
                                    // A fresh load, or a first page with no list yet, replaces the
                                    // list; otherwise the page is appended. For example, 20 shown
                                    // items plus a page of 20 gives 40.
                                    it.elements
                                } else {
                                    // paginationState becomes END when the source reports the list
                                    // ended, and null otherwise.
                                    previous.dataList + it.elements
                                },
                            paginationState = if (it.listEnded) PaginationState.END else null
                        )
                    }, {
                        // Right side is an error, mapped to a pagination state while the existing
                        // list is kept.
                        previous.copy(paginationState = it.paginationState())
                    })
                }
            ) to null
        is ChannelMutation.LoadMoreTriggered ->
            if (mutation.videoType == state.videoType &&
                state.currentVideoData.paginationState != PaginationState.LOADING
            ) {
                // The LOADING mark stops a second page request for the same list until
                // ListItemsResult arrives; requests for a type other than the shown one are
                // dropped.
                state.copy(
                    videoData = state.mutateVideoData(mutation.videoType) {
                        it.copy(paginationState = PaginationState.LOADING)
                    }
                ) to ChannelEffect.LoadVideoContainers(
                    videoType = mutation.videoType,
                    fromBeginning = false,
                    sortingType = state.currentVideoData.sortingType
                ).list()
            } else {
                // Ignored because another page is loading or the request is for a hidden type.
                state to null
            }
        is ChannelMutation.DeleteAccepted ->
            state to ChannelEffect.DeleteVideoContainer(mutation.container).list()
        is ChannelMutation.VideoContainerDeleted ->
            state.copy(
                videoData = state.mutateVideoData(mutation.container.videoType) {
                    // Removes the first element equal to the deleted container from a copy of the
                    // list; a null list stays null.
                    it.copy(
                        dataList = it.dataList?.toMutableList()?.apply { remove(mutation.container) }
                    )
                }
            ) to null
        is ChannelMutation.Follow ->
            state to ChannelEffect.MutateFollow(mutation.mutation).list()
        is ChannelMutation.FollowStateUpdate ->
            state.copy(followState = mutation.followState) to null
    }

    /**
     * Runs side effects; results re-enter update only through mutation or action calls.
     */
    override fun effect(effect: ChannelEffect) {
        when (effect) {
            is ChannelEffect.LoadIsCurrentChannel ->
                currentChannelUC.execute().executeSafely {
                    mutation(ChannelMutation.IsCurrentChannelReceived(it))
                }
            is ChannelEffect.DoRefresh -> {
                // The four loads run concurrently, and the merge completes only after all of them
                // do. Followers, blocks and challenges swallow their own errors, so LoadingError
                // comes from loadChannel or the video container load. A refresh-time list error
                // therefore becomes LoadingError, not ListItemsResult.
                Completable.mergeArray(
                    loadChannelWithFollowers(),
                    loadChannelBlocks(),
                    loadChallenges(),
                    loadVideoContainers(
                        effect.videoType,
                        fromBeginning = true,
                        sortingType = effect.sortingType
                    )
                ).execute(
                    onComplete = {
                        mutation(ChannelMutation.LoadingFinished)
                    },
                    onError = {
                        mutation(ChannelMutation.LoadingError(it))
                    }
                )
                // On Refresh the flag and owner id come from state, so the league card is observed
                // again without coins; during Init both are null and this is skipped.
                if (effect.isCurrentChannel != null && effect.userId != null) {
                    observeLeagueCard(effect.isCurrentChannel!!, effect.userId!!)
                }
            }
            is ChannelEffect.LoadLeagueCardInfo ->
                observeLeagueCard(
                    isCurrentChannel = effect.isCurrentChannel,
                    userId = effect.userId,
                    loadCoins = true
                )
            is ChannelEffect.BuyBoost ->
                leagueRepository.buyBoost().execute(
                    onComplete = {
                        mutation(ChannelMutation.BuyBoostFinished)
                    },
                    onError = {
                        mutation(ChannelMutation.BuyBoostFinished)
                        action(ChannelAction.ShowErrorSalo(it))
                    }
                )
            is ChannelEffect.LoadVideoContainers -> {
                // Success is posted by doOnSuccess inside loadVideoContainers; only the error is
                // turned into a right-side ListItemsResult here.
                loadVideoContainers(
                    effect.videoType,
                    effect.fromBeginning,
                    effect.sortingType
                ).execute(
                    onError = {
                        mutation(
                            ChannelMutation.ListItemsResult(
                                result = it.right(),
                                fromBeginning = effect.fromBeginning,
                                videoType = effect.videoType
                            )
                        )
                    }
                )
            }
            is ChannelEffect.DeleteVideoContainer -> {
                // Deletion goes through the use case for the container's own type; only success
                // changes the list.
                videoContainersUcs.getValue(effect.container.videoType)
                    .deleteVideoContainer(effect.container)
                    .execute(
                        onComplete = {
                            mutation(ChannelMutation.VideoContainerDeleted(effect.container))
                        },
                        onError = {
                            action(ChannelAction.ShowMediaContainerDeletionError)
                        }
                    )
            }
            is ChannelEffect.MutateFollow ->
                channelFollowPresenter.mutation(effect.mutation)
            is ChannelEffect.Action ->
                action(effect.action)
        }
    }

    /**
     * Finishes this presenter first and then the child follow presenter it owns.
     */
    override fun finish() {
        super.finish()
        // Finishes the child presenter owned by this one.
        channelFollowPresenter.finish()
    }

    /**
     * Emits FollowersReceived only after both the channel and the follower preview arrive, and
     * only if the channel has a followersCount. The count is narrowed with toInt before mapping.
     */
    private fun loadChannelWithFollowers(): Completable =
        Single.zip(
            loadChannel(),
            loadFollowers()
        ) { channel: ChannelInfo, followers: List<User> ->
            channel.followersCount?.let {
                val followersInfo = ChannelMapper.getChannelFollowersInfo(followers, it.toInt())
                mutation(ChannelMutation.FollowersReceived(followersInfo))
            }
            // The zipper must not return null
            Unit
        }.ignoreElement()

    /**
     * Errors pass through to the caller's merge, so a failed channel load fails the refresh; a
     * ChannelBannedError also opens the banned screen.
     */
    private fun loadChannel() = channelRepository.getChannel(channelId)
        .map { ChannelMapper.getChannelInfo(it) }
        .doOnSuccess { channel ->
            mutation(ChannelMutation.ChannelInfoReceived(channel))
            // Keeps the child follow presenter in step with the latest channel id, name and follow
            // state.
            channelFollowPresenter.mutation(
                FollowMutation.UpdateChannel(
                    channelId = channel.id,
                    channelName = channel.name,
                    followState = channel.followState
                )
            )
        }
        .doOnError { error ->
            if (error is ChannelBannedError) {
                action(ChannelAction.ShowChannelBannedScreen)
            }
        }

    /**
     * A failed follower request becomes an empty list so the zip with the channel still succeeds.
     */
    private fun loadFollowers() = channelRepository
        .getFollowers(channelId, limit = MAX_FOLLOWERS_COUNT, offset = 0)
        .onErrorReturn { emptyList() }

    /**
     * Block errors are swallowed, so a failed block load leaves the previous blocks and does not
     * fail the refresh.
     */
    private fun loadChannelBlocks() =
        channelRepository
            .getChannelBlocks(channelId)
            .map { blocks -> blocks.map { ChannelBlockMarkdownWrapper(it) } }
            .doOnSuccess {
                mutation(ChannelMutation.ChannelBlocksReceived(it))
            }
            .ignoreElement()
            .onErrorComplete()

    private fun loadChallenges(): Completable =
        if (FeatureTogglePreference.isFeatureEnabled(FeatureToggleKey.CHALLENGE_LIVE)) {
            // Bridges a coroutine into Rx. Any exception becomes success = false, and the
            // Completable always completes after reporting ChallengesResult.
            Completable.create { emitter ->
                launch(Dispatchers.IO) {
                    val success = try {
                        clRepository.loadChallenges(channelId)
                        true
                    } catch (e: Exception) {
                        false
                    }
                    mutation(ChannelMutation.ChallengesResult(success))
                    emitter.onComplete()
                }
            }
        } else {
            // With the feature off no ChallengesResult is sent, so haveChallenges keeps its
            // previous value.
            Completable.complete()
        }

    private fun observeLeagueCard(
        isCurrentChannel: Boolean,
        userId: Long,
        loadCoins: Boolean = false
    ) {
        // The owner's own channel uses the "my card" calls; other channels fetch the current
        // user's leagues and observe the owner's card by userId.
        val (load, observe) = if (isCurrentChannel) {
            leagueCardUc.fetchMyCard(false) to
                leagueCardUc.observeMyCard()
        } else {
            leagueCardUc.fetchCurrentUserLeagues() to
                leagueCardUc.observeOthersCard(userId)
        }
        // The fetch runs without waiting; the observe stream below delivers the card.
        load.executeSafely()
        // Only one league card subscription is kept at a time
        synchronized(this) {
            leagueCardDisposable?.dispose()
            // Disposing the previous observation first stops an old channel state from posting
            // cards after a newer call; stream errors become none().
            leagueCardDisposable = observe
                .onErrorReturn { none() }
                .executeSafely { card ->
                    mutation(ChannelMutation.LeagueCardInfoReceived(card))
                    // Coins are tracked only when requested (the LoadLeagueCardInfo path) and the
                    // channel is the current user's, and each card emission restarts that
                    // subscription.
                    if (loadCoins && isCurrentChannel) {
                        loadCurrentUserCoins()
                    }
                }
        }
    }

    /**
     * Shares the monitor on this with observeLeagueCard, so swaps of the two disposables do not
     * interleave.
     */
    @Synchronized
    private fun loadCurrentUserCoins() {
        coinsDisposable?.dispose()
        // Posts the current user's coins on user changes through ifExists.
        coinsDisposable = currentUserRepository.observeUserChanged().executeSafely { user ->
            user.ifExists {
                mutation(ChannelMutation.CurrentUserCoinsReceived(it.coins))
            }
        }
    }

    /**
     * Posts successes itself but leaves errors to the caller, which lets DoRefresh and
     * LoadVideoContainers handle failures differently.
     */
    private fun loadVideoContainers(
        videoType: VideoType,
        fromBeginning: Boolean,
        sortingType: StreamSortingType
    ) = videoContainersUcs.getValue(videoType)
        .getVideoContainers(fromBeginning, sortingType)
        .doOnSuccess {
            mutation(
                ChannelMutation.ListItemsResult(
                    result = it.left(),
                    fromBeginning = fromBeginning,
                    videoType = videoType
                )
            )
        }
        .ignoreElement()

    /**
     * Returns a changed copy of the map and leaves the state's own map untouched; getValue throws
     * if the type has no entry.
     */
    private fun ChannelState.mutateVideoData(
        videoType: VideoType,
        mutate: (VideoData) -> VideoData
    ) = videoData.toMutableMap().apply {
        this[videoType] = mutate(videoData.getValue(videoType))
    }

    /**
     * Order matters: the child presenter is created, then injection fills leagueRepository, which
     * LeagueCardUC needs.
     */
    init {
        val followMutations: PublishSubject<FollowMutation> = PublishSubject.create()
        // The subject is handed to the child presenter and not used elsewhere here.
        channelFollowPresenter = ChannelFollowPresenter(followMutations)
        App.repositoryComponent.inject(this)
        leagueCardUc = LeagueCardUC(leagueRepository)
        // The relay subscription is added to compositeDisposable.
        channelFollowPresenter
            .subscribe(
                onState = {
                    mutation(ChannelMutation.FollowStateUpdate(it))
                },
                onAction = {
                    action(ChannelAction.Follow(it))
                }
            )
            .addTo(compositeDisposable)
    }

    companion object {
        /**
         * Upper bound on the follower preview fetched in loadFollowers.
         */
        const val MAX_FOLLOWERS_COUNT = 5
    }
}
