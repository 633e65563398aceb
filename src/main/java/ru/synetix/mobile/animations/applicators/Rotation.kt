/*
 * Applicators that write each value straight into the View's rotation, rotationX or rotationY, in
 * degrees.
 */
package ru.synetix.mobile.animations.applicators

import android.view.View

val RotationApplicator: View.(Float) -> Unit = { rotation = it }

val RotationXApplicator: View.(Float) -> Unit = { rotationX = it }

val RotationYApplicator: View.(Float) -> Unit = { rotationY = it }
