/*
 * Singleton start target without parameters; compare using is, not reference equality.
 */
package ru.synetix.mobile.view.deeplinkage

object StartLeague7 : StartData()
