/*
 * Shows a channel's tags in a RecyclerView laid out by FlexboxLayoutManager, with a FlexboxLayout
 * placeholder in its place until tags arrive. Every constructor inflates
 * fragment_channel_about_tags. The adapter and layout manager are set in onFinishInflate, which
 * inflation from XML triggers and the one-argument constructor calls itself. showPlaceholders and
 * hideTagsPlaceholder swap visibility between placeholder and list, and fillTags feeds the adapter
 * set up earlier.
 */
package ru.synetix.mobile.view.channel.about.component.tags

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.FlexboxLayoutManager
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.stream.Tag
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.show

class ChannelTagsView : FrameLayout, IChannelTagsView {
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.fragment_channel_about_tags, this)
        // Code-built views get no inflater pass, so this call is what installs the adapter.
        // Without it, the cast in fillTags would throw.
        onFinishInflate()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.fragment_channel_about_tags, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        inflate(context, R.layout.fragment_channel_about_tags, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val tagsRV = findViewById<RecyclerView>(R.id.fragment_channel_tags)
        tagsRV.apply {
            adapter = ChannelTagsAdapter()
            val flexboxLayoutManager = FlexboxLayoutManager(context)
            layoutManager = flexboxLayoutManager
        }
    }

    override fun hideTagsPlaceholder() {
        val tagsPlaceholder =
            findViewById<FlexboxLayout>(R.id.fragment_channel_about_tags_placeholder)
        tagsPlaceholder.hide()
        val tagsRV = findViewById<RecyclerView>(R.id.fragment_channel_tags)
        tagsRV.show()
    }

    fun showPlaceholders() {
        val tagsPlaceholder =
            findViewById<FlexboxLayout>(R.id.fragment_channel_about_tags_placeholder)
        tagsPlaceholder.show()
        val tagsRV = findViewById<RecyclerView>(R.id.fragment_channel_tags)
        tagsRV.hide()
    }

    override fun fillTags(tags: List<Tag>) {
        // An empty list hides the whole view. A non-empty list shows it again and goes to the
        // adapter one tag at a time.
        if (tags.isEmpty()) {
            // The placeholder and list visibility are left as they were; only this whole view is
            // hidden.
            hide()
        } else {
            show()
            val tagsRV = findViewById<RecyclerView>(R.id.fragment_channel_tags)
            // This relies on onFinishInflate having already installed a ChannelTagsAdapter.
            val tagsAdapter = tagsRV.adapter as ChannelTagsAdapter
            // fillTags removes nothing from the adapter first, so repeated calls pass every tag
            // again to addTag.
            tags.forEach {
                tagsAdapter.addTag(it)
            }
        }
    }
}
