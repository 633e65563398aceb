/*
 * Data start target carrying the temporalToken string as its only field.
 */
package ru.synetix.mobile.view.deeplinkage

data class StartRecovery(
    val temporalToken: String,
) : StartData()
