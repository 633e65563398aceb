package ru.synetix.mobile.util.markdown

import android.graphics.Typeface
import android.text.style.StyleSpan
import android.text.style.URLSpan
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.MarkwonVisitor
import org.commonmark.node.Emphasis
import org.commonmark.node.HardLineBreak
import org.commonmark.node.Link
import org.commonmark.node.Node
import org.commonmark.node.Paragraph
import org.commonmark.node.SoftLineBreak
import org.commonmark.node.StrongEmphasis
import org.commonmark.node.Text

/**
 * The text rendering of channel blocks, used in place of Markwon's CorePlugin: plain text,
 * paragraphs, line breaks, italic, bold and links. Any other markdown node shows only the text it
 * contains.
 */
class ChannelBlockTextPlugin : AbstractMarkwonPlugin() {

    override fun configureVisitor(builder: MarkwonVisitor.Builder) {
        builder
            .on(Text::class.java) { visitor, text -> visitor.builder().append(text.literal) }
            .on(Paragraph::class.java) { visitor, paragraph ->
                visitor.blockStart(paragraph)
                visitor.visitChildren(paragraph)
                visitor.blockEnd(paragraph)
            }
            .on(SoftLineBreak::class.java) { visitor, _ -> visitor.builder().append(' ') }
            .on(HardLineBreak::class.java) { visitor, _ -> visitor.ensureNewLine() }
            .on(Emphasis::class.java) { visitor, emphasis ->
                visitor.spanned(emphasis, StyleSpan(Typeface.ITALIC))
            }
            .on(StrongEmphasis::class.java) { visitor, strong ->
                visitor.spanned(strong, StyleSpan(Typeface.BOLD))
            }
            .on(Link::class.java) { visitor, link ->
                visitor.spanned(link, URLSpan(link.destination))
            }
    }

    /**
     * Renders the node's children and puts the span over what they produced.
     */
    private fun MarkwonVisitor.spanned(node: Node, span: Any) {
        val start = length()
        visitChildren(node)
        setSpans(start, span)
    }
}
