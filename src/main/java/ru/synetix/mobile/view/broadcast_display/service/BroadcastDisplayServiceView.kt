/*
 * Commands that a broadcast display service's UI exposes: visibility switches taking a Boolean,
 * timer text setters, record and publish button changes, chat setup, rendering and actions, and
 * toasts by resource id.
 */
package ru.synetix.mobile.view.broadcast_display.service

import ru.synetix.mobile.domain.model.stream.MediaContainer
import ru.synetix.mobile.view.chat.ChatAction
import ru.synetix.mobile.view.chat.ChatState

interface BroadcastDisplayServiceView {
    fun showLoader(show: Boolean)
    fun stopService()
    fun showRecordButton(show: Boolean)
    fun setTimerText(text: String)
    fun setMainBtnTimer(time: String)
    fun showTimer(show: Boolean)
    fun showMainBtnTimer(show: Boolean)
    fun showNetworkProblems(show: Boolean)
    fun moveRecordButtonToOverEdge()
    fun switchMuteButton(isMicroEnabled: Boolean)
    /**
     * The only member that reports state back rather than changing the UI.
     */
    fun isBtnOptionsVisible(): Boolean
    fun showPublishedBroadcastBtnOptions(show: Boolean)
    fun setMainBtnPublished()
    fun hideBottomPublishBtn()
    fun openBroadcastActivity()
    fun showToast(resId: Int)
    fun showChat(show: Boolean)
    fun initChatView()
    /**
     * Receives only the Data case of ChatState.
     */
    fun renderChat(state: ChatState.Data)
    fun chatAction(action: ChatAction)
    fun chatEnabled(enabled: Boolean)
    fun showStopArea(show: Boolean)
    fun showBroadcastPublishedNotification()
    fun renderChatBar(mc: MediaContainer)
}
