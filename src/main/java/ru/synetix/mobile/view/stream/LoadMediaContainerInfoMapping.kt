/*
 * Adapts StreamInfoMapper.getMediaContainerInfo as a Kotlin function that turns a MediaContainer
 * into UiMediaContainerInfo, keeping no state and calling the mapper once per invocation.
 */
package ru.synetix.mobile.view.stream

import ru.synetix.mobile.domain.model.stream.MediaContainer
import ru.synetix.mobile.view.stream.info.StreamInfoMapper
import ru.synetix.mobile.view.stream.info.UiMediaContainerInfo

private class LoadMediaContainerInfoMapping(
    private val mapper: StreamInfoMapper
) : (MediaContainer) -> UiMediaContainerInfo {
    override fun invoke(p1: MediaContainer): UiMediaContainerInfo {
        return mapper.getMediaContainerInfo(p1)
    }
}
