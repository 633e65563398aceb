/*
 * Renders a game tag on top of TagBorderView, with a name, an icon and a border in the game's
 * color. bind fills the text, resets and then loads the icon, and builds a fresh border drawable.
 * listener attaches the click callback to the whole view.
 */
package ru.synetix.mobile.view.stream.info.views.tag

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.loadGameIcon
import ru.synetix.mobile.util.view.setPaddingOptionally

class GameTagView : TagBorderView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val verticalPadding = resources.getDimensionPixelOffset(R.dimen.padding_4)

    init {
        setPaddingOptionally(
            top = verticalPadding,
            bottom = verticalPadding
        )
    }

    fun bind(item: GameTag) {
        findViewById<TextView>(R.id.item_stream_info_tag_text).text = item.name
        // The default icon is set first, so a reused view shows it rather than the previous game's
        // icon until loadGameIcon replaces it.
        findViewById<ImageView>(R.id.item_stream_info_tag_image).setImageResource(R.drawable.default_game_icon)
        findViewById<ImageView>(R.id.item_stream_info_tag_image).loadGameIcon(item.icon)

        val strokeWidth: Int = resources.getDimensionPixelSize(R.dimen.fragment_stream_info_tag_stroke_width)
        // mutate() gives this view its own drawable state, so setting the stroke does not recolor
        // other views that use the same background resource.
        val viewBackground = ContextCompat.getDrawable(context, R.drawable.background_stream_tag_border)?.mutate() as GradientDrawable
        // The stroke width comes from a dimension resource, and the color is the raw color int
        // carried by the tag.
        viewBackground.setStroke(strokeWidth, item.color)
        background = viewBackground
    }

    fun listener(tagClickListener: GameTagClickListener?) {
        tagClickListener?.listener?.let { listener -> setOnClickListener { listener() } }
    }

    /**
     * The game id is stored beside the callback; as data class fields, both count in equality.
     */
    data class GameTagClickListener(val gameId: Long, val listener: () -> Unit)
}
