/*
 * Displays one thumbnail in the clip-creation preview strip. Its size is fitted to the parent so
 * that a fixed number of previews share the parent's width, capped at a 16:9 frame of the parent's
 * height, and images load through Glide.
 */
package ru.synetix.mobile.view.clip.create

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import ru.synetix.mobile.R

class ClipCreationPreviewView : AppCompatImageView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private val previewsOnScreen = resources.getInteger(R.integer.clip_previews_on_screen)
    private val dividerWidth = resources.getDimensionPixelOffset(R.dimen.clip_creation_previews_offset)

    /**
     * The measure specs are ignored, and the size is taken from the parent's current size. For
     * example, a parent width of 1000 with 5 previews and a 10 px divider gives (1000 - 40) / 5 =
     * 192, but a height of 90 caps the width at 160.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = (parent as View).height
        val width = (parent as View).width
        val imageWidth = Math.min((width - dividerWidth * (previewsOnScreen - 1)) / previewsOnScreen, height * 16 / 9)
        setMeasuredDimension(
                imageWidth,
                height
        )
    }

    /**
     * The placeholder and error drawables are the same gray, so an image that is missing or fails
     * to load looks the same as one that is still loading.
     */
    fun image(url: String?) {
        Glide.with(this)
                .load(url)
                .placeholder(R.color.gray_dark)
                .error(R.color.gray_dark)
                .centerCrop()
                .into(this)
    }
}
