/*
 * Shows or hides a single TextView according to a ChatInputWarning level. Each warning passes
 * through a MonoDiffProp that starts at ChatInputWarning.None. Every level other than None makes
 * the view visible, sets its text from the warning's chars via convert, and applies a caption
 * style whose color rises with severity.
 */
package ru.synetix.mobile.view.chat.components

import android.widget.TextView
import androidx.core.widget.TextViewCompat
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.chat.ChatInputWarning
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.view.chat.convert
import ru.synetix.mobile.view.mvi.MonoDiffProp

class MessageInfoComponent(private val infoTextView: TextView) {

    /**
     * Prop that binds text view appearance and text
     */
    private val prop = MonoDiffProp<ChatInputWarning>(ChatInputWarning.None)

    /**
     * Accepts warning text and level
     *
     * @param computedWarning Warning to process
     */
    fun accept(computedWarning: ChatInputWarning) {
        prop.write(computedWarning) {
            when (it) {
                is ChatInputWarning.None -> {
                    // None only hides the view, and its previous text and style are left as they
                    // were.
                    infoTextView.hide()
                }
                is ChatInputWarning.Minor -> {
                    infoTextView.show()
                    infoTextView.text = it.chars.convert()
                    // Text is set before the appearance. The style call changes the look, not the
                    // content, and Minor uses the gray caption.
                    TextViewCompat.setTextAppearance(infoTextView, R.style.TextRoboto_Caption_Gray)
                }
                is ChatInputWarning.Medium -> {
                    infoTextView.show()
                    infoTextView.text = it.chars.convert()
                    TextViewCompat.setTextAppearance(infoTextView, R.style.TextRoboto_Caption_Yellow)
                }
                is ChatInputWarning.Major -> {
                    infoTextView.show()
                    infoTextView.text = it.chars.convert()
                    TextViewCompat.setTextAppearance(infoTextView, R.style.TextRoboto_Caption_Red)
                }
                else -> Unit
            }
        }
    }
}
