/*
 * Drives the clip-creation screen as a state machine: mutations go through update, which returns
 * the new state plus any effects, and effect runs those effects against the repositories and
 * reports results back as further mutations or actions. A nested player presenter owns playback;
 * its state returns here as PlayerUpdated and its actions are passed on wrapped in
 * ClipCreationAction.Player. initialize must run first, because the Init mutation it sends queues
 * the loads that read mcId and thumbnailsOnScreen. finish tears down both presenters.
 */
package ru.synetix.mobile.view.clip.create

import io.reactivex.rxjava3.kotlin.addTo
import javax.inject.Inject
import ru.synetix.mobile.App
import ru.synetix.mobile.domain.usecase.ValidateClipNameUC
import ru.synetix.mobile.storage.repository.IClipRepository
import ru.synetix.mobile.storage.repository.IStreamRepository
import ru.synetix.mobile.util.extension.list
import ru.synetix.mobile.util.types.left
import ru.synetix.mobile.util.types.right
import ru.synetix.mobile.view.StatePresenter
import ru.synetix.mobile.view.clip.UiClip
import ru.synetix.mobile.view.clip.create.ClipCreationAction.GoToClip
import ru.synetix.mobile.view.clip.create.ClipCreationAction.ShowErrorSalo
import ru.synetix.mobile.view.clip.create.ClipCreationEffect.Action
import ru.synetix.mobile.view.clip.create.ClipCreationEffect.CreateClip
import ru.synetix.mobile.view.clip.create.ClipCreationEffect.LoadClipCreateData
import ru.synetix.mobile.view.clip.create.ClipCreationEffect.LoadStream
import ru.synetix.mobile.view.clip.create.ClipCreationEffect.MutatePlayer
import ru.synetix.mobile.view.clip.create.ClipCreationMutation.CreateDataLoadFinish
import ru.synetix.mobile.view.clip.create.ClipCreationMutation.DoneClick
import ru.synetix.mobile.view.clip.create.ClipCreationMutation.Init
import ru.synetix.mobile.view.clip.create.ClipCreationMutation.InputChanged
import ru.synetix.mobile.view.clip.create.ClipCreationMutation.NewClipData
import ru.synetix.mobile.view.clip.create.ClipCreationMutation.OnStart
import ru.synetix.mobile.view.clip.create.ClipCreationMutation.OnStop
import ru.synetix.mobile.view.clip.create.ClipCreationMutation.PlayerUpdated
import ru.synetix.mobile.view.clip.create.ClipCreationMutation.RetryLoading
import ru.synetix.mobile.view.clip.create.ClipCreationMutation.StreamLoaded
import ru.synetix.mobile.view.player.PlayerMutation
import ru.synetix.mobile.view.player.PlayerPresenter
import ru.synetix.mobile.view.stream.info.StreamInfoMapper

class ClipCreationPresenter : StatePresenter<ClipCreationState, ClipCreationMutation, ClipCreationAction, ClipCreationEffect, ClipCreationInitData>(ClipCreationState()) {

    /**
     * Set only in initialize and read by every repository call in effect, so effects that run
     * before initialize would use 0.
     */
    private var mcId = 0L
    private var thumbnailsOnScreen = 0

    private val validateClipNameUC = ValidateClipNameUC

    @Inject
    lateinit var streamRepository: IStreamRepository
    @Inject
    lateinit var clipRepository: IClipRepository

    /**
     * Its subscription is added to compositeDisposable in init, and finish ends it separately, so
     * playback lives exactly as long as this presenter.
     */
    private val playerPresenter = PlayerPresenter(true)

    init {
        App.repositoryComponent.inject(this)
        playerPresenter.subscribe(
                {
                    mutation(PlayerUpdated(it))
                },
                {
                    action(ClipCreationAction.Player(it))
                }
        )
        .addTo(compositeDisposable)
    }

    /**
     * Values are stored before mutation(Init), because Init queues LoadStream and
     * LoadClipCreateData, which read them.
     */
    override fun initialize(data: ClipCreationInitData) {
        mcId = data.mcId
        thumbnailsOnScreen = data.thumbnailsOnScreen
        mutation(Init)
    }

    /**
     * Playback attaches only once the view subscribes, not at construction.
     */
    override fun onSubscribe() {
        playerPresenter.mutation(PlayerMutation.AttachRequest)
    }

