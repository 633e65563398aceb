/*
 * Lists the two ways an error can be presented, SNACK and SCREEN; neither constant carries any
 * data.
 */
package ru.synetix.mobile.view.common.error

enum class ErrorView {
    SNACK,
    SCREEN
}
