/*
 * Forwards every cursor or selection change of an EditText to an optional callback with the new
 * start and end offsets.
 */
package ru.synetix.mobile.view.common.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText

class SelectionEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
): EditText(context, attrs, defStyle) {

    var selectionListener: ((start: Int, end: Int) -> Unit)? = null

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        // The safe call skips forwarding while no listener is set.
        selectionListener?.invoke(selStart, selEnd)
    }
}
