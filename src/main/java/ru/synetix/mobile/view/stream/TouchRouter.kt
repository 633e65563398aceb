package ru.synetix.mobile.view.stream

import android.view.MotionEvent
import android.view.View
import ru.synetix.mobile.util.extension.view.isLandscapeOrientation
import ru.synetix.mobile.util.extension.view.isPortraitOrientation
import ru.synetix.mobile.util.extension.view.isTablets

class TouchRouter(
    private val initializer: StreamFragment.StreamInitializer,
    private val processStream: StreamTouchHandler,
    private val processChat: ChatTouchHandler
) : View.OnTouchListener {
    /**
     * Returns true only when a handler consumed the touch; open keyboard or priority views always
     * pass through.
     */
    override fun onTouch(view: View, ev: MotionEvent): Boolean {
        return when {
            // При открытой клавиатуре касания не перехватываем
            initializer.fragment.state.isKeyboardVisible() -> false
            // Touches landing on any non-null priority view are left unconsumed for that view.
            initializer.fragment.touchPriorityViews.any {
                it != null && with(initializer) { it.touchedBy(ev) }
            } -> false
            // Портрет - все события обрабатывает ванильный плеер
            initializer.fragment.resources.isPortraitOrientation() -> processStream(ev)
            // On tablets the non-short-circuiting and makes sure both the stream and chat handlers
            // see every event.
            initializer.fragment.resources.isLandscapeOrientation() ->
                when {
                    // Если ландшафт свернут - обрабатываем события в плеере, даже на планшете
                    initializer.fragment.state.collapsed -> processStream(ev)
                    // На планшете ландшафт развернут - обрабатываем оба события
                    initializer.fragment.resources.isTablets() && !initializer.fragment.state.landChatShown ->
                        processStream(ev) and processChat(ev)
                    // На телефоне ладшафт развернут - обрабатываем события в чате
                    else -> processChat(ev)
                }
            else -> false
        }
    }
}
