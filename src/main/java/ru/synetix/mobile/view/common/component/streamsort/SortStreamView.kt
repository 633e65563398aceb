/*
 * A drop-down sort selector built as a ConstraintLayout: construction inflates a title and one
 * TextView per entry of types, storing their generated ids in typesIds in the same order as types
 * so index lookups line up. After the first layout it expands, chaining the entries vertically,
 * rotating the arrow and fading in the background. Picking an entry records selectedIndex, runs
 * that entry's callback and collapses. collapse stacks every entry back under the title, fades out
 * all but the selected one and hands collapseListener to the shared LayoutTransition through
 * addEndListener, while the given lifecycle drives clearing of the CompositeDisposable.
 */
package ru.synetix.mobile.view.common.component.streamsort

import android.animation.LayoutTransition
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.util.ChildViewState
import ru.synetix.mobile.util.ChildViewUtil
import ru.synetix.mobile.util.extension.view.addEndListener
import ru.synetix.mobile.util.extension.view.addOneShotLayoutChangeListener
import ru.synetix.mobile.util.extension.view.getColorByRes
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.bottomMargin
import ru.synetix.mobile.util.extension.view.topMargin
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.util.extension.view.updateConstraints
import ru.synetix.mobile.util.view.setPaddingOptionally
import ru.synetix.mobile.view.navigation.screenresult.ScreenResultProvider

/**
 * Each pair in types holds a string resource for the entry label and the callback run when that
 * entry is picked; if selectedIndex matches no index, every entry starts transparent.
 */
