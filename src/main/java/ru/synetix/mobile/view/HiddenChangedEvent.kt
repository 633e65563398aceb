/*
 * Two-value flag telling whether something was shown or hidden.
 */
package ru.synetix.mobile.view

enum class HiddenChangedEvent {
    SHOWN,
    HIDDEN
}
