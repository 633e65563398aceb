/*
 * Lays out one channel block as a content area, an optional edit ("more") button above it and an
 * optional shadow over its bottom edge. Each constructor inflates a shared frame, then the
 * subclass's layoutRes into the frame's content view. Setters store the bound block, edge
 * position, expanded and editing state; position and expanded are also pushed into the content
 * view. A real change to position, expanded or editing requests layout. onMeasure uses
 * measureChildren to decide which extras get a size, and onLayout stacks the button, content and
 * shadow from those sizes.
 */
package ru.synetix.mobile.view.channel.blocks

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes

import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.channel.ChannelBlock
import ru.synetix.mobile.util.extension.view.getColorByRes
import ru.synetix.mobile.util.extension.view.measureNothing
import ru.synetix.mobile.util.view.exactlyMeasureSpec
import ru.synetix.mobile.util.view.unspecifiedMeasureSpec

abstract class ChannelBlockView<Block : ChannelBlock> : ViewGroup {

    /**
     * Each constructor inflates in this order because the second inflate needs
     * channel_block_content from the first; layoutRes is read here, before any subclass field is
     * initialized.
     */
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.view_channel_block, this)
        inflate(context, layoutRes, findViewById<ChannelBlockContentView>(R.id.channel_block_content))
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.view_channel_block, this)
        inflate(context, layoutRes, findViewById<ChannelBlockContentView>(R.id.channel_block_content))
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, R.layout.view_channel_block, this)
        inflate(context, layoutRes, findViewById<ChannelBlockContentView>(R.id.channel_block_content))
    }

    /**
     * Read during the base constructor, so an implementation must return a constant without using
     * its own fields.
     */
    @get:LayoutRes
    abstract val layoutRes: Int

    /**
     * Null until block() is called; while null, clicks on the more button do nothing.
     */
    private var block: ChannelBlockMarkdownWrapper<Block>? = null
    private var edgePosition: EdgePosition? = null
    private var expanded: Boolean = false
    private var editing: Boolean = false

    private val toggleBtnHeight =
        resources.getDimensionPixelSize(R.dimen.channel_block_toggle_btn_height)
    private val shadowHeight = resources.getDimensionPixelSize(R.dimen.channel_block_shadow_height)
    private val editBtnSize = resources.getDimensionPixelSize(R.dimen.channel_block_edit_btn_size)
    private val editBtnOffset =
        resources.getDimensionPixelSize(R.dimen.channel_block_edit_btn_offset)

    /**
     * Subclasses override this to render the block and must call super, or the more button's
     * listener never receives it.
     */
    open fun block(wrapper: ChannelBlockMarkdownWrapper<Block>) {
        this.block = wrapper
    }

    /**
     * Layout is requested because toggleBtnShown, and so whether the shadow is measured, depends
     * on the position.
     */
    open fun blockPosition(position: EdgePosition?) {
        if (edgePosition != position) {
            edgePosition = position
            findViewById<ChannelBlockContentView>(R.id.channel_block_content)
                .edgePosition = position
            requestLayout()
        }
    }

    /**
     * Layout is requested because the shadow is measured only while collapsed and the toggle is
     * shown.
     */
    open fun expanded(expanded: Boolean) {
        if (this.expanded != expanded) {
            this.expanded = expanded
            findViewById<ChannelBlockContentView>(R.id.channel_block_content)
                .expanded = expanded
            requestLayout()
        }
    }

    open fun editing(editing: Boolean) {
        // Only a real change requests layout. The more button's size changes on the next measure.
        if (this.editing != editing) {
            this.editing = editing
            requestLayout()
        }
    }

    /**
     * Null removes the background entirely instead of setting a color.
     */
    open fun backgroundRes(@ColorRes bgRes: Int? = null) {
        if (bgRes != null) setBackgroundColor(context.getColorByRes(bgRes))
        else setBackground(null)
    }

    /**
     * The block is read at click time, so a later block() call is still reported; with no block or
     * a null listener a click does nothing.
     */
    open fun moreClickListener(listener: ((ChannelBlockMarkdownWrapper<Block>) -> Unit)?) {
        findViewById<ImageView>(R.id.channel_block_more).setOnClickListener {
            block?.let { listener?.invoke(it) }
        }
    }

    /**
     * Height comes only from the children, and heightMeasureSpec is ignored. For example, 300px of
     * content while editing, with a 24px button and an 8px offset, gives 300 + 8 + 24 = 332; when
     * not editing it stays 300.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren(widthMeasureSpec)

        var height = findViewById<ChannelBlockContentView>(R.id.channel_block_content).measuredHeight

        // A zero measured height means measureChildren skipped the button, so no space is reserved
        // for it.
        val moreBtnHeightWithOffset = findViewById<ImageView>(R.id.channel_block_more)
            .let { if (it.measuredHeight > 0) editBtnOffset + it.measuredHeight else 0 }
        height += moreBtnHeightWithOffset

        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height)
    }

    /**
     * With width 400, a 24px button and an 8px offset, the button goes to left 368, top 8, right
     * 392 and bottom 32, and the content starts at 32.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val width = right - left
        val moreBtnHeightWithOffset = findViewById<ImageView>(R.id.channel_block_more)
            .let { if (it.measuredHeight > 0) editBtnOffset + it.measuredHeight else 0 }

        findViewById<ImageView>(R.id.channel_block_more).run {
            layout(
                width - editBtnOffset - measuredWidth,
                moreBtnHeightWithOffset - measuredHeight,
                width - editBtnOffset,
                moreBtnHeightWithOffset
            )
        }

        findViewById<ChannelBlockContentView>(R.id.channel_block_content).run {
            // The bottom is this view's measured height, which equals the top here plus the
            // content's measured height.
            layout(0, moreBtnHeightWithOffset, width, this@ChannelBlockView.measuredHeight)
        }

        // Shadow sticks to the bottom edge of the whole block
        findViewById<View>(R.id.channel_block_shadow).run {
            layout(
                0,
                this@ChannelBlockView.measuredHeight - measuredHeight,
                width,
                this@ChannelBlockView.measuredHeight
            )
        }
    }

    /**
     * FIRST shows the toggle while collapsed, LAST while expanded, and BOTH unless the block is
     * collapsed and the content is fully shown; with no position there is no toggle.
     */
    private fun toggleBtnShown(): Boolean =
        edgePosition?.let { position ->
            when (position) {
                EdgePosition.FIRST -> !expanded
                EdgePosition.LAST -> expanded
                EdgePosition.BOTH -> !(!expanded && findViewById<ChannelBlockContentView>(R.id.channel_block_content).fullyShown)
            }
        } ?: false

    /**
     * The content gets an unspecified height so it reports its full natural height, which
     * onMeasure takes as the block height.
     */
    private fun measureChildren(widthMeasureSpec: Int) {
        findViewById<ChannelBlockContentView>(R.id.channel_block_content).measure(
            widthMeasureSpec, unspecifiedMeasureSpec()
        )

        findViewById<ImageView>(R.id.channel_block_more).run {
            if (editing) measure(exactlyMeasureSpec(editBtnSize), exactlyMeasureSpec(editBtnSize))
            else measureNothing()
        }

        // The shadow is measured for FIRST when collapsed, and for BOTH when collapsed with the
        // content not fully shown; it is never measured for LAST, which shows the toggle only when
        // expanded.
        val toggleBtnShown = toggleBtnShown()

        findViewById<View>(R.id.channel_block_shadow).run {
            if (toggleBtnShown && !expanded)
                measure(widthMeasureSpec, exactlyMeasureSpec(shadowHeight))
            else
                measureNothing()
        }
    }

    enum class EdgePosition {
        FIRST,
        LAST,
        BOTH
    }
}
