/*
 * Asks the presenter to hide the keyboard on every call; the page index is ignored.
 */
package ru.synetix.mobile.view.stream

class PagerHideKeyboardHandler(
    private val initializer: StreamFragment.StreamInitializer
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        initializer.fragment.presenter.mutation(StreamMutation.HideKeyboard)
    }
}
