/*
 * Returns true only while the fragment state reports the keyboard as not visible.
 */
package ru.synetix.mobile.view.stream

class FullscreenModeCheck(
    private val initializer: StreamFragment.StreamInitializer
) : () -> Boolean {
    override fun invoke(): Boolean = !initializer.fragment.state.isKeyboardVisible()
}
