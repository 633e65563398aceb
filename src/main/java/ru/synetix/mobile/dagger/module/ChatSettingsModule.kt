/*
 * Scopes the edit-chat presenter and its result holder to one ScreenScope component.
 */
package ru.synetix.mobile.dagger.module

import dagger.Module
import dagger.Provides

import ru.synetix.mobile.dagger.scope.ScreenScope
import ru.synetix.mobile.util.types.NonNullHolder
import ru.synetix.mobile.view.chat.editchat.EditChatPresenter
import ru.synetix.mobile.view.chat.editchat.EditChatResult

@Module
class ChatSettingsModule {
    @Provides
    @ScreenScope
    fun provideEditChatPresenter(): EditChatPresenter = EditChatPresenter()

    /**
     * The holder starts out holding EditChatResult(false), so there is a value from the moment the
     * scope is created.
     */
    @Provides
    @ScreenScope
    fun provideResultHolder(): NonNullHolder<EditChatResult> = NonNullHolder(EditChatResult(false))
}
