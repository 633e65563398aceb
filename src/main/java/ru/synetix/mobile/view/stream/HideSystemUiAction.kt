/*
 * Hides the hosting activity's system UI; does nothing when the fragment has no activity.
 */
package ru.synetix.mobile.view.stream

import ru.synetix.mobile.util.extension.view.hideSystemUi

class HideSystemUiAction(
        private val initializer: StreamFragment.StreamInitializer
) : () -> Unit {
    override fun invoke() {
        initializer.fragment.activity?.hideSystemUi()
    }
}
