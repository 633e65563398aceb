/*
 * Behavior for a repeat body; repeat() fills in the open span ends.
 */
package ru.synetix.mobile.animations

internal data class Repeat(val times: Int) : BriskBehavior()
