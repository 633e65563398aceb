/*
 * Events of the long-lived stream screen: sticker packs or media container info arrived, each
 * flagged by source, loading that info failed, or a Login event.
 */
package ru.synetix.mobile.view.stream

import ru.synetix.mobile.domain.model.sticker.StickerPack
import ru.synetix.mobile.view.stream.info.UiMediaContainerInfo

sealed class LongLivingStreamScreenEvent {

    data class StickerPacksReceived(val stickerPacks: List<StickerPack>, val fromHttp: Boolean) :
        LongLivingStreamScreenEvent()

    object Login : LongLivingStreamScreenEvent()

    data class McInfoReceived(val mcInfo: UiMediaContainerInfo, val fromNetwork: Boolean) :
        LongLivingStreamScreenEvent()

    object McInfoLoadFailed : LongLivingStreamScreenEvent()
}
