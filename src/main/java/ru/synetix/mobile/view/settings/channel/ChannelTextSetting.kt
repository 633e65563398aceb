/*
 * Names the channel's two text settings, which key the per-setting edit state map.
 */
package ru.synetix.mobile.view.settings.channel

enum class ChannelTextSetting {
    NAME,
    DESCRIPTION
}
