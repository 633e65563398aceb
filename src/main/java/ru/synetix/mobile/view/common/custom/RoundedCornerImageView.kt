/*
 * Rounds the corners by clipping the whole view to an outline instead of changing the image, so
 * any drawable shown is clipped the same way; the outline provider reads cornerRadius each time
 * the outline is rebuilt.
 */
package ru.synetix.mobile.view.common.custom

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView
import ru.synetix.mobile.R

/**
 * ImageView clipped to a rounded rectangle (radius R.dimen.rounded_corner_image_radius), for
 * game covers and avatars loaded with Glide.
 */
open class RoundedCornerImageView : AppCompatImageView {

    var cornerRadius: Float = resources.getDimension(R.dimen.rounded_corner_image_radius)
        set(value) {
            field = value
            // Makes the view call getOutline again so the new radius takes effect; setting the
            // field alone would leave the clip shape as it was.
            invalidateOutline()
        }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
            }
        }
        clipToOutline = true
    }
}
