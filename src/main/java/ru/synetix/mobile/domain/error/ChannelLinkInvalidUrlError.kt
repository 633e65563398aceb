/*
 * Singleton error with a constant code string for an invalid link URL.
 */
package ru.synetix.mobile.domain.error

object ChannelLinkInvalidUrlError : BaseError() {
    const val code = "LINK_URL_INVALID"
}
