/*
 * A text-only channel block whose id and order are fixed at -1.
 */
package ru.synetix.mobile.domain.model.channel

data class InfoChannelBlock(val info: String) : ChannelBlock() {
    override val id = -1L
    override val order = -1
}
