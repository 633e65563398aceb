/*
 * Pairs an integer width and height in one immutable value.
 */
package ru.synetix.mobile.domain.model.common

data class SizePx(val width: Int, val height: Int)
