/*
 * Singleton target that carries no destination data at all.
 */
package ru.synetix.mobile.view.deeplinkage

object StartNothing : StartData()
