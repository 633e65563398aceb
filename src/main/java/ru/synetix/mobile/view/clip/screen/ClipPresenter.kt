/*
 * Runs a screen that shows one clip or pages through a channel's clips around a starting list
 * position. Each mutation goes through update, which returns a new ClipState and a list of
 * effects, and effect carries those out by calling the repositories or use cases and posting the
 * results back as further mutations. clipId and initialPositionInList are set in initialize before
 * the Init mutation is posted, and they fix the mode for the rest of the session. With both a
 * position and an initial clip, a window of the channel's clips is loaded and extended at either
 * edge as the user scrolls; otherwise only the single clip is fetched by id.
 */
package ru.synetix.mobile.view.clip.screen

import javax.inject.Inject

import ru.synetix.mobile.App
import ru.synetix.mobile.domain.model.channel.Channel
import ru.synetix.mobile.domain.model.clip.Clip
import ru.synetix.mobile.domain.usecase.ClipViewsUC
import ru.synetix.mobile.domain.usecase.IsCurrentChannelUC
import ru.synetix.mobile.storage.repository.IClipRepository
import ru.synetix.mobile.storage.repository.ICurrentUserRepository
import ru.synetix.mobile.util.extension.isNetworkNotAvailable
import ru.synetix.mobile.util.extension.list
import ru.synetix.mobile.util.extension.oneOf
import ru.synetix.mobile.util.types.left
import ru.synetix.mobile.util.types.right
import ru.synetix.mobile.view.StatePresenter
import ru.synetix.mobile.view.clip.UiClip
import ru.synetix.mobile.view.clip.screen.ClipAction.MoveToClip
import ru.synetix.mobile.view.clip.screen.ClipAction.OpenChannelScreen
import ru.synetix.mobile.view.clip.screen.ClipAction.OpenStreamScreen
import ru.synetix.mobile.view.clip.screen.ClipEffect.LoadClip
import ru.synetix.mobile.view.clip.screen.ClipEffect.LoadClips
import ru.synetix.mobile.view.clip.screen.ClipEffect.NotifyClipPlayingChanged
import ru.synetix.mobile.view.clip.screen.ClipMutation.*
import ru.synetix.mobile.view.common.adapter.epoxy.PaginationState
import ru.synetix.mobile.view.common.adapter.epoxy.PaginationState.END
import ru.synetix.mobile.view.common.adapter.epoxy.PaginationState.LOADING
import ru.synetix.mobile.view.common.adapter.epoxy.PaginationState.NETWORK_ERROR
import ru.synetix.mobile.view.common.adapter.epoxy.PaginationState.UNHANDLED_ERROR

class ClipPresenter : StatePresenter<ClipState, ClipMutation, ClipAction, ClipEffect, ClipInitData>(ClipState()) {

    /**
     * Id of the clip to show. The INITIAL page result is searched for it, and LoadClip fetches it
     * directly; while it is null, LoadClip does nothing.
     */
    private var clipId: Long? = null

    /**
     * Set once in initialize. When it is non-null (and an initial clip is given), Init and
     * RetryClick use paged loading; when it is null, they load the single clip.
     */
    @Volatile
    private var initialPositionInList: Int? = null

    /**
     * Both repositories are filled by the injection in init, so they are set before any effect can
     * use them.
     */
    @Inject lateinit var clipRepository: IClipRepository
    @Inject lateinit var currentUserRepository: ICurrentUserRepository

    /**
     * Receives every playing-state change of the current clip, plus a final (null, false) from
     * finish.
     */
    private val clipViewsUC = ClipViewsUC()

    init {
        App.repositoryComponent.inject(this)
    }

    /**
     * The fields must be assigned before Init is posted, because the Init branch of update reads
     * initialPositionInList.
     */
    override fun initialize(data: ClipInitData) {
        clipId = data.clipId
        initialPositionInList = data.positionInList
        mutation(Init(data.uiClip))
    }

    override fun finish() {
        super.finish()
        // Sent after super.finish so that the views use case sees playback stop even if no
        // ClipPlayingChanged(false) arrives.
        clipViewsUC.clipPlayingChanged(null, false)
    }