    override fun update(state: ClipCreationState, mutation: ClipCreationMutation): Pair<ClipCreationState, List<ClipCreationEffect>?> {
        return when (mutation) {
            is Init -> state to
                    listOf(
                            LoadStream,
                            LoadClipCreateData
                    )
            is OnStart -> state to listOf(
                    MutatePlayer(PlayerMutation.RestorePlayingState)
            )
            is OnStop -> state to listOf(
                    MutatePlayer(PlayerMutation.SavePlayingState)
            )
            is StreamLoaded -> {
                // A name the user has already typed is kept over the stream name, and the stream
                // preview is shown only while the player is still loading. Validation then runs on
                // the final name from the copied state, so the result always matches clipName.
                state.copy(
                        clipName = if (state.clipName.isEmpty()) mutation.mc.name else state.clipName,
                        playerState = state.playerState.copy(
                                preview = if (state.playerState.loading) mutation.mc.previewUrl else null
                        )
                ).let { it.copy(validationResult = validateClipNameUC.validate(it.clipName)) } to null
            }
            is CreateDataLoadFinish -> {
                // The left side holds the loaded data and the right side holds the error, matching
                // left(it) and right(it) in LoadClipCreateData. On success the selection spans the
                // whole range, from 0 to maxClipDuration.
                mutation.result.fold(
                        {
                            state.copy(
                                    loading = false,
                                    thumbnails = it.thumbnails,
                                    clipState = state.clipState.copy(clipMaxDuration = it.maxClipDuration, clipMinDuration = it.minClipDuration, clipStart = 0, clipEnd = it.maxClipDuration),
                                    startTimestamp = it.startTimestamp
                            ) to null
                        },
                        {
                            // State is left unchanged on error, so loading stays set until a
                            // RetryLoading succeeds.
                            state to listOf(
                                    Action(ShowErrorSalo(it, true))
                            )
                        }
                )
            }
            is RetryLoading -> state to
                listOf(LoadClipCreateData)
            is InputChanged -> state.copy(
                    clipName = mutation.input,
                    validationResult = validateClipNameUC.validate(mutation.input)
            ) to null
            is DoneClick -> state to
                listOf(
                        CreateClip(
                                start = state.startTimestamp + state.clipState.clipStart,
                                end = state.startTimestamp + state.clipState.clipEnd,
                                clipName = state.clipName
                        )
                )
            is NewClipData -> state.copy(
                clipState = state.clipState.copy(
                        clipStart = mutation.clipStart,
                        clipEnd = mutation.clipEnd
                )
            ) to null
            is ClipCreationMutation.Player -> state to
                listOf(MutatePlayer(mutation.mutation))
            is PlayerUpdated -> state.copy(
                    playerState = mutation.playerState
            ) to null
        }
    }

    /**
     * Results come back asynchronously through mutation or action, never as a direct state change.
     */
    override fun effect(effect: ClipCreationEffect) {
        // This when has a branch for each of the five effect types that update emits.
        when (effect) {
            is LoadStream -> streamRepository.getCachedMediaContainer(mcId).map { StreamInfoMapper.getMediaContainerInfo(it) }.executeSafely {
                    mutation(StreamLoaded(it))
            }
            is CreateClip -> clipRepository.createClip(effect.end - effect.start, effect.start, mcId, effect.clipName).execute(
                    {
                        action(GoToClip(it.id, UiClip.fromClip(it)))
                    },
                    {
                        action(ShowErrorSalo(it, false))
                    }
            )
            is LoadClipCreateData -> clipRepository.getClipCreateData(mcId, thumbnailsOnScreen).execute(
                    {
                        // The video URL goes to the player before the state update, so playback
                        // setup does not wait for the thumbnails to render.
                        playerPresenter.mutation(
                                PlayerMutation.VideoUrlReceived(it.videoUrl, false) )
                        mutation(CreateDataLoadFinish(left(it)))
                    },
                    {
                        mutation(CreateDataLoadFinish(right(it)))
                    }
            )
            is MutatePlayer -> playerPresenter.mutation(effect.mutation)
            is Action -> action(effect.action)
        }
    }

    /**
     * The base presenter is finished first, then the nested player presenter.
     */
    override fun finish() {
        super.finish()
        playerPresenter.finish()
    }
}
