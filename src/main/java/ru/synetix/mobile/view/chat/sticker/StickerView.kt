/*
 * Inflates a single-sticker layout into itself and offers three setters: bind loads a sticker's
 * image, isAvailable toggles a modifier overlay, and clickListener wires taps and an accessibility
 * label carrying the sticker id.
 */
package ru.synetix.mobile.view.chat.sticker

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.sticker.Sticker
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.show

class StickerView(context: Context) : ConstraintLayout(context) {

    init {
        View.inflate(context, R.layout.view_sticker, this)
    }

    fun bind(item: Sticker?) {
        // Resetting to the placeholder first means a null item, or a reused view, never keeps
        // showing the previous sticker's image.
        findViewById<ImageView>(R.id.view_sticker_sticker).setImageResource(R.drawable.background_sticker_placeholder)
        if (item != null) {
            item.image.let {
                Glide.with(context)
                    .load(it.url)
                    .error(it.errorResId)
                    .placeholder(it.placeholderResId)
                    .into(findViewById<ImageView>(R.id.view_sticker_sticker))
            }
        }
    }

    fun isAvailable(available: Boolean) {
        if (available)
            findViewById<ImageView>(R.id.view_sticker_modifier).hide()
        else
            findViewById<ImageView>(R.id.view_sticker_modifier).show()
    }

    fun clickListener(listener: ClickListener?) {
        setOnClickListener { listener?.listener?.invoke() }
        // With a null listener the label reads "stickerId:null" and taps do nothing.
        contentDescription = "stickerId:${listener?.stickerId}"
    }

    data class ClickListener(val stickerId: Long, val listener: () -> Unit)
}
