package ru.synetix.mobile.view.clip.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import io.reactivex.rxjava3.kotlin.addTo
import javax.inject.Inject
import ru.synetix.mobile.R
import ru.synetix.mobile.dagger.Components
import ru.synetix.mobile.dagger.component.EmptyInitializer
import ru.synetix.mobile.domain.model.common.EditValidationResult
import ru.synetix.mobile.util.extension.isNetworkNotAvailable
import ru.synetix.mobile.util.extension.view.addArguments
import ru.synetix.mobile.view.IStatePresenter
import ru.synetix.mobile.view.clip.create.ClipCreationMutation.DoneClick
import ru.synetix.mobile.view.clip.create.ClipCreationMutation.InputChanged
import ru.synetix.mobile.view.clip.create.ClipCreationMutation.NewClipData
import ru.synetix.mobile.view.clip.create.ClipCreationMutation.OnStart
import ru.synetix.mobile.view.clip.create.ClipCreationMutation.OnStop
import ru.synetix.mobile.view.clip.create.ClipCreationMutation.RetryLoading
import ru.synetix.mobile.view.common.component.EditView
import ru.synetix.mobile.view.common.custom.player.WasdPlayerView
import ru.synetix.mobile.view.navigation.OverlayNavigationFragment
import ru.synetix.mobile.view.navigation.Screens
import ru.synetix.mobile.view.player.PlayerAction
import ru.synetix.mobile.view.player.PlayerMutation
import ru.synetix.mobile.view.player.PlayerOverlay

/**
 * Clip creation for a recorded media container: a looped player, a range picker over the
 * recording's thumbnails and the clip name.
 */
class ClipCreationFragment : OverlayNavigationFragment() {

    @Inject
    lateinit var presenter: IStatePresenter<ClipCreationState, ClipCreationMutation, ClipCreationAction, ClipCreationInitData>

    /**
     * The previews view gets its range limits once, when the create data has been loaded.
     */
    private var previewsInitialized = false

    /**
     * The name last in the input, typed or rendered, so that a rendered name is not sent back as typed.
     */
    private var typedName: String? = null

    private val previewsView get() = requireView().findViewById<ClipPreviewsView>(R.id.fragment_clip_creation_previews)

    private val nameView get() = requireView().findViewById<EditView>(R.id.fragment_clip_creation_name)

    override fun inject(savedInstanceState: Bundle?) {
        Components.clipCreationScreenComponent.get(EmptyInitializer).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_clip_creation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        previewsView.restoreInstanceState(savedInstanceState)
        view.findViewById<ImageView>(R.id.fragment_clip_creation_close).setOnClickListener {
            navigationManager.back()
        }
        view.findViewById<Button>(R.id.fragment_clip_creation_done).setOnClickListener {
            presenter.mutation(DoneClick)
        }
        view.findViewById<PlayerOverlay>(R.id.fragment_clip_creation_player_overlay).retryListener = {
            presenter.mutation(ClipCreationMutation.Player(PlayerMutation.RetryClick))
        }
        previewsView.clip
            .distinctUntilChanged { old, new -> old.start == new.start && old.end == new.end }
            .subscribe { presenter.mutation(NewClipData(it.start, it.end)) }
            .addTo(disposables)
        presenter.initializeIfNeeded(
            ClipCreationInitData(
                mcId = requireArguments().getLong(ARG_MC_ID),
                thumbnailsOnScreen = resources.getInteger(R.integer.clip_previews_on_screen)
            )
        )
        presenter.subscribe(::render, ::onAction).addTo(disposables)
        nameView.inputChanges()
            // The name that render put into the input is not sent back as typed: a state rendered after a newer
            // input would send its older name again, and the two names would bounce between input and state
            // without end, keeping the main thread busy.
            .filter { it != typedName }
            .subscribe {
                typedName = it
                presenter.mutation(InputChanged(it))
            }
            .addTo(disposables)
    }

    override fun onStart() {
        super.onStart()
        presenter.mutation(OnStart)
    }

    override fun onStop() {
        presenter.mutation(OnStop)
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        view?.let { previewsView.saveInstanceState(outState) }
    }

    override fun onEventualDeath() {
        super.onEventualDeath()
        presenter.finish()
        Components.clipCreationScreenComponent.clear()
    }

    private fun render(oldState: ClipCreationState, newState: ClipCreationState) {
        view?.findViewById<PlayerOverlay>(R.id.fragment_clip_creation_player_overlay)?.render(newState.playerState)
        previewsView.previews = newState.thumbnails
        previewsView.isEnabled = !newState.loading
        // As the broadcast screen's name: not while it is typed in (a state of an earlier key, arriving late, would set
        // the text back and the cursor to the start), and not when the input holds it already.
        val input = nameView.findViewById<AppCompatEditText>(R.id.view_edit_input)
        if (!input.isFocused && newState.clipName != input.text.toString()) {
            typedName = newState.clipName
            nameView.setInput(newState.clipName)
        }
        nameView.renderValidationResult(newState.validationResult, ::validationErrorText)
        requireView().findViewById<Button>(R.id.fragment_clip_creation_done).isEnabled =
            !newState.loading && newState.validationResult !is EditValidationResult.Error
        if (!previewsInitialized && oldState.loading && !newState.loading) {
            previewsInitialized = true
            with(newState.clipState) {
                previewsView.init(clipStart, clipEnd, clipMinDuration, clipMaxDuration, viewLifecycleOwner.lifecycle)
            }
        }
    }

    private fun onAction(action: ClipCreationAction) {
        when (action) {
            is ClipCreationAction.Player -> when (val playerAction = action.action) {
                is PlayerAction.AttachPlayer -> {
                    requireView().findViewById<WasdPlayerView>(R.id.fragment_clip_creation_player).player = playerAction.player
                    previewsView.player = playerAction.player
                }
                else -> Unit
            }
            is ClipCreationAction.GoToClip -> {
                // The creation screen is left, and the new clip opens in its place.
                navigationManager.back()
                navigationManager.open(Screens.ClipScreen(action.clipId, action.uiClip))
            }
            is ClipCreationAction.ShowErrorSalo -> {
                val retry: (() -> Unit)? = if (action.withRetry) {
                    { presenter.mutation(RetryLoading) }
                } else null
                if (action.error.isNetworkNotAvailable()) {
                    showDefaultNetworkError(retry)
                } else {
                    showUnhandledError(action.error)
                }
            }
        }
    }

    private fun validationErrorText(error: EditValidationResult.Error): String? = when (error) {
        is EditValidationResult.Error.TooShort -> getString(R.string.clip_creation_name_error_empty)
        is EditValidationResult.Error.TooLong -> getString(R.string.clip_creation_name_error_long, error.maxLength)
        else -> getString(R.string.clip_creation_name_error_invalid)
    }

    companion object {
        private const val ARG_MC_ID = "mc_id"

        fun createInstance(mcId: Long): ClipCreationFragment =
            ClipCreationFragment().addArguments {
                putLong(ARG_MC_ID, mcId)
            }
    }
}
