/*
 * Stream and channel ids the gifts panel presenter is initialised with.
 */
package ru.synetix.mobile.view.stream.gifts

data class GiftsPanelInitData(
    val streamId: Long,
    val channelId: Long
)
