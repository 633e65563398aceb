/*
 * Epoxy item view for one editable channel info block: it renders the block's Markdown text and
 * shows an enable switch and an edit button. Each constructor injects the Markwon instance from
 * the Markdown component, which block() needs before it can render. Epoxy's generated model calls
 * the @ModelProp setters to bind data and the @CallbackProp setters to attach listeners, and each
 * setter looks up its child view by id every time it runs.
 */
package ru.synetix.mobile.view.settings.channel

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import io.noties.markwon.Markwon
import javax.inject.Inject
import ru.synetix.mobile.R
import ru.synetix.mobile.dagger.Components
import ru.synetix.mobile.dagger.component.MarkdownComponent
import ru.synetix.mobile.domain.model.channel.InfoChannelBlock
import ru.synetix.mobile.view.channel.blocks.ChannelBlockMarkdownWrapper
import ru.synetix.mobile.view.common.custom.SwitchView

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class EditableChannelInfoBlockView : ConstraintLayout {

    @Inject
    lateinit var markdown: Markwon

    /**
     * Epoxy compares prop values with equals, so a change in either field makes the model differ
     * and rebinds the view, although enabled() reads only b.
     */
    data class BooleanWrapper(val b: Boolean, val someInt: Int)

    constructor(context: Context) : super(context) {
        (Components.markdownComponent.get() as MarkdownComponent).inject(this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        (Components.markdownComponent.get() as MarkdownComponent).inject(this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        (Components.markdownComponent.get() as MarkdownComponent).inject(this)
    }

    @ModelProp
    fun block(wrapper: ChannelBlockMarkdownWrapper<InfoChannelBlock>) {
        // When the wrapper yields no parsed text, the text view is cleared so a recycled view does
        // not keep an earlier block's text.
        wrapper.getMarkdownText(markdown)?.let {
            markdown.setParsedMarkdown(
                this.findViewById<TextView>(R.id.info_channel_block_text),
                it
            )
        } ?: run {
            this.findViewById<TextView>(R.id.info_channel_block_text).text = ""
        }
    }

    @ModelProp
    fun enabled(enabled: BooleanWrapper) {
        (this.findViewById<SwitchView>(R.id.editable_info_block_switch))
            .setChecked(enabled.b)
    }

    @CallbackProp
    fun editClick(listener: (() -> Unit)?) {
        (this.findViewById<ImageView>(R.id.editable_info_block_edit))
            .setOnClickListener {
                // With a null listener the button still gets a click handler, which does nothing.
                listener?.invoke()
            }
    }

    @CallbackProp
    fun enabledSwitched(listener: ((Boolean) -> Unit)?) {
        val switch = this.findViewById<SwitchView>(R.id.editable_info_block_switch)
        switch.setSwitchViewCheckedListener { _, isChecked ->
                listener?.invoke(isChecked)
        }
    }
}
