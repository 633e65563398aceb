/*
 * Packs the builder's fields into DialogData, so title and body must be set before emit.
 */
package ru.synetix.mobile.view

import android.content.res.Resources

internal class DialogPresetEmitter(res: Resources) : DialogPresetBuilder(res) {
    fun emit(): DialogData {
        return DialogData(title, body, positive, negative, customization)
    }
}
