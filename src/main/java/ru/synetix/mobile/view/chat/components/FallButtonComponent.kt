/*
 * Drives a floating action button from a ScrollToNewButtonState. accept hands each state to a
 * MonoDiffProp, and the block given to its write either hides the button or shows it with one of
 * two tint lists, chosen by the state.
 */
package ru.synetix.mobile.view.chat.components

import android.content.res.ColorStateList
import com.google.android.material.floatingactionbutton.FloatingActionButton
import ru.synetix.mobile.view.chat.ScrollToNewButtonState
import ru.synetix.mobile.view.mvi.MonoDiffProp

class FallButtonComponent(
    private val visibleColorList: ColorStateList?,
    private val activeColorList: ColorStateList?,
    private val button: FloatingActionButton
) {

    /**
     * Prop that binds button visibility and color
     */
    private val prop = MonoDiffProp<ScrollToNewButtonState?>(null)

    /**
     * Accepts new button state
     *
     * @param state State to process
     */
    fun accept(state: ScrollToNewButtonState) {
        prop.write(state) {
            when (it) {
                is ScrollToNewButtonState.Hidden -> {
                    button.hide()
                }
                is ScrollToNewButtonState.Idle -> {
                    button.show()
                    // Idle and Active differ only in the tint list applied after show. Either list
                    // may be null, since the constructor accepts nullable values.
                    button.backgroundTintList = visibleColorList
                }
                is ScrollToNewButtonState.Active -> {
                    button.show()
                    button.backgroundTintList = activeColorList
                }
                null -> {
                }
            }
        }
    }
}
