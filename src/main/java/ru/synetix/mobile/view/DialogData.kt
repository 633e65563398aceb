/*
 * Describes a dialog's texts, its optional buttons and a hook applied to the inflated root view.
 */
package ru.synetix.mobile.view

import android.view.View

data class DialogData(
    val title: CharSequence,
    val message: CharSequence,
    val positiveButton: CaptionAction? = null,
    val negativeButton: CaptionAction? = null,
    val customization: (View) -> Unit = {}
)
