/*
 * Builds an AlertDialog from a DialogData on a blank layout and lets callers show or dismiss it.
 * The constructor inflates the layout, fills in the title and message, and wires and reveals each
 * button that is present. It then runs the customization hook on the root. makeDialog lets callers
 * configure a DialogPresetBuilder, and the emitter's emit() then supplies the DialogData.
 */
package ru.synetix.mobile.view

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.util.view.Contextful

class DialogPreset(
    context: Context,
    data: DialogData
) {
    private val dialog: AlertDialog

    init {
        dialog = AlertDialog.Builder(context).setView(R.layout.dialog_blank).apply {
            val root = View.inflate(context, R.layout.dialog_blank, null)
            applyData(root, data)

            // This setView with the filled root replaces the layout id passed above, so the dialog
            // shows this inflated root.
            setView(root)
        }.create()
    }

    fun show(cancelable: Boolean = true) {
        dialog.setCancelable(cancelable)
        dialog.show()
    }

    fun dismiss() = dialog.dismiss()

    private fun applyData(root: View, data: DialogData) {
        with(data) {
            root.findViewById<TextView>(R.id.dialog_title).setText(title)
            root.findViewById<TextView>(R.id.dialog_message).setText(message)
            // A null button leaves its view as the layout defines it; a present one gets its
            // caption and handler and is revealed with show().
            positiveButton?.let { positive ->
                root.findViewById<Button>(R.id.dialog_positive_button).setText(positive.title)
                // Each click runs the caption's action with this preset and then dismisses the
                // dialog, so actions need not dismiss it themselves.
                root.findViewById<Button>(R.id.dialog_positive_button).setOnClickListener {
                    positive.action(this@DialogPreset)
                    dismiss()
                }
                root.findViewById<Button>(R.id.dialog_positive_button).show()
            }

            negativeButton?.let { negative ->
                root.findViewById<Button>(R.id.dialog_negative_button).setText(negative.title)
                root.findViewById<Button>(R.id.dialog_negative_button).setOnClickListener {
                    negative.action(this@DialogPreset)
                    dismiss()
                }
                root.findViewById<Button>(R.id.dialog_negative_button).show()
            }

            // Runs after every other step, so it can override the texts and buttons set above.
            customization.invoke(root)
        }
    }
}

fun makeDialog(context: Context, builderF: DialogPresetBuilder.() -> Unit): DialogPreset {
    val emitter = DialogPresetEmitter(context.resources)
    emitter.builderF()
    return DialogPreset(context, emitter.emit())
}

/**
 * Uses requireContext from Contextful to supply the context to the plain makeDialog.
 */
fun Contextful.makeDialog(builderF: DialogPresetBuilder.() -> Unit): DialogPreset {
    return makeDialog(requireContext(), builderF)
}
