/*
 * Renders one archived-stream search result as a reusable, clickable row that fills its parent's
 * width. The row inflates its layout and sets its padding and ripple background once, when it is
 * built. Each bind call fills it from a SearchArchiveMediaContainerPreviewInfo. The bind hides the
 * age-restriction overlay and lets AgeRestrictionPresenter decide, through showRestrictionOverlay,
 * whether to show it again. Lifecycle callbacks attach and detach that presenter, so the view must
 * be registered as an observer of its owner's lifecycle for them to run.
 */
package ru.synetix.mobile.view.start.search.stream.archive

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.bumptech.glide.Glide

import kotlin.math.min

import ru.synetix.mobile.R
import ru.synetix.mobile.util.createStreamErrorDrawable
import ru.synetix.mobile.util.extension.onFinish
import ru.synetix.mobile.util.extension.toDateString
import ru.synetix.mobile.util.extension.toShortCountString
import ru.synetix.mobile.util.extension.view.getMediaContainerAdditionalInfo
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.util.extension.withCrossFade
import ru.synetix.mobile.view.common.adapter.delegate2.Bindable
import ru.synetix.mobile.view.common.component.agerestriction.AgeRestrictionPresenter
import ru.synetix.mobile.view.common.component.agerestriction.IAgeRestrictionView
import ru.synetix.mobile.view.common.component.mediacontainerpreview.IMediaContainerPreview

class ArchiveSearchResultView : ConstraintLayout,
    Bindable<SearchArchiveMediaContainerPreviewInfo>,
    LifecycleObserver,
    IMediaContainerPreview,
    IAgeRestrictionView {

    private val ageRestrictionPresenter = AgeRestrictionPresenter()
    /**
     * These are declared above the init block because Kotlin runs property initializers and init
     * blocks in source order, and init reads both paddings.
     */
    private val horizontalPadding = resources.getDimensionPixelOffset(R.dimen.padding_16)
    private val verticalPadding = resources.getDimensionPixelOffset(R.dimen.padding_8)

    constructor(context: Context) : super(context)

    init {
        inflate(context, R.layout.item_search_results_archive, this)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        val typedValue = TypedValue()
        // Resolves the theme's selectableItemBackground attribute to a resource id so the row gets
        // the platform's press feedback.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
        background = ContextCompat.getDrawable(context, typedValue.resourceId)
    }

    /**
     * This is built after init, when the context is available, and reused for every bind instead
     * of being created per image load.
     */
    private val errorDrawable: Drawable =
        createStreamErrorDrawable(context, R.dimen.fragment_search_stream_preview_error_size)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The presenter is attached here and detached in onDestroy, so its callbacks reach this view
     * only between these two events.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        ageRestrictionPresenter.attachView(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        ageRestrictionPresenter.detachView()
    }

    override fun bind(item: SearchArchiveMediaContainerPreviewInfo) {
        // The overlay is hidden first because the view is reused across items; only
        // showRestrictionOverlay makes it visible again.
        findViewById<TextView>(R.id.item_search_results_archive_age_restriction_caption).hide()
        findViewById<ImageView>(R.id.item_search_results_archive_age_restriction_shadow).hide()
        ageRestrictionPresenter.checkIfRestrictionShown(item.matureContent)
        findViewById<TextView>(R.id.item_search_results_archive_name).text = item.name
        findViewById<TextView>(R.id.item_search_results_archive_duration).text = item.duration
        // The quantity only selects the plural form and is capped, while the shown number is the
        // full count shortened, e.g. 25000 views picks the form for 1000.
        findViewById<TextView>(R.id.item_search_results_archive_views_count).text = resources.getQuantityString(
            R.plurals.archived_stream_seen_count,
            min(item.viewsCount, MAX_PLURAL_QUANTITY),
            item.viewsCount.toShortCountString(resources)
        )
        findViewById<TextView>(R.id.item_search_results_archive_creation_date).text = item.creationDate.toDateString(resources)
        // A newline, the localized "and", then a space, so the extra info can go onto a second
        // line.
        val separator = "\n${resources.getString(R.string.common_and)} "
        findViewById<TextView>(R.id.item_search_results_archive_channel).text = context.getMediaContainerAdditionalInfo(item.channelsNames, separator, item.games)
        // The bar is shown with the percentage, converted by toInt(), only when it is present; a
        // null value hides it.
        item.progressPercentage?.let {
            findViewById<ProgressBar>(R.id.item_search_results_progress_bar).progress = it.toInt()
            findViewById<ProgressBar>(R.id.item_search_results_progress_bar).show()
        } ?: findViewById<ProgressBar>(R.id.item_search_results_progress_bar).hide()
        loadPreview(item)
    }

    override fun showRestrictionOverlay() {
        findViewById<TextView>(R.id.item_search_results_archive_age_restriction_caption).show()
        findViewById<ImageView>(R.id.item_search_results_archive_age_restriction_shadow).show()
    }

    private companion object {
        /**
         * This is the upper bound passed to getQuantityString when choosing the plural form for
         * the view count.
         */
        private const val MAX_PLURAL_QUANTITY = 1000
    }

    override fun showUnhandledError(throwable: Throwable) { }

    private fun loadPreview(item: SearchArchiveMediaContainerPreviewInfo) {
        // A missing preview falls back to an empty model. One onFinish callback crops the image to
        // fill the frame, and the other centers it without scaling.
        Glide.with(this)
            .load(item.preview?.small ?: "")
            .placeholder(R.drawable.background_stream_preview_search)
            .error(errorDrawable)
            .withCrossFade()
            .onFinish({
                findViewById<ImageView>(R.id.item_search_results_archive_preview).scaleType = ImageView.ScaleType.CENTER_CROP
            }, {
                findViewById<ImageView>(R.id.item_search_results_archive_preview).scaleType = ImageView.ScaleType.CENTER
            })
            .into(findViewById<ImageView>(R.id.item_search_results_archive_preview))
    }
}
