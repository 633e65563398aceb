/*
 * Two error kinds: network failures, and everything else as unhandled.
 */
package ru.synetix.mobile.view.player

enum class PlayerError {
    NETWORK,
    UNHANDLED,
}
