/*
 * Shows a social channel block as a flex-wrapped list of link items driven by an Epoxy controller.
 * Each constructor runs after the base constructor has inflated layoutRes into the content view,
 * so the links list already exists there. It gets a FlexboxLayoutManager and the controller. The
 * controller is already set at that point because Kotlin runs property initializers after the
 * super call and before a secondary constructor's body. block() stores the wrapper through super,
 * then hands the wrapper's social links to the controller, which rebuilds its models from them.
 * The other overrides only call super and keep the base behavior.
 */
package ru.synetix.mobile.view.channel.blocks

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes

import com.airbnb.epoxy.TypedEpoxyController
import com.google.android.flexbox.FlexboxLayoutManager

import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.channel.ChannelLink
import ru.synetix.mobile.domain.model.channel.SocialChannelBlock
import ru.synetix.mobile.view.common.custom.WasdEpoxyRecyclerView

class ChannelSocialBlockView : ChannelBlockView<SocialChannelBlock> {

    constructor(context: Context) : super(context) {
        findViewById<WasdEpoxyRecyclerView>(R.id.channel_social_block_links).run {
            layoutManager = FlexboxLayoutManager(context)
            setController(controller)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        findViewById<WasdEpoxyRecyclerView>(R.id.channel_social_block_links).run {
            layoutManager = FlexboxLayoutManager(context)
            setController(controller)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        findViewById<WasdEpoxyRecyclerView>(R.id.channel_social_block_links).run {
            layoutManager = FlexboxLayoutManager(context)
            setController(controller)
        }
    }

    // A getter, since the parent constructor reads it before fields are initialized
    @get:LayoutRes
    override val layoutRes: Int
        get() = R.layout.view_channel_social_block

    private val controller = LinksController()

    override fun block(wrapper: ChannelBlockMarkdownWrapper<SocialChannelBlock>) {
        super.block(wrapper)
        // setData triggers buildModels with these links.
        controller.setData(wrapper.block.socialLinks)
    }

    override fun blockPosition(position: EdgePosition?) {
        super.blockPosition(position)
    }

    override fun expanded(expanded: Boolean) {
        super.expanded(expanded)
    }

    override fun backgroundRes(@ColorRes bgRes: Int?) {
        super.backgroundRes(bgRes)
    }

    override fun editing(editing: Boolean) {
        super.editing(editing)
    }

    override fun moreClickListener(listener: ((ChannelBlockMarkdownWrapper<SocialChannelBlock>) -> Unit)?) {
        super.moreClickListener(listener)
    }

    /**
     * Builds one model per link, using the link's id as the model id; null data builds no models.
     */
    private class LinksController : TypedEpoxyController<List<ChannelLink>?>() {
        override fun buildModels(data: List<ChannelLink>?) {
            data?.forEach {
                socialLinkImageView {
                    id(it.id)
                    socialLink(it)
                }
            }
        }
    }
}
