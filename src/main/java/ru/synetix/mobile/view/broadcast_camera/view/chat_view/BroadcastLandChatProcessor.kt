/*
 * Builds the left-side landscape chat processor for the broadcast camera chat fragment, switching
 * the chat list, its hint panel and the chat button between hidden, shown and dragging states.
 * Each state method looks the views up by id on every call, locks or unlocks the list's vertical
 * scrolling through its layout manager, and sets visibility and horizontal offset. While dragging,
 * the list and hint slide together, with the hint kept one chat width behind the list.
 */
package ru.synetix.mobile.view.broadcast_camera.view.chat_view

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.view.common.custom.ChatView
import ru.synetix.mobile.view.stream.LandChatProcessor

fun BroadcastCameraChatFragment.landChatProcessor(context: Activity) = object :
    LandChatProcessor(
        context,
        LandChatProcessor.ChatSide.LEFT
    ) {
    override fun processHiddenState(zoomProgress: Float) {
        (view!!.findViewById<ChatView>(R.id.broadcast_chat_rv)?.layoutManager as LinearLayoutManagerWithScrollLock)
            .enableVerticalScroll = false
        view!!.findViewById<ChatView>(R.id.broadcast_chat_rv)?.hide()
        // The hint's offset is reset to 0, because a drag may have left it part-way off screen.
        view!!.findViewById<FrameLayout>(R.id.broadcast_chat_hint)?.translationX = 0F
        view!!.findViewById<FrameLayout>(R.id.broadcast_chat_hint)?.show()

        context.findViewById<View>(R.id.broadcast_chat_btn)?.background =
            context.getDrawable(R.drawable.ic_close_chat)
    }

    override fun processShownState(zoomProgress: Float) {
        (view!!.findViewById<ChatView>(R.id.broadcast_chat_rv)?.layoutManager as LinearLayoutManagerWithScrollLock)
            .enableVerticalScroll = true
        view!!.findViewById<ChatView>(R.id.broadcast_chat_rv)?.show()
        // The offset is cleared so that a drag ending in the shown state leaves the list fully in
        // place.
        view!!.findViewById<ChatView>(R.id.broadcast_chat_rv)?.translationX = 0F
        view!!.findViewById<FrameLayout>(R.id.broadcast_chat_hint)?.hide()

        context.findViewById<View>(R.id.broadcast_chat_btn)?.background =
            context.getDrawable(R.drawable.ic_chat_line)
    }

    override fun processMovingState(
        state: ChatState.Moving,
        zoomProgress: Float
    ) {
        (view!!.findViewById<ChatView>(R.id.broadcast_chat_rv)?.layoutManager as LinearLayoutManagerWithScrollLock)
            .enableVerticalScroll = false
        view!!.findViewById<ChatView>(R.id.broadcast_chat_rv)?.apply {
            show()
            // The list moves left by the drag distance, so it slides off screen as translationX
            // grows.
            translationX = -state.translationX.toFloat()
        }
        view!!.findViewById<FrameLayout>(R.id.broadcast_chat_hint)?.apply {
            show()
            // With chatWidth 300 and translationX 100, the list sits at -100 and the hint at -200.
            // At translationX 300 the hint reaches 0 as the list leaves.
            translationX = state.translationX.toFloat() - chatWidth
        }
    }

    override fun processAboveKeyboardState(
        state: ChatState.AboveKeyboard,
        zoomProgress: Float
    ) {
        // нет реализации
    }
}
