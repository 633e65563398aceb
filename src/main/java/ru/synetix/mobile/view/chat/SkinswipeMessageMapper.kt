/*
 * Converts a Skinswipe into a UiChatItem.Skinswipe by delegating to ChatMapper.getMessage.
 */
package ru.synetix.mobile.view.chat

import ru.synetix.mobile.domain.model.skinswipe.Skinswipe

private class SkinswipeMessageMapper(private val mapper: ChatMapper) : (Skinswipe) -> UiChatItem.Skinswipe {
    override fun invoke(skinswipe: Skinswipe) = mapper.getMessage(skinswipe)
}
