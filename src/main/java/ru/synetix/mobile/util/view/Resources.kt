/*
 * Resolves a color resource to an ARGB int through the Contextful's context.
 */
package ru.synetix.mobile.util.view

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

@ColorInt
fun Contextful.colorRes(@ColorRes color: Int) = ContextCompat.getColor(requireContext(), color)
