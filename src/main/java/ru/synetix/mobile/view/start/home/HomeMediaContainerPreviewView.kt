/*
 * Shows a home-feed card previewing a clip, a live or promo stream, or an archived recording.
 * bind() first hides every optional overlay, then branches on the item type. Clips get a drawn
 * duration badge, live-like containers get a live or co-op icon with viewer count and quality
 * text, and archives get duration, resume progress and date. Every path loads the thumbnail
 * through loadPreview and then asks AgeRestrictionPresenter about mature content, which can call
 * back into showRestrictionOverlay. The presenter holds this view only between ON_CREATE and
 * ON_DESTROY of whatever lifecycle this observer is added to.
 */
package ru.synetix.mobile.view.start.home

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.bumptech.glide.Glide
import com.bumptech.glide.signature.MediaStoreSignature

import java.util.Calendar
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.view_home_stream_preview.view.*

import ru.synetix.mobile.R
import ru.synetix.mobile.util.Time
import ru.synetix.mobile.util.createStreamErrorDrawable
import ru.synetix.mobile.util.extension.getDiffWithNow
import ru.synetix.mobile.util.extension.list
import ru.synetix.mobile.util.extension.getArchiveSeenCountString
import ru.synetix.mobile.util.extension.getLiveSeenCountString
import ru.synetix.mobile.util.extension.onFinish
import ru.synetix.mobile.util.extension.withCrossFade
import ru.synetix.mobile.util.extension.toDateString
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.util.extension.view.toBitmap
import ru.synetix.mobile.util.view.span
import ru.synetix.mobile.view.clip.UiClip
import ru.synetix.mobile.view.common.adapter.delegate2.Bindable
import ru.synetix.mobile.view.common.component.agerestriction.AgeRestrictionPresenter
import ru.synetix.mobile.view.common.component.agerestriction.IAgeRestrictionView
import ru.synetix.mobile.view.common.component.mediacontainerpreview.IMediaContainerPreview
import ru.synetix.mobile.view.common.custom.TextViewWithDrawable
import ru.synetix.mobile.util.view.Contextful

