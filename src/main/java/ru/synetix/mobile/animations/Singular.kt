/*
 * Default behavior: each applicator plays once and moves the anchor.
 */
package ru.synetix.mobile.animations

internal object Singular : BriskBehavior()
