/*
 * Pairs a channel block with a lazily rendered Markwon Spanned of its text. The Spanned is cached
 * after the first non-null render.
 */
package ru.synetix.mobile.view.channel.blocks

import android.text.Spanned
import io.noties.markwon.Markwon
import ru.synetix.mobile.domain.model.channel.ChannelBlock
import ru.synetix.mobile.domain.model.channel.CustomChannelBlock
import ru.synetix.mobile.domain.model.channel.InfoChannelBlock

data class ChannelBlockMarkdownWrapper<out Block : ChannelBlock>(val block: Block) {

    private var markdownText: Spanned? = null

    fun getMarkdownText(markdown: Markwon): Spanned? {
        // A null result is never cached, so blocks without text render again on each call. The
        // cache is outside the primary constructor, so it plays no part in equals or hashCode.
        return markdownText ?: createMarkdownText(markdown).also { markdownText = it }
    }

    private fun createMarkdownText(markdown: Markwon): Spanned? {
        return when (block) {
            is CustomChannelBlock -> block.text?.let { markdown.toMarkdown(it) }
            is InfoChannelBlock -> markdown.toMarkdown(block.info)
            else -> null
        }
    }

}
