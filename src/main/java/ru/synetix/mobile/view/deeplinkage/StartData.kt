/*
 * Sealed base of every start target, so a when over StartData can be exhaustive; Serializable lets
 * each subtype be written by Java serialization.
 */
package ru.synetix.mobile.view.deeplinkage

import java.io.Serializable

sealed class StartData : Serializable
