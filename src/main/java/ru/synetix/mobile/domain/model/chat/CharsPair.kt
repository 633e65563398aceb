/*
 * Pairs a character count with the maximum number of characters allowed.
 */
package ru.synetix.mobile.domain.model.chat

data class CharsPair(
    val charsNumber: Int,
    val maxAllowed: Int,
)
