/*
 * Data start target for a stream; serializing it needs LiveStatus to be Serializable too.
 */
package ru.synetix.mobile.view.deeplinkage

import ru.synetix.mobile.domain.model.stream.LiveStatus

data class StartStream(
    val liveStatus: LiveStatus,
    val mediaContainerId: Long,
    val hostStreamId: Long,
    val channelId: Long,
) : StartData()
