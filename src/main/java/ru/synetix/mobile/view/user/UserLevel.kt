/*
 * Pairs a level label with the drawable resource used for its background.
 */
package ru.synetix.mobile.view.user

data class UserLevel(
    val level: String,
    val backgroundResId: Int
)
