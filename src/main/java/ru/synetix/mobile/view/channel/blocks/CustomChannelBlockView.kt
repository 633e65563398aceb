/*
 * Shows a custom channel block made of a title, an image and markdown text rendered with an
 * injected Markwon. block() binds the wrapper's data and calls updateImage. updateImage applies
 * any height remembered in a shared LruCache and reloads only when the URL changes or a reload is
 * forced. loadImage waits for the view to have a width, then processLoadedBitmap scales the
 * bitmap, stores its height and resizes the ImageView. prevImageUrl and imageDisposable carry
 * state between binds, and the cache comes from outside through imageHeightCache().
 */
package ru.synetix.mobile.view.channel.blocks

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.AttributeSet
import android.util.LruCache
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import io.noties.markwon.Markwon
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject
import ru.synetix.mobile.R
import ru.synetix.mobile.dagger.Components
import ru.synetix.mobile.dagger.component.MarkdownComponent
import ru.synetix.mobile.domain.model.channel.CustomChannelBlock
import ru.synetix.mobile.util.extension.observe
import ru.synetix.mobile.util.extension.view.addOneShotLayoutChangeListener
import ru.synetix.mobile.util.extension.view.openUrl
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.util.extension.view.widthF

class CustomChannelBlockView : ChannelBlockView<CustomChannelBlock> {

    @Inject
    lateinit var markdown: Markwon

    /**
     * Every constructor injects markdown; block() reads this lateinit field, so it must be set
     * before binding.
     */
    constructor(context: Context) : super(context) {
        (Components.markdownComponent.get() as MarkdownComponent).inject(this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        (Components.markdownComponent.get() as MarkdownComponent).inject(this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        (Components.markdownComponent.get() as MarkdownComponent).inject(this)
    }

    /**
     * Height limit in pixels used by resize() for images that are narrow relative to the view.
     */
    private val maxImageHeight = resources.getDimension(R.dimen.channel_block_image_max_height)
    /**
     * URL from the last updateImage call; it lets an unchanged URL skip reloading and lets
     * forceImageLoad repeat the load.
     */
    private var prevImageUrl: String? = null

    private var imageDisposable: Disposable? = null

    /**
     * Scaled image heights in pixels, keyed by URL; while null, no heights are remembered or
     * reused.
     */
    private var imageHeightCache: LruCache<String, Int>? = null

    fun imageHeightCache(cache: LruCache<String, Int>) {
        this.imageHeightCache = cache
    }

    fun forceImageLoad(force: Boolean) {
        if (force) {
            updateImage(prevImageUrl, true)
        }
    }

    override fun block(wrapper: ChannelBlockMarkdownWrapper<CustomChannelBlock>) {
        super.block(wrapper)
        val block = wrapper.block

        val titleTextView = findViewById<TextView>(R.id.custom_channel_block_title)
        // The title view is hidden when the title is null or blank.
        titleTextView.show(!block.title.isNullOrBlank())
        titleTextView.text = block.title

        val imageView = findViewById<ImageView>(R.id.custom_channel_block_image)
        val imageUrl = block.image?.medium
        updateImage(imageUrl)
        // Tapping the image opens block.link only when a link is present.
        imageView.setOnClickListener {
            block.link?.let { imageView.context.openUrl(it) }
        }

        val textTextView = findViewById<TextView>(R.id.custom_channel_block_text)
        textTextView.show(!block.text.isNullOrBlank())
        // The text view is hidden for blank text; markdown is applied only when the wrapper
        // returns parsed content.
        wrapper.getMarkdownText(markdown)?.let { markdown.setParsedMarkdown(textTextView, it) }
    }

    override fun blockPosition(position: ChannelBlockView.EdgePosition?) {
        super.blockPosition(position)
    }

    override fun expanded(expanded: Boolean) {
        super.expanded(expanded)
    }

    override fun editing(editing: Boolean) {
        super.editing(editing)
    }

    override fun backgroundRes(bgRes: Int?) {
        super.backgroundRes(bgRes)
    }

    override fun moreClickListener(listener: ((ChannelBlockMarkdownWrapper<CustomChannelBlock>) -> Unit)?) {
        super.moreClickListener(listener)
    }

    override val layoutRes: Int
        get() = R.layout.custom_channel_block_view

    private fun updateImage(url: String?, force: Boolean = false) {
        val view = findViewById<ImageView>(R.id.custom_channel_block_image)
        if (url != null) {
            // A cached height is applied before loading, so the view reserves its final size while
            // the placeholder shows.
            imageHeightCache?.get(url)?.let(this::updateImageHeight)

            if (url != prevImageUrl || force) {
                view.setImageResource(R.drawable.background_placeholder_radius_4dp)
                loadImage(url)
            }
        } else {
            // A null URL cancels any pending load and collapses the image to zero height.
            imageDisposable?.dispose()
            updateImageHeight(0)
        }
        // Stored even when null, so the next non-null URL counts as new and is loaded.
        prevImageUrl = url
    }

    private fun loadImage(url: String) {
        // Disposing the previous load stops a late result for an old URL from replacing the new
        // image.
        imageDisposable?.dispose()
        imageDisposable = Glide.with(this).asBitmap().load(url).observe()
            .subscribeBy(
                onSuccess = { bmp ->
                    if (width > 0) {
                        processLoadedBitmap(bmp, url)
                    } else {
                        addOneShotLayoutChangeListener { processLoadedBitmap(bmp, url) }
                    }
                },
                onError = { updateImageHeight(0) }
            )
    }

    private fun processLoadedBitmap(bitmap: Bitmap, url: String) {
        // The bitmap is dropped if the view still has no size.
        if (width > 0 && height > 0) {
            val bitmap2 = resize(bitmap)
            val view = findViewById<ImageView>(R.id.custom_channel_block_image)
            view.setImageBitmap(bitmap2)
            if (bitmap2 != null) {
                imageHeightCache?.put(url, bitmap2.height)
                updateImageHeight(bitmap2.height)
            }
        }
    }

    private fun resize(bitmap: Bitmap): Bitmap? {
        val width = bitmap.width
        val height = bitmap.height
        val imageView = findViewById<ImageView>(R.id.custom_channel_block_image)
        val width2 = imageView.widthF
        val imageAspectRatio = width.toFloat() / height
        val viewAspectRatio = width2 / maxImageHeight

        // Example: a 1000x500 bitmap (ratio 2) in a 400-wide view with a 300 max height (ratio
        // 1.33) uses scale 400/1000 = 0.4, giving 400x200. A 500x1000 bitmap (ratio 0.5) uses
        // 300/1000 = 0.3, giving 150x300.
        val scale = if (imageAspectRatio >= viewAspectRatio) {
            imageView.widthF / width
        } else {
            maxImageHeight / height
        }

        val matrix = Matrix()
        matrix.postScale(scale, scale)
        // createBitmap applies the scale matrix to the whole source and returns a new scaled
        // bitmap, without filtering.
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false)
    }

    private fun updateImageHeight(value: Int) {
        val view = findViewById<ImageView>(R.id.custom_channel_block_image)
        // Layout params are reassigned only on a real change, because each assignment requests a
        // new layout.
        if (view.layoutParams.height != value) {
            view.layoutParams = view.layoutParams.apply {
                height = value
            }
            // The posted check assigns the params again if the measured height has not caught up,
            // asking for another layout pass.
            view.post {
                if (view.layoutParams.height != view.height) {
                    view.layoutParams = view.layoutParams
                }
            }
        }
    }
}
