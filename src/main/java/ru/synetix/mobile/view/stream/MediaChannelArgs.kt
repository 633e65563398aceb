/*
 * Writes the media container id and the channel id into the given bundle under fixed keys and
 * leaves all other entries as they are.
 */
package ru.synetix.mobile.view.stream

import android.os.Bundle

class MediaChannelArgs(
    private val mediaContainerId: Long,
    private val channelId: Long
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.apply {
            putLong("media_container_id", mediaContainerId)
            putLong("channel_id", channelId)
        }
    }
}
