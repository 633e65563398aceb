/*
 * Declares one compile-time integer constant of 20 for the gifts package.
 */
package ru.synetix.mobile.view.stream.gifts

const val MAX_GIFTS_ON_SCREEN = 20
