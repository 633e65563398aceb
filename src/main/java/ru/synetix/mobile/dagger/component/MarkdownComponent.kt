/*
 * Standalone graph that injects three channel block views from MarkdownModule plus a Context bound
 * in the builder, which build() requires. @Singleton objects here are cached per MarkdownComponent
 * instance and are not shared across instances.
 */
package ru.synetix.mobile.dagger.component

import android.content.Context
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton
import ru.synetix.mobile.dagger.module.MarkdownModule
import ru.synetix.mobile.view.channel.blocks.CustomChannelBlockView
import ru.synetix.mobile.view.channel.blocks.InfoChannelBlockView
import ru.synetix.mobile.view.settings.channel.EditableChannelInfoBlockView

@Singleton
@Component(modules = [MarkdownModule::class])
interface MarkdownComponent {

    fun inject(view: CustomChannelBlockView)
    fun inject(view: InfoChannelBlockView)
    fun inject(view: EditableChannelInfoBlockView)

    @Component.Builder
    interface Builder {
        fun build(): MarkdownComponent

        @BindsInstance
        fun context(context: Context): Builder
    }

}
