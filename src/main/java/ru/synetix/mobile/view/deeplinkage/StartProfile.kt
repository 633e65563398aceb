/*
 * Data start target for a profile id plus an isCurrent flag.
 */
package ru.synetix.mobile.view.deeplinkage

data class StartProfile(
    val isCurrent: Boolean,
    val profileId: Long,
) : StartData()
