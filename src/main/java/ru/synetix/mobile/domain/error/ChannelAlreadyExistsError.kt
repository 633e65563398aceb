/*
 * Singleton error whose constant code string identifies an already existing channel.
 */
package ru.synetix.mobile.domain.error

object ChannelAlreadyExistsError : BaseError() {
    const val code = "VALIDATION_CHANNEL_ALREADY_EXISTS"
}
