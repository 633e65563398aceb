/*
 * Singleton error with a constant code string for the link count case.
 */
package ru.synetix.mobile.domain.error

object ChannelLinksCountError : BaseError() {
    const val code = "LINK_COUNT_ERROR"
}
