/*
 * Sets the receiving View's alpha to each value it is given.
 */
package ru.synetix.mobile.animations.applicators

import android.view.View

val AlphaApplicator: View.(Float) -> Unit = { alpha = it }
