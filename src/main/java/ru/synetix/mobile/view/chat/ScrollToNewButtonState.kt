/*
 * Three singleton states for the scroll-to-new button: hidden, idle or active.
 */
package ru.synetix.mobile.view.chat

sealed class ScrollToNewButtonState {

    object Hidden : ScrollToNewButtonState()

    object Idle : ScrollToNewButtonState()

    object Active : ScrollToNewButtonState()
}