    override fun update(state: ClipState, mutation: ClipMutation): Pair<ClipState, List<ClipEffect>?> = when(mutation) {
        is Init -> {
            // For example, position 25 gives the extremes (25, 25); the LoadClips handler then
            // turns these into offset 15, size 21 and the loaded range (15, 35).
            val effects = if (initialPositionInList != null && mutation.initialClip != null) {
                val loadClipsEffect = ClipEffect.LoadClips(
                    extremePositions = ExtremeLoadedPositions(
                        lower = initialPositionInList!!,
                        higher = initialPositionInList!!
                    ),
                    direction = LoadDirection.INITIAL,
                    channelId = mutation.initialClip.channelId
                )
                // The channel id is already known from the initial clip, so its ownership check
                // starts at once. Storing channelId below also stops the later load results from
                // issuing it again.
                listOf(loadClipsEffect, ClipEffect.LoadIsCurrentChannel(channelId = mutation.initialClip.channelId))
            } else {
                // Fallback when either the position or the initial clip is missing: fetch only the
                // clip with clipId.
                ClipEffect.LoadClip.list()
            }
            state.copy(
                initialClip = mutation.initialClip,
                channelId = mutation.initialClip?.channelId
            ) to effects
        }

        is EnterTransitionFinished -> state.copy(
            enterTransitionFinished = true
        ) to null

        is ClipsLoadResult -> mutation.result.fold(
            ifLeft = { clips ->
                val uiClips = clips.map { it.toUiClip() }
                when (mutation.direction) {
                    LoadDirection.INITIAL -> {
                        // The page is only accepted if it contains the requested clip; if not, the
                        // screen falls back to loading that clip alone.
                        val clip = clips.firstOrNull { clipId != null && it.id == clipId }
                        when {
                            clip != null -> {
                                val channelId = clip.clipChannel.id
                                state.copy(
                                    clips = uiClips,
                                    currentClip = clip.toUiClip(),
                                    extremeLoadedPositions = mutation.newLoadedPositions,
                                    channelId = channelId
                                ) to ClipEffect.LoadIsCurrentChannel(channelId = channelId).list().takeIf {
                                    // takeIf turns the effect list into null when the channel id
                                    // was already set by Init, so LoadIsCurrentChannel runs once.
                                    state.channelId == null
                                }
                            }
                            else -> {
                                state to ClipEffect.LoadClip.list()
                            }
                        }
                    }
                    LoadDirection.START -> {
                        // distinctBy keeps the first occurrence, so where a page overlaps the
                        // list, the newly loaded copies are kept. In the END branch the order is
                        // reversed and the existing copies win.
                        val mergedAndDistinctClips = (uiClips + state.clips).distinctBy { it.id }
                        // An empty page means there is nothing more on this side (END). null means
                        // more may be loaded, which is the only value that lets
                        // ListPositionChanged request another page.
                        val newPaginationState = if (clips.isEmpty()) PaginationState.END else null
                        // A current clip is kept as it is. Without one, the new clip nearest the
                        // old start of the list becomes current.
                        val newCurrentClip = state.currentClip ?: uiClips.lastOrNull { it !in state.clips }
                        state.copy(
                            clips = mergedAndDistinctClips,
                            currentClip = newCurrentClip,
                            extremeLoadedPositions = mutation.newLoadedPositions,
                            startPaginationState = newPaginationState
                        ) to null
                    }
                    LoadDirection.END -> {
                        val mergedAndDistinctClips = (state.clips + uiClips).distinctBy { it.id }
                        val newPaginationState = if (clips.isEmpty()) PaginationState.END else null
                        // Mirror of START: the first newly appended clip becomes current if there
                        // was none.
                        val newCurrentClip = state.currentClip ?: uiClips.firstOrNull { it !in state.clips }
                        state.copy(
                            clips = mergedAndDistinctClips,
                            currentClip = newCurrentClip,
                            extremeLoadedPositions = mutation.newLoadedPositions,
                            endPaginationState = newPaginationState
                        ) to null
                    }
                }
            },
            ifRight = { error ->
                val paginationState = when {
                    // The error kind decides what the pagination item at that edge shows.
                    error.isNetworkNotAvailable() -> PaginationState.NETWORK_ERROR
                    else -> PaginationState.UNHANDLED_ERROR
                }
                val effects = if (state.currentClip == null) {
                    ClipEffect.Action(ClipAction.ShowErrorSalo(error, mutation.direction)).list()
                } else null

                when (mutation.direction) {
                    LoadDirection.INITIAL -> {
                        // A failed INITIAL page load sets no pagination error; it falls back to
                        // fetching the single clip instead.
                        state to ClipEffect.LoadClip.list()
                    }
                    LoadDirection.START -> {
                        state.copy(
                            startPaginationState = paginationState
                        ) to effects
                    }
                    LoadDirection.END -> {
                        state.copy(
                            endPaginationState = paginationState
                        ) to effects
                    }
                }
            }
        )

        is ClipLoadResult -> mutation.result.fold(
            ifLeft = { clip ->
                val channelId = clip.clipChannel.id
                state.copy(
                    clips = clip.toUiClip().list(),
                    currentClip = clip.toUiClip(),
                    startPaginationState = END,
                    endPaginationState = END,
                    channelId = channelId
                ) to ClipEffect.LoadIsCurrentChannel(channelId = channelId).list().takeIf {
                    state.channelId == null
                }
            },
            ifRight = { error ->
                state to ClipEffect.Action(ClipAction.ShowErrorSalo(error, LoadDirection.INITIAL)).list()
            }
        )

        is ListPositionChanged -> {
            // A pagination item shown at the start shifts list positions by one
            val correctedPosition = when {
                // For example, while the start edge is LOADING, adapter position 3 maps to clip
                // index 2. Under END or null, positions map directly.
                state.startPaginationState.oneOf(LOADING, NETWORK_ERROR, UNHANDLED_ERROR) -> {
                    mutation.position - 1
                }
                else -> mutation.position
            }
            // A corrected position outside the clip list, such as -1 or lastIndex + 1 when a
            // pagination item is visible, leaves no current clip.
            val currentClip = when (correctedPosition) {
                in state.clips.indices -> state.clips[correctedPosition]
                else -> null
            }

            // Loading starts within 4 clips of the start, but only while the start state is null.
            // For example, corrected index 3 triggers a load. At -1, where the pagination item
            // itself is visible, it is retried only if it shows an error.
            val shouldLoadMoreAtStart = when {
                correctedPosition < CLIPS_FROM_EXTREME_TO_START_LOADING && state.startPaginationState == null -> true
                correctedPosition < 0 -> state.startPaginationState?.isError == true
                else -> false
            }
            val shouldLoadMoreAtEnd = when {
                // With lastIndex 20, any index above 16 triggers a load while the end state is
                // null. Past the last clip, a load is retried only after an error.
                correctedPosition > state.clips.lastIndex - CLIPS_FROM_EXTREME_TO_START_LOADING
                        && state.endPaginationState == null -> true
                correctedPosition > state.clips.lastIndex -> state.endPaginationState?.isError == true
                else -> false
            }

            // Both edges can be requested at once, for example when the list is shorter than about
            // eight clips.
            val loadMoreClipsEffects = mutableListOf<ClipEffect>()
            if (shouldLoadMoreAtStart) {
                loadMoreClipsEffects += ClipEffect.LoadClips(
                    extremePositions = state.extremeLoadedPositions,
                    direction = LoadDirection.START,
                    channelId = state.channelId!!
                )
            }
            if (shouldLoadMoreAtEnd) {
                loadMoreClipsEffects += ClipEffect.LoadClips(
                    extremePositions = state.extremeLoadedPositions,
                    direction = LoadDirection.END,
                    channelId = state.channelId!!
                )
            }
            // Marking the requesting side as LOADING makes the null checks above fail, which
            // blocks duplicate requests until a ClipsLoadResult replaces the state.
            state.copy(
                currentClip = currentClip,
                startPaginationState = if (shouldLoadMoreAtStart) LOADING else state.startPaginationState,
                endPaginationState = if (shouldLoadMoreAtEnd) LOADING else state.endPaginationState
            ) to loadMoreClipsEffects
        }

        is RetryClick -> {
            // Retry follows the same mode choice as Init: paged loading in the given direction, or
            // fetching the single clip.
            val effects = if (initialPositionInList != null) {
                ClipEffect.LoadClips(
                    extremePositions = state.extremeLoadedPositions,
                    direction = mutation.direction,
                    channelId = state.channelId!!
                ).list()
            } else {
                ClipEffect.LoadClip.list()
            }

            state to effects
        }

        is IsCurrentChannelLoaded -> {
            state.copy(isCurrentChannel = mutation.isCurrentChannel) to null
        }

        is ClipEnded -> {
            // The next clip is the one after the current clip's index. There is none when the
            // current clip is last, is absent from the list (indexOf gives -1), or is null.
            val nextClip = state.currentClip
                ?.let { state.clips.indexOf(it) }
                ?.takeIf { it >= 0 && state.clips.lastIndex > it }
                ?.let { state.clips[it + 1] }

            if (nextClip != null) {
                state to ClipEffect.Action(MoveToClip(nextClip)).list()
            } else {
                state to null
            }
        }

        is ChannelClick -> {
            // Opening the channel waits until both the channel id and the ownership check have
            // loaded, although only channelId is passed on.
            val action = if (state.channelId != null && state.isCurrentChannel != null) {
                ClipEffect.Action(OpenChannelScreen(
                    channelId = state.channelId,
                )).list()
            } else null

            state to action
        }
        is WatchFullClick -> {
            // Clips without an mcId have no full stream to open, so the action list stays null.
            val action = state.currentClip?.mcId
                ?.let {
                    ClipEffect.Action(OpenStreamScreen(
                        mcId = it,
                        channelId = state.channelId!!
                    ))
                    .list()
                }
            state to action
        }
        is ShareClick -> {
            val action =
                state.currentClip
                    ?.let {
                        // The shared link is built from the clip's channel name and clip id.
                        ClipEffect.Action(ClipAction.ShareClip(
                            clipName = it.title,
                            link = Channel.createClipLink(
                                channelName = it.channelName,
                                clipId = it.id
                            )
                        )).list()
                    }
            state to action
        }
        is ClipPlayingChanged -> {
            (state to ClipEffect.NotifyClipPlayingChanged(
                clip = state.currentClip,
                isPlaying = mutation.isPlaying
            ).list())
        }
    }

