/*
 * Holds the two values closed and open that ChildViewUtil.currentScreenState stores.
 */
package ru.synetix.mobile.util

enum class ChildViewState {
    CLOSED,
    OPEN
}
