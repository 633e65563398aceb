/*
 * Base for channel page blocks, each exposing an id and an order.
 */
package ru.synetix.mobile.domain.model.channel

abstract class ChannelBlock {
    abstract val id: Long
    abstract val order: Int
}
