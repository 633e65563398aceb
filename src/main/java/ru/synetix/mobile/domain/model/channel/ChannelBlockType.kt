/*
 * Pairs each channel block kind with the string held in serverName.
 */
package ru.synetix.mobile.domain.model.channel

enum class ChannelBlockType(val serverName: String) {
    CUSTOM("CUSTOM_BLOCK"),
    SOCIAL("SOCIAL_BLOCK")
}
