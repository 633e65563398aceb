/*
 * Shows a bottom-sheet overlay where the user toggles tags and then applies, searches or
 * dismisses. The tags selected on entry come from the arguments and go to the presenter as init
 * data. The presenter pushes each state into the Epoxy controller through render and sends one-off
 * messages through action. Each toggle goes back to the presenter as a mutation. The sheet slides
 * in on first creation, and every exit hides the sheet first, so closing logic runs in one place:
 * the STATE_HIDDEN callback.
 */
package ru.synetix.mobile.view.start.games.filtertags

import android.animation.ValueAnimator
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior

import io.reactivex.rxjava3.subjects.Subject

import javax.inject.Inject

import ru.synetix.mobile.R
import ru.synetix.mobile.dagger.Components
import ru.synetix.mobile.dagger.component.EmptyInitializer
import ru.synetix.mobile.domain.model.stream.Tag
import ru.synetix.mobile.util.extension.reactivex.addTo
import ru.synetix.mobile.util.extension.view.addArguments
import ru.synetix.mobile.util.extension.view.setListener
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.view.IStatePresenter
import ru.synetix.mobile.view.common.custom.SafeFlexboxLayoutManager
import ru.synetix.mobile.view.common.custom.WasdEpoxyRecyclerView
import ru.synetix.mobile.view.common.salo.SaloBarPolicy
import ru.synetix.mobile.view.navigation.OverlayNavigationFragment
import ru.synetix.mobile.view.navigation.Screens
import ru.synetix.mobile.view.start.games.tagsstreams.NewSelectedTags

class FilterTagsDialog : OverlayNavigationFragment() {

    /**
     * Filled by inject() from the filter tags component, which is released again in
     * onEventualDeath.
     */
    @Inject
    lateinit var presenter: IStatePresenter<FilterTagsState, FilterTagsMutation, FilterTagsAction, FilterTagsInitData>
    /**
     * Receives the applied selection, together with the flag saying whether the dialog was opened
     * from the tags streams screen.
     */
    @Inject
    lateinit var tagsEvents: Subject<NewSelectedTags>

    /**
     * Forwards each toggle to the presenter; the shown pairs come back through render, and Apply
     * and Search read the selection from controller.tags.
     */
    private val controller = FilterTagsController { tag, isSelected ->
        presenter.mutation(FilterTagsMutation.TagSelectionChanged(tag, isSelected))
    }
    /**
     * Stays null until the show animation first starts, so the layout listener never starts it
     * twice.
     */
    private var animator: ValueAnimator? = null
    /**
     * Set only by the Apply button, and read at STATE_HIDDEN to tell Apply apart from back, an
     * outside tap or a swipe.
     */
    private var applyClicked: Boolean = false

    // Slides the bottom sheet up from below its own height as the animation progresses.
    private val animationUpdateListener = ValueAnimator.AnimatorUpdateListener {
        if (requireView().findViewById<ConstraintLayout>(R.id.filter_tags_bottom_sheet) != null) {
            requireView().findViewById<ConstraintLayout>(R.id.filter_tags_bottom_sheet)?.run {
                // With height 600, animatedValue 0 gives translationY 600 (fully below), 0.5 gives
                // 300, and 1 gives 0 (resting place).
                translationY = height - (it.animatedValue as Float) * height
            }
        }
    }

    override fun inject(savedInstanceState: Bundle?) {
        Components.filterTagsComponent.get(EmptyInitializer).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater,
                                       container: ViewGroup?,
                                       savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.dialog_filter_tags, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBackground()
        // Animates only on first creation; after a restore (non-null bundle) the sheet appears
        // without sliding.
        initBottomSheet(savedInstanceState == null)
        initList()
        initButtons()
        // Reads back the Tag array written by createInstance and passes it on as a list for the
        // presenter's init data.
        initPresenter((requireArguments().getSerializable(ARG_SELECTED_TAGS) as Array<Tag>).toList())
    }

    override fun onDestroyView() {
        // Cancelled before the view goes, so the update listener, which calls requireView, stops
        // firing.
        animator?.cancel()
        super.onDestroyView()
        requireView().findViewById<WasdEpoxyRecyclerView>(R.id.filter_tags_list).clear()
    }

    override fun onEventualDeath() {
        super.onEventualDeath()
        // Presenter and component are released here, not in onDestroyView, which only cancels the
        // animator and clears the list.
        presenter.finish()
        Components.filterTagsComponent.clear()
    }

    override fun onBackPressed(): Boolean {
        // Back hides the sheet instead of leaving at once, so it runs the same STATE_HIDDEN path
        // as other exits; returning true consumes the press.
        dismissAnimated()
        return true
    }

    private fun render(state: FilterTagsState) {
        val rv = requireView().findViewById<WasdEpoxyRecyclerView>(R.id.filter_tags_list)
        // Exactly one of the list and the empty text is shown, chosen by whether hintTags is
        // empty.
        rv.show(state.hintTags.isNotEmpty())
        val empty = requireView().findViewById<TextView>(R.id.filter_tags_empty)
        empty.show(state.hintTags.isEmpty())

        // Apply and Search both read the selection from this list.
        controller.tags = state.hintTags
    }

