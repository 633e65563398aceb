/*
 * Pairs a field's current text with an optional error of type E.
 */
package ru.synetix.mobile.view.settings.password

data class InputState<out E>(val input: String, val error: E?)
