/*
 * Pairs a button caption with a handler that receives the dialog whose button was clicked.
 */
package ru.synetix.mobile.view

data class CaptionAction(
    val title: String,
    val action: (DialogPreset) -> Unit
)
