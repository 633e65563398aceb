package ru.synetix.mobile.view.common.custom

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.getColorByRes

/**
 * Button that shows a spinning progress circle in its middle while loading is true. Clicks still
 * reach the listener while loading; callers check loading themselves. The text stays as set: a
 * caller that wants it hidden while loading blanks it.
 */
open class LoadingButton : AppCompatButton {

    var loading: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            if (value) progress.start() else progress.stop()
            invalidate()
        }

    private val progress = CircularProgressDrawable(context).apply {
        setStyle(CircularProgressDrawable.DEFAULT)
        setColorSchemeColors(context.getColorByRes(R.color.white))
        callback = this@LoadingButton
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun verifyDrawable(who: android.graphics.drawable.Drawable): Boolean =
        who == progress || super.verifyDrawable(who)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!loading) return
        val size = (minOf(width, height) * PROGRESS_SIZE_PART).toInt()
        val left = (width - size) / 2
        val top = (height - size) / 2
        progress.centerRadius = size / 2f - progress.strokeWidth
        progress.setBounds(left, top, left + size, top + size)
        progress.draw(canvas)
    }

    override fun onDetachedFromWindow() {
        progress.stop()
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (loading) progress.start()
    }

    private companion object {
        const val PROGRESS_SIZE_PART = 0.6f
    }
}
