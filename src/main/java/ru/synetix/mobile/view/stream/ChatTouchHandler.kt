/*
 * Routes a chat-area touch: the event goes to the stream content layout if that layout is found,
 * and then the landscape chat processor may consume it.
 */
package ru.synetix.mobile.view.stream

import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import ru.synetix.mobile.R

class ChatTouchHandler(private val initializer: StreamFragment.StreamInitializer) : (MotionEvent) -> Boolean {
    override fun invoke(ev: MotionEvent): Boolean {
        initializer.fragment.requireView()
                .findViewById<ConstraintLayout>(R.id.activity_stream_content)
                ?.dispatchTouchEvent(ev)

        // The result is false while the mature warning is shown or when the processor is null.
        return !initializer.fragment.state.playerState.matureWarningShown &&
                initializer.fragment.landChatProcessor?.onTouchEvent(ev) == true
    }
}
