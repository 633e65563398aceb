/*
 * Behavior whose applicator spans run until Float.MAX_VALUE.
 */
package ru.synetix.mobile.animations

internal object Infinite : BriskBehavior()
