/*
 * Pairs an OAuth state string with its redirect URL; both required.
 */
package ru.synetix.mobile.domain.model.oauth

data class StateData(
    val state: String,
    val redirectUrl: String
)
