/*
 * Maps each skinswipe kind to the string held in its type field.
 */
package ru.synetix.mobile.domain.model.skinswipe

enum class SkinswipeType(val type: String) {
    WINNERS("skinswipeWinners"),
    CONTEST("skinswipeContest"),
    NONE("")
}
