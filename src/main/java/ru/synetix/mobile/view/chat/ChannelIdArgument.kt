/*
 * A function object that stores its channel id in a Bundle under channel_id.
 */
package ru.synetix.mobile.view.chat

import android.os.Bundle

/**
 * Посылаем id канала
 */
internal class ChannelIdArgument(private val channelId: Long) : (Bundle) -> Unit {

	override fun invoke(bundle: Bundle) {
		bundle.putLong("channel_id", channelId)
	}
}
