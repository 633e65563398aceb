/*
 * One-shot events from the clip screen: showing an error with its load direction, opening a
 * channel, stream or another clip, and sharing a clip.
 */
package ru.synetix.mobile.view.clip.screen

import ru.synetix.mobile.view.clip.UiClip

sealed class ClipAction {

    data class ShowErrorSalo(val throwable: Throwable, val direction: LoadDirection) : ClipAction()

    data class OpenChannelScreen(val channelId: Long) : ClipAction()

    data class OpenStreamScreen(val mcId: Long, val channelId: Long) : ClipAction()

    data class ShareClip(val clipName: String, val link: String) : ClipAction()

    data class MoveToClip(val clip: UiClip) : ClipAction()
}
