/*
 * Applicator that discards every value; delay uses it for timed waits.
 */
package ru.synetix.mobile.animations.applicators

import android.view.View

val Ignore: View.(Float) -> Unit = { _ -> }