    override fun effect(effect: ClipEffect) {
        when(effect) {
            is LoadClips -> {
                val offset: Int
                var size = CLIP_PAGE_SIZE
                // page is the loaded range to store after a success; on an error, the request's
                // old extremes are kept (see onErrorReturn).
                val page = when (effect.direction) {
                    LoadDirection.INITIAL -> {
                        // Load a page on both sides of the initial position
                        offset = (effect.extremePositions.lower - CLIP_PAGE_SIZE).coerceAtLeast(0)
                        // Ten clips on each side plus the one at the position. For example, lower
                        // 3 gives offset 0, size 21 and the range (0, 20).
                        size = CLIP_PAGE_SIZE * 2 + 1
                        ExtremeLoadedPositions(offset, offset + CLIP_PAGE_SIZE * 2)
                    }
                    LoadDirection.START -> {
                        // Nothing lies before index 0, so an empty success is posted without a
                        // request. The START branch then marks the start as END.
                        if (effect.extremePositions.lower == 0) {
                            mutation(ClipsLoadResult(emptyList<Clip>().left(), effect.direction, effect.extremePositions))
                            return
                        }
                        // For example, lower 15 fetches indexes 5 to 14 and widens the range to
                        // (5, 35). Lower 4 fetches 0 to 9, which overlaps, and the merge in update
                        // removes the duplicates.
                        offset = (effect.extremePositions.lower - CLIP_PAGE_SIZE).coerceAtLeast(0)
                        ExtremeLoadedPositions(offset, effect.extremePositions.higher)
                    }
                    LoadDirection.END -> {
                        // For example, higher 35 fetches indexes 36 to 45 and records 45 as the
                        // new upper extreme.
                        offset = effect.extremePositions.higher + 1
                        ExtremeLoadedPositions(effect.extremePositions.lower, effect.extremePositions.higher + CLIP_PAGE_SIZE)
                    }
                }
                // Success and failure both come back as ClipsLoadResult, with success on the left
                // and the error on the right, and are fed to mutation.
                clipRepository.getClips(
                    channelId = effect.channelId,
                    offset = offset,
                    limit = size
                )
                .map { ClipsLoadResult(it.list.left(), effect.direction, page) }
                .onErrorReturn { ClipsLoadResult(it.right(), effect.direction, effect.extremePositions) }
                .execute(::mutation)
            }
            is LoadClip -> {
                // Without a clip id there is nothing to fetch, and no result mutation is posted.
                val id = clipId ?: return
                clipRepository.getClip(
                    clipId = id
                ).execute(
                    onSuccess = { mutation(ClipLoadResult(it.left())) },
                    onError = { mutation(ClipLoadResult(it.right())) }
                )
            }
            is ClipEffect.LoadIsCurrentChannel -> {
                // The ownership check for the channel; its result is stored as isCurrentChannel.
                IsCurrentChannelUC(
                    repository = currentUserRepository,
                    channelId = effect.channelId
                ).execute()
                .execute { mutation(IsCurrentChannelLoaded(it)) }
            }
            is NotifyClipPlayingChanged -> {
                clipViewsUC.clipPlayingChanged(
                    clip = effect.clip,
                    isPlaying = effect.isPlaying
                )
            }
            is ClipEffect.Action -> {
                // Hands UI actions such as navigation, sharing or errors to the view layer.
                action(effect.action)
            }
        }
    }

    private fun Clip.toUiClip(): UiClip = UiClip.fromClip(this)

    companion object {
        // How close, in clips, the corrected position must come to either end of the loaded list
        // before another page is requested.
        private const val CLIPS_FROM_EXTREME_TO_START_LOADING = 4
        // Clips per START or END request; an INITIAL request asks for twice this plus one.
        private const val CLIP_PAGE_SIZE = 10
    }
}
