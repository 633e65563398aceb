/*
 * Builds the app-wide Markwon renderer used for channel block text.
 */
package ru.synetix.mobile.dagger.module

import android.content.Context
import dagger.Module
import dagger.Provides
import io.noties.markwon.Markwon
import io.noties.markwon.SoftBreakAddsNewLinePlugin
import javax.inject.Singleton
import ru.synetix.mobile.util.markdown.ChannelBlockTextPlugin

@Module
class MarkdownModule {
    @Provides
    @Singleton
    fun provideChannelBlockMarkdown(context: Context): Markwon {
        // builderNoCore skips Markwon's CorePlugin, so rendering covers only what
        // ChannelBlockTextPlugin and the soft-break plugin add, and soft breaks become real line
        // breaks.
        return Markwon.builderNoCore(context)
            .usePlugin(ChannelBlockTextPlugin())
            .usePlugin(SoftBreakAddsNewLinePlugin())
            .build()
    }
}
