package ru.synetix.mobile.view

import android.content.Context
import ru.synetix.mobile.util.view.Contextful

/**
 * The whole builder block runs before the dialog is created. If the block skipped the title or the
 * body, emit fails.
 */
fun makeDialog(context: Context, builderF: DialogPresetBuilder.() -> Unit): DialogPreset {
    val emitter = DialogPresetEmitter(context.resources)
    emitter.builderF()
    return DialogPreset(context, emitter.emit())
}

fun Contextful.makeDialog(builderF: DialogPresetBuilder.() -> Unit): DialogPreset {
    return makeDialog(requireContext(), builderF)
}
