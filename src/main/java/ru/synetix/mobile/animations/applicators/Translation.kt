/*
 * Applicators that write each value into the View's translationX, translationY or translationZ, in
 * pixels.
 */
package ru.synetix.mobile.animations.applicators

import android.view.View

val TranslationXApplicator: View.(Float) -> Unit = { translationX = it }

val TranslationYApplicator: View.(Float) -> Unit = { translationY = it }

val TranslationZApplicator: View.(Float) -> Unit = { translationZ = it }
