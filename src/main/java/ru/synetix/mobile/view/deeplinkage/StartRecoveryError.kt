/*
 * Singleton target without fields; a deserialized copy may differ in identity.
 */
package ru.synetix.mobile.view.deeplinkage

object StartRecoveryError : StartData()