class HomeMediaContainerPreviewView : CardView, Bindable<VideoContainer>, LifecycleObserver, IMediaContainerPreview,
    IAgeRestrictionView, Contextful {

    /**
     * A val with no initializer, so every constructor must assign it; Glide shows it when a
     * preview fails to load.
     */
    private val errorDrawable: Drawable

    private val ageRestrictionPresenter = AgeRestrictionPresenter()

    /**
     * All three constructors repeat the same steps; inflating with this card as root is what makes
     * the synthetic view references below resolve.
     */
    constructor(context: Context) : super(context) {
        View.inflate(getContext(), R.layout.view_home_stream_preview, this)

        // Zero elevation removes the card's default shadow.
        elevation = 0f

        errorDrawable = createStreamErrorDrawable(context, R.dimen.stream_preview_error_size)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(getContext(), R.layout.view_home_stream_preview, this)

        elevation = 0f

        errorDrawable = createStreamErrorDrawable(context, R.dimen.stream_preview_error_size)
    }


    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(getContext(), R.layout.view_home_stream_preview, this)

        elevation = 0f

        errorDrawable = createStreamErrorDrawable(context, R.dimen.stream_preview_error_size)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Pairs with onDestroy so the presenter stops referencing this view once the lifecycle
        // ends.
        ageRestrictionPresenter.attachView(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        ageRestrictionPresenter.detachView()
    }

    /**
     * The reset runs first so that nothing shown for a previously bound item stays visible; the
     * streamer name stays hidden, since no branch below shows it again.
     */
    override fun bind(item: VideoContainer) {
        // Reset any age restriction views
        home_stream_age_restriction_caption.hide()
        home_stream_age_restriction_shadow.hide()
        home_stream_streamer_name.hide()
        home_stream_progress_bar.hide()
        home_stream_continue_watching.hide()
        home_stream_continue_watching_overlay.hide()

        when (item) {
            is UiClip -> {
                home_stream_seen_count.text = item.viewsCount.getArchiveSeenCountString(resources, item.daysCreatedFromNow)

                home_stream_live.hide()

                home_stream_duration.apply {
                    // The badge has no background of its own here: the bitmap carries the blurple
                    // fill, so the view background is cleared to null.
                    ageRestrictionPresenter.checkIfRestrictionShown(item.matureContent)
                    background = null
                    // The clip duration is drawn into a bitmap and embedded as an image span, so
                    // the whole badge is a single picture inside the text.
                    text = span {
                        image(
                            TextViewWithDrawable(
                                context = context,
                                textValue = resources.getString(
                                    R.string.clip_duration,
                                    Time(item.duration, TimeUnit.SECONDS).duration
                                ),
                                bgColor = ContextCompat.getColor(context, R.color.blurple),
                                drawableRes = R.drawable.ic_clip
                            ).toBitmap(withMeasure = true)
                        )
                    }
                    show()
                }

                loadPreview(item.preview)
            }
            is UiMediaContainer -> {
                // A missing preview or a missing medium size both fall back to an empty URL rather
                // than skipping the load.
                val streamPreviewUrl = item.preview?.medium.orEmpty()

                loadPreview(streamPreviewUrl)

                when (item) {
                    is UiMediaContainer.Live -> {
                        // Live and Promo are bound identically; only the number of preview URLs
                        // changes the icon.
                        bindLiveLikeMediaContainer(
                            streamPreviews = streamPreviewUrl.list(),
                            currentViewers = item.currentViewers,
                            qualityString = getQuality(item)
                        )
                    }
                    is UiMediaContainer.Promo -> {
                        bindLiveLikeMediaContainer(
                            streamPreviews = streamPreviewUrl.list(),
                            currentViewers = item.currentViewers,
                            qualityString = getQuality(item)
                        )
                    }
                    is UiMediaContainer.Archive -> {
                        home_stream_live.hide()

                        home_stream_duration.show()

                        home_stream_duration.text = getDurationString(item)

                        // A null percentage means there is nothing to resume, so the progress bar
                        // and continue-watching views stay hidden.
                        item.progressPercentage?.let {
                            home_stream_progress_bar.progress = it
                            home_stream_progress_bar.show()
                            home_stream_continue_watching.show()
                            home_stream_continue_watching_overlay.show()
                        } ?: run {
                            home_stream_progress_bar.hide()
                            home_stream_continue_watching.hide()
                            home_stream_continue_watching_overlay.hide()
                        }

                        home_stream_seen_count.text = item.totalViewers.getArchiveSeenCountString(
                            resources,
                            days = item.days
                        )

                        home_stream_quality_or_date.text = item.date.toDateString(resources)
                    }
                }
                // Runs after the type branch, so a restriction overlay can still hide the progress
                // views that the Archive branch just showed.
                ageRestrictionPresenter.checkIfRestrictionShown(item.matureContent)
            }
        }
    }

    private fun bindLiveLikeMediaContainer(
        streamPreviews: List<String>,
        currentViewers: Int,
        qualityString: String?
    ) {
        // More than one preview selects the co-op icon, for example 2 URLs give ic_co_op, while 1
        // gives ic_live_text.
        home_stream_live.setImageResource(
            if (streamPreviews.size > 1) {
                R.drawable.ic_co_op
            } else {
                R.drawable.ic_live_text
            }
        )

        home_stream_live.show()

        home_stream_duration.hide()

        home_stream_seen_count.text = currentViewers.getLiveSeenCountString(resources)

        // A null quality string clears the text, so stale quality or date text is not left over.
        home_stream_quality_or_date.text = qualityString
    }

    override fun showRestrictionOverlay() {
        // The mature-content overlay replaces the resume affordances, so these are hidden even
        // when progress exists.
        home_stream_continue_watching_overlay.hide()
        home_stream_continue_watching.hide()
        home_stream_progress_bar.hide()

        home_stream_age_restriction_caption.show()
        home_stream_age_restriction_shadow.show()
    }

    private fun loadPreview(url: String) {
        // The shadow stays hidden until the load finishes and is shown again only in the first
        // callback.
        home_stream_shadow.hide()

        // Signature changes every minute so the preview gets refreshed
        Glide.with(context)
            .load(url)
            .signature(MediaStoreSignature(null, Calendar.getInstance().get(Calendar.MINUTE).toLong(), 0))
            .error(errorDrawable)
            .centerCrop()
            .withCrossFade()
            .onFinish({
                // The first callback restores center-crop and the shadow for a loaded image; the
                // second leaves the image unscaled and centered, as used with the smaller error
                // drawable.
                home_stream_preview.scaleType = ImageView.ScaleType.CENTER_CROP
                home_stream_shadow.show()
            }, {
                home_stream_preview.scaleType = ImageView.ScaleType.CENTER
            })
            .into(home_stream_preview)
    }

    private fun getDurationString(mediaContainer: UiMediaContainer.Archive): String {
        val recordMark = resources.getString(R.string.common_record)
        val bullet = resources.getString(R.string.bullet)
        // Gives "<record mark> <bullet> <duration>", with the duration inserted exactly as the
        // container holds it.
        return "$recordMark $bullet ${mediaContainer.duration}"
    }

    private fun getQuality(mediaContainer: UiMediaContainer): String? {
        var qualityString: String? = resources.getString(R.string.high_definition)
        val buller = resources.getString(R.string.bullet)
        val highFps = resources.getString(R.string.high_fps)

        // HD with high fps gives "<HD> <bullet> <fps>", HD alone gives just the HD string, and
        // high fps without HD gives null. The initial value serves only as the HD text.
        qualityString = when {
            mediaContainer.isHighDefinition && mediaContainer.isHighFps -> "$qualityString $buller $highFps"
            mediaContainer.isHighDefinition && !mediaContainer.isHighFps -> qualityString
            else -> null
        }

        return qualityString
    }

    override fun showUnhandledError(throwable: Throwable) {
    }

    override fun requireContext(): Context {
        // Satisfies Contextful by returning the view's own context.
        return getContext()
    }

    /**
     * Negates the difference with now, truncates it to whole days and adds one, so a clip about 36
     * hours old gives 1 + 1 = 2 and anything under a day gives 1.
     */
    private val UiClip.daysCreatedFromNow
        get() = (-createdAt.getDiffWithNow()).let(TimeUnit.MILLISECONDS::toDays).toInt() + 1

}
