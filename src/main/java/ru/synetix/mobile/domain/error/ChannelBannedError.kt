/*
 * Singleton error with a constant code string for a banned channel.
 */
package ru.synetix.mobile.domain.error

object ChannelBannedError : BaseError() {
    const val code = "CHANNEL_IS_BANNED"
}