    private fun action(action: FilterTagsAction) {
        when (action) {
            is FilterTagsAction.ShowTooManySelectedTagsSalo ->
                showSalobar(R.string.too_many_selected_tags, policy = SaloBarPolicy.Drop)
        }
    }

    private fun initBackground() {
        view?.background = ColorDrawable(
            ContextCompat.getColor(requireView().context, R.color.black_60per)
        )
    }

    private fun initBottomSheet(animateOnShow: Boolean) {
        BottomSheetBehavior.from(requireView().findViewById<ConstraintLayout>(R.id.filter_tags_bottom_sheet)).apply {
            setListener(
                { state ->
                    if (state == BottomSheetBehavior.STATE_HIDDEN) {
                        // Leaves the dialog first; only after Apply are the selected pairs reduced
                        // to tags, e.g. (A,true),(B,false),(C,true) gives [A, C], then published
                        // and opened in the streams screen.
                        navigationManager.back()
                        if (applyClicked) {
                            val tags = controller.tags.mapNotNull {
                                if (it.second) it.first else null
                            }
                            tagsEvents.onNext(NewSelectedTags(tags, requireArguments().getBoolean(ARG_FROM_TAGS_STREAMS_SCREEN)))
                            navigationManager.open(Screens.TagsStreamsScreen(tags))
                        }
                    }
                },
                { }
            )
            // The sheet starts expanded; the visible slide-in comes from translationY, not from
            // the behavior.
            state = BottomSheetBehavior.STATE_EXPANDED
        }

        requireView().findViewById<ConstraintLayout>(R.id.filter_tags_bottom_sheet).apply {
            // During the animation a layout change reapplies the current fraction to the new
            // height; the first layout with no animator starts the animation, once the height is
            // known.
            addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                val currentAnimator = animator
                if (currentAnimator?.isRunning == true) {
                    animationUpdateListener.onAnimationUpdate(currentAnimator)
                } else if (animator == null && animateOnShow) {
                    startShowAnimation()
                }
            }
        }

        // A tap on the coordinator dismisses the sheet just as back does.
        requireView().findViewById<CoordinatorLayout>(R.id.filter_tags_coordinator).setOnClickListener {
            dismissAnimated()
        }
    }

    private fun initList() {
        requireView().findViewById<WasdEpoxyRecyclerView>(R.id.filter_tags_list).apply {
            layoutManager = SafeFlexboxLayoutManager(context)
            // No item animations when selection changes rebuild the chips.
            itemAnimator = null

            setController(controller)
        }
    }

    private fun initButtons() {
        // Sends the currently selected tags and the from-streams flag to the search screen.
        requireView().findViewById<TextView>(R.id.filter_tags_search_btn).setOnClickListener {
            val tags = controller.tags.mapNotNull {
                if (it.second) it.first else null
            }
            navigationManager.open(Screens.TagSearchScreen(tags, requireArguments().getBoolean(ARG_FROM_TAGS_STREAMS_SCREEN)))
        }
        requireView().findViewById<TextView>(R.id.filter_tags_apply_btn).setOnClickListener {
            // Set before hiding so the STATE_HIDDEN callback sees it.
            applyClicked = true
            dismissAnimated()
        }
    }

    private fun initPresenter(selectedTags: List<Tag>) {
        presenter.initializeIfNeeded(FilterTagsInitData(selectedTags))
        // render and action are subscribed only after initialization; the subscription is added to
        // disposables.
        presenter.subscribe(::render, ::action).addTo(disposables)
    }

    private fun dismissAnimated() {
        BottomSheetBehavior.from(requireView().findViewById<ConstraintLayout>(R.id.filter_tags_bottom_sheet)).apply {
            state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    private fun startShowAnimation() {
        // Goes from 0 to 1 over 250 ms, slowing toward the end, and each frame is fed to
        // animationUpdateListener.
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = SHOW_ANIMATION_DURATION
            interpolator = DecelerateInterpolator()
            addUpdateListener(animationUpdateListener)
            start()
        }
    }

    companion object {
        private const val SHOW_ANIMATION_DURATION = 250L
        private const val ARG_SELECTED_TAGS = "selected_tags"
        private const val ARG_FROM_TAGS_STREAMS_SCREEN = "from_tags_streams_screen"

        /**
         * Tags are stored as a serializable array; fromTagsStreamsScreen defaults to false and is
         * passed on with the results.
         */
        fun createInstance(selectedTags: List<Tag>, fromTagsStreamsScreen: Boolean = false) = FilterTagsDialog().addArguments {
            putSerializable(ARG_SELECTED_TAGS, selectedTags.toTypedArray())
            putBoolean(ARG_FROM_TAGS_STREAMS_SCREEN, fromTagsStreamsScreen)
        }
    }
}
