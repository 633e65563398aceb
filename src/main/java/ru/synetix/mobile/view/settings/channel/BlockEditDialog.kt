/*
 * A bottom sheet that offers two choices for a block, edit and remove. It reports the choice
 * through callbacks that the caller sets as properties.
 */
package ru.synetix.mobile.view.settings.channel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import ru.synetix.mobile.R
import ru.synetix.mobile.view.BaseBottomSheetDialogFragmet

class BlockEditDialog : BaseBottomSheetDialogFragmet() {

    var deleteClickListener: (() -> Unit)? = null
    var editClickListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callbacks are plain fields that are never saved. A dialog restored from saved state
        // would have null listeners, so it closes itself at once.
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheet_Transparent
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.dialog_block_edit, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each option runs its callback only when one is set, and closes the sheet either way.
        requireView().findViewById<TextView>(R.id.dialog_block_edit_edit).setOnClickListener {
            editClickListener?.invoke()
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.dialog_block_edit_remove).setOnClickListener {
            deleteClickListener?.invoke()
            dismiss()
        }
    }
}
