/*
 * Applicators setting View scaleX or scaleY; the combined one joins both through the core plus
 * operator.
 */
package ru.synetix.mobile.animations.applicators

import android.view.View
import ru.synetix.mobile.animations.core.plus

val ScaleXApplicator: View.(Float) -> Unit = { scaleX = it }

val ScaleYApplicator: View.(Float) -> Unit = { scaleY = it }

val CombinedScaleApplicator = ScaleXApplicator + ScaleYApplicator
