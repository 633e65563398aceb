/*
 * Renders one live stream row in search results. Each constructor inflates the row layout and sets
 * padding and a selectable background, and bind then fills the name, viewer count, channel text
 * and preview image for an item. An age restriction presenter decides whether the mature-content
 * overlay shows by calling back into showRestrictionOverlay. The presenter is attached and
 * detached through lifecycle events, so the view has to be registered as an observer of a
 * Lifecycle.
 */
package ru.synetix.mobile.view.start.search.stream.live

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.item_search_results_live.view.*
import ru.synetix.mobile.R
import ru.synetix.mobile.util.createStreamErrorDrawable
import ru.synetix.mobile.util.extension.onFinish
import ru.synetix.mobile.util.extension.toShortCountString
import ru.synetix.mobile.util.extension.view.getMediaContainerAdditionalInfo
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.util.extension.withCrossFade
import ru.synetix.mobile.view.common.adapter.delegate2.Bindable
import ru.synetix.mobile.view.common.component.agerestriction.AgeRestrictionPresenter
import ru.synetix.mobile.view.common.component.agerestriction.IAgeRestrictionView
import ru.synetix.mobile.view.common.component.mediacontainerpreview.IMediaContainerPreview
import ru.synetix.mobile.view.start.search.stream.SearchMediaContainerPreviewInfo
import kotlin.math.min

class LiveSearchResultView : ConstraintLayout, Bindable<SearchMediaContainerPreviewInfo>, LifecycleObserver, IMediaContainerPreview, IAgeRestrictionView {

    /**
     * One presenter per view, reused across binds; it holds this view only between onCreate and
     * onDestroy.
     */
    private val ageRestrictionPresenter = AgeRestrictionPresenter()
    /**
     * Property initializers run before any constructor body, so these offsets are ready for
     * setPadding.
     */
    private val horizontalPadding = resources.getDimensionPixelOffset(R.dimen.padding_16)
    private val verticalPadding = resources.getDimensionPixelOffset(R.dimen.padding_8)

    /**
     * The same setup appears in all three constructors, so the row is ready whether it is created
     * in code or inflated from XML.
     */
    constructor(context: Context) : super(context) {
        inflate(getContext(), R.layout.item_search_results_live, this)
        // Sets full parent width with content-wrapping height; a parent may replace these when
        // adding the view with its own params.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        with(TypedValue()) {
            // resolveRefs=true makes resourceId point to the theme's selectable background
            // drawable, which gives the row touch feedback.
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, this, true)
            background = ContextCompat.getDrawable(getContext(), resourceId)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(getContext(), R.layout.item_search_results_live, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        with(TypedValue()) {
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, this, true)
            background = ContextCompat.getDrawable(getContext(), resourceId)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        inflate(getContext(), R.layout.item_search_results_live, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        with(TypedValue()) {
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, this, true)
            background = ContextCompat.getDrawable(getContext(), resourceId)
        }
    }

    /**
     * Runs only once the view observes a Lifecycle; before that, the presenter has no view to
     * call.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        ageRestrictionPresenter.attachView(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        ageRestrictionPresenter.detachView()
    }

    override fun bind(item: SearchMediaContainerPreviewInfo) {
        // Rows are reused for different items, so the previous item's overlay is cleared first.
        // The presenter check below can show it again for mature content.
        item_search_results_live_age_restriction_shadow.hide()
        item_search_results_live_age_restriction_caption.hide()
        ageRestrictionPresenter.checkIfRestrictionShown(item.matureContent)

        item_search_results_live_name.text = item.name
        // The plural quantity is capped at 1000, so 25000 viewers select the form for 1000, while
        // the shown number is the short string of the real count.
        val viewersCountText = resources.getQuantityString(R.plurals.live_viewers_count, min(item.viewsCount, 1000), item.viewsCount.toShortCountString(resources))
        item_search_results_live_views_count.text = viewersCountText
        item_search_results_live_indicator.setImageResource(R.drawable.ic_live_text)
        // This separator goes before each further name: a line break, the localized "and" word and
        // a space.
        val firstOfMany = "\n${resources.getString(R.string.common_and)} "
        item_search_results_live_channel.text = context.getMediaContainerAdditionalInfo(item.channelsNames, firstOfMany, item.games)
        loadPreview(item)
    }

    override fun showRestrictionOverlay() {
        item_search_results_live_age_restriction_shadow.show()
        item_search_results_live_age_restriction_caption.show()
    }

    override fun showUnhandledError(throwable: Throwable) {

    }

    @Suppress("NestedLambdaShadowedImplicitParameter")
    private fun loadPreview(item: SearchMediaContainerPreviewInfo) {
        // A missing preview URL falls back to an empty string. The first onFinish callback sets
        // CENTER_CROP to fill the frame, and the second sets CENTER so the drawable keeps its own
        // size.
        Glide
                .with(this)
                .load(item.preview?.small ?: "")
                .placeholder(R.drawable.background_stream_preview_search)
                .error(errorDrawable)
                .withCrossFade()
                .onFinish(
                        {
                            item_search_results_live_preview.scaleType = ImageView.ScaleType.CENTER_CROP
                        },
                        {
                            item_search_results_live_preview.scaleType = ImageView.ScaleType.CENTER
                        })
                .into(item_search_results_live_preview)
    }

    /**
     * Built once per view with a fixed size dimension and reused as the error image on every bind.
     */
    private val errorDrawable = createStreamErrorDrawable(context, R.dimen.fragment_search_stream_preview_error_size)
}
