/*
 * Pairs two integer positions, lower and higher, compared by value.
 */
package ru.synetix.mobile.view.clip.screen

data class ExtremeLoadedPositions(val lower: Int, val higher: Int)
