/*
 * Channel block that shows only markdown text. Its constructors inject Markwon from the markdown
 * component. block() lets ChannelBlockView do the shared binding, then renders the wrapper's
 * parsed markdown into the text view. The remaining overrides only forward to the base class.
 */
package ru.synetix.mobile.view.channel.blocks

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import io.noties.markwon.Markwon
import javax.inject.Inject
import ru.synetix.mobile.R
import ru.synetix.mobile.dagger.Components
import ru.synetix.mobile.dagger.component.MarkdownComponent
import ru.synetix.mobile.domain.model.channel.InfoChannelBlock

class InfoChannelBlockView : ChannelBlockView<InfoChannelBlock> {

    @Inject
    lateinit var markdown: Markwon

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

    override fun block(wrapper: ChannelBlockMarkdownWrapper<InfoChannelBlock>) {
        super.block(wrapper)
        // When getMarkdownText returns null, the text view is left unchanged and keeps whatever it
        // showed before.
        wrapper.getMarkdownText(markdown)?.let {
            markdown.setParsedMarkdown(findViewById<TextView>(R.id.info_channel_block_text), it)
        }
    }

    override fun blockPosition(position: ChannelBlockView.EdgePosition?) {
        super.blockPosition(position)
    }

    override fun expanded(expanded: Boolean) {
        super.expanded(expanded)
    }

    override val layoutRes: Int
        get() = R.layout.view_info_channel_block
}