class SortStreamView(
    context: Context,
    @StringRes titleRes: Int,
    private val types: List<Pair<Int, () -> Unit>>,
    var selectedIndex: Int,
    private val lifecycle: Lifecycle,
    private val collapseListener: () -> Unit
) : ConstraintLayout(context), LifecycleObserver {

    companion object {
        /**
         * Shared by the layout transition, the arrow rotation, the alpha fades and the background
         * animator, so all of them run for 180 ms together.
         */
        private const val ANIMATION_DURATION = 180L
    }

    @Inject
    lateinit var screenResultProvider: ScreenResultProvider

    private val verticalPadding = resources.getDimensionPixelOffset(R.dimen.padding_8)
    private val typeVerticalPadding = resources.getDimensionPixelOffset(R.dimen.stream_sort_type_vertical_padding)
    private val subtitleTextColor = context.getColorByRes(R.color.gray)
    private val selectedTextColor = context.getColorByRes(R.color.white)
    private val unselectedTextColor = context.getColorByRes(R.color.gray_light)
    private val bgColor = context.getColorByRes(R.color.gray2)

    /**
     * One instance is reused by expand and collapse; it is set as layoutTransition only while a
     * change should animate and set back to null otherwise, so margin and padding swaps happen
     * instantly.
     */
    private val transition = LayoutTransition().apply {
        setDuration(ANIMATION_DURATION)
    }

    /**
     * Entry i here belongs to types[i]; filled once by initTypesViews and read by index in expand
     * and the constraint helpers.
     */
    private val typesIds = mutableListOf<Int>()

    /**
     * Cleared on ON_DESTROY and on detach; clear disposes what it holds but leaves the container
     * usable afterwards.
     */
    val disposable: CompositeDisposable

    init {
        App.viewComponent.inject(this)
        disposable = CompositeDisposable()
        lifecycle.addObserver(this)
        // Inflating into this must come before initTypesViews, which connects every entry to
        // sort_stream_title.
        inflate(getContext(), R.layout.view_sort_stream, this)
        layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        setPadding(0, verticalPadding, 0, verticalPadding)
        elevation = resources.getDimension(R.dimen.padding_8)

        findViewById<TextView>(R.id.sort_stream_title).setText(titleRes)

        initTypesViews()

        // expand waits for a layout pass so the entries already have positions for the transition
        // to animate from.
        addOneShotLayoutChangeListener {
            expand()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposable.clear()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycle.addObserver(this)
    }

    override fun onDetachedFromWindow() {
        // The observer removed here is added back in onAttachedToWindow, so a re-attached view
        // reacts to the lifecycle again.
        lifecycle.removeObserver(this)
        disposable.clear()
        super.onDetachedFromWindow()
    }

    fun collapse() {
        // The first phase runs without a transition: the padding set at the end of expand is
        // turned back into margins of the same size (typeVerticalPadding on each side), so nothing
        // visibly moves.
        layoutTransition = null

        typesIds.forEach { typeId ->
            findViewById<TextView>(typeId).run {
                topMargin = typeVerticalPadding
                bottomMargin = typeVerticalPadding
                setPaddingOptionally(bottom = 0, top = 0)
            }
        }

        addOneShotLayoutChangeListener {
            // Only the second phase animates, and collapseListener is attached to the same
            // transition that runs it.
            layoutTransition = transition.apply { addEndListener(collapseListener) }
            findViewById<View>(R.id.sort_stream_util_view).show()
            findViewById<TextView>(R.id.sort_stream_title).topMargin = 0
            findViewById<ImageView>(R.id.sort_stream_arrow).animate()
                .rotation(0F)
                .setDuration(ANIMATION_DURATION)
                .start()
            showBackground(false)

            // Every entry is pinned to the title bottom with no bottom constraint, so they overlap
            // in one row; only the selected one keeps alpha 1, and zeroing margins lets the
            // transition slide them up.
            typesIds.forEachIndexed { index, typeId ->
                val typeView = findViewById<TextView>(typeId)
                updateConstraints {
                    connect(typeId, TOP, R.id.sort_stream_title, BOTTOM)
                    clear(typeId, BOTTOM)
                }
                if (index != selectedIndex) {
                    typeView.animate()
                        .alpha(0F)
                        .setDuration(ANIMATION_DURATION)
                        .start()
                }
                typeView.apply {
                    topMargin = 0
                    bottomMargin = 0
                }
            }
        }
        // Set immediately, before the collapse animation has run.
        ChildViewUtil.currentScreenState = ChildViewState.CLOSED
    }

    private fun expand() {
        layoutTransition = transition
        setExpandedConstraints()
        findViewById<TextView>(R.id.sort_stream_title)
            .topMargin = resources.getDimensionPixelOffset(R.dimen.stream_sort_type_arrow_margin_top)
        findViewById<ImageView>(R.id.sort_stream_arrow).animate()
            .rotation(-180f)
            .setDuration(ANIMATION_DURATION)
            .start()
        showBackground(true)
        findViewById<View>(R.id.sort_stream_util_view).hide()

        types.forEachIndexed { index, (_, onClick) ->
            val typeView = findViewById<TextView>(typesIds[index])
            typeView.apply {
                topMargin = typeVerticalPadding
                bottomMargin = typeVerticalPadding
                // The selected entry switches to selectedTextColor while expanded; tapping it only
                // collapses without calling its callback.
                if (index == selectedIndex) {
                    setTextColor(selectedTextColor)
                    setOnClickListener {
                        collapse()
                    }
                } else {
                    show()
                    setOnClickListener {
                        // selectedIndex is updated before onClick and collapse, so collapse keeps
                        // the newly picked entry visible.
                        selectedIndex = index
                        onClick()
                        collapse()
                    }
                    animate()
                        .alpha(1F)
                        .setDuration(ANIMATION_DURATION)
                        .start()
                }
            }
        }
        // Once the expand animation ends, margins are swapped for equal padding, keeping each
        // entry's height while the padding becomes part of its tappable area; dropping the
        // transition stops later changes from animating.
        transition.addEndListener {
            types.forEachIndexed { index, _ ->
                findViewById<TextView>(typesIds[index]).apply {
                    topMargin = 0
                    bottomMargin = 0
                    setPaddingOptionally(
                        bottom = typeVerticalPadding,
                        top = typeVerticalPadding
                    )
                }
            }
            layoutTransition = null
        }
    }

    private fun initTypesViews() {
        types.forEachIndexed { index, (typeNameRes, _) ->
            (LayoutInflater.from(context)
                .inflate(R.layout.view_stream_sort_type, this, false) as TextView)
                .apply {
                    this@SortStreamView.addView(this)
                    // The generated id is both assigned and recorded, keeping typesIds in the
                    // order of types.
                    id = generateViewId().also { typesIds.add(it) }
                    updateConstraints {
                        connect(id, TOP, R.id.sort_stream_title, BOTTOM)
                    }
                    setText(typeNameRes)

                    // In the collapsed start state all entries overlap under the title; only the
                    // selected one is visible, in subtitleTextColor.
                    if (selectedIndex == index) {
                        setTextColor(subtitleTextColor)
                    } else {
                        alpha = 0F
                        setTextColor(unselectedTextColor)
                    }
                }
        }
    }

    // Chains the type views vertically below the title, the last one pinned to the parent bottom
    private fun setExpandedConstraints() = updateConstraints {
        // With ids [a, b, c]: a goes under the title and above b, b sits between a and c, c sits
        // under b and, through 0 (ConstraintSet.PARENT_ID), above the parent bottom.
        typesIds.forEachIndexed { index, typeId ->
            val (end, endSide) = if (index == 0)
                R.id.sort_stream_title to BOTTOM
            else
                typesIds[index - 1] to BOTTOM

            connect(typeId, TOP, end, endSide)

            val (top, topSide) = if (index == typesIds.lastIndex)
                0 to BOTTOM
            else
                typesIds[index + 1] to TOP

            connect(typeId, BOTTOM, top, topSide)
        }
    }

    private fun showBackground(show: Boolean) {
        // Fading to the same color with zero alpha means the ARGB animation changes only opacity,
        // e.g. show = true goes from transparent to bgColor over 180 ms.
        val transparentBg = ColorUtils.setAlphaComponent(bgColor, 0)
        ValueAnimator.ofArgb(
            if (show) transparentBg else bgColor,
            if (show) bgColor else transparentBg
        ).apply {
            addUpdateListener {
                setBackgroundColor(it.animatedValue as Int)
            }
            duration = ANIMATION_DURATION
            start()
        }
    }
}
