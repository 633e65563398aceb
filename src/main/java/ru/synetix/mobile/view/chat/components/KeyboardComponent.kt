/*
 * Maps a nullable keyboard-visibility flag onto an EditText and an optional Activity. Each value
 * is routed through a MonoDiffProp whose write block picks the action.
 */
package ru.synetix.mobile.view.chat.components

import android.app.Activity
import android.widget.EditText
import ru.synetix.mobile.util.extension.view.hideKeyboard
import ru.synetix.mobile.util.extension.view.showKeyboard
import ru.synetix.mobile.util.extension.view.showSystemUi
import ru.synetix.mobile.view.mvi.MonoDiffProp

class KeyboardComponent(private val focusedView: EditText, private val activity: Activity?) {

    /**
     * Prop that controls keyboard visibility
     */
    private val prop = MonoDiffProp<Boolean?>(null)

    /**
     * Accepts keyboard visibility
     *
     * @param newKeyboardVisibility Visibility to process
     */
    fun accept(newKeyboardVisibility: Boolean?) {
        prop.write(newKeyboardVisibility) {
            when (it) {
                true -> {
                    focusedView.showKeyboard()
                    // The Activity is optional, so when it is null only the keyboard call runs.
                    activity?.showSystemUi()
                }
                false -> {
                    focusedView.hideKeyboard()
                    // Hiding is paired with dropping focus, so the false branch leaves the field
                    // unfocused.
                    focusedView.clearFocus()
                }
                // null is also the prop's starting value, and it triggers no view change.
                null -> Unit
            }
        }
    }
}
