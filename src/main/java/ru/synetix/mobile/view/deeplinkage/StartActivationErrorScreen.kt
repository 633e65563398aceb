/*
 * Declares StartActivationErrorScreen as a StartData case with no fields, matched by identity.
 */
package ru.synetix.mobile.view.deeplinkage

object StartActivationErrorScreen : StartData()
