/*
 * Lists feature toggles, each carrying the string key that names it.
 */
package ru.synetix.mobile.domain.model

enum class FeatureToggleKey(val key: String) {
    CHALLENGE_LIVE("challenge_live"),
    MOBILE_STREAMING("mobile_streaming_1.14.5"),
    YADONAT("ya_donat"),
    NO_DONATE_BUTTONS("no_donate_buttons")
}
