/*
 * Maps a MediaContainer to UiMediaContainerInfo by delegating to
 * StreamInfoMapper.getMediaContainerInfo; its body matches LoadMediaContainerInfoMapping but lives
 * in a separate class.
 */
package ru.synetix.mobile.view.stream

import ru.synetix.mobile.domain.model.stream.MediaContainer
import ru.synetix.mobile.view.stream.info.StreamInfoMapper
import ru.synetix.mobile.view.stream.info.UiMediaContainerInfo

private class SubscribeMediaContainerInfoMapping(
    private val mapper: StreamInfoMapper
) : (MediaContainer) -> UiMediaContainerInfo {
    override fun invoke(p1: MediaContainer): UiMediaContainerInfo {
        return mapper.getMediaContainerInfo(p1)
    }
}
