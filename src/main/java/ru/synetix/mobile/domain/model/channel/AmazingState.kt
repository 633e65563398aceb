/*
 * Holds whether an amazing action is allowed, its next date and XP costs.
 */
package ru.synetix.mobile.domain.model.channel

import java.util.Calendar

data class AmazingState(
    val allowed: Boolean,
    val nextAmazingDate: Calendar?,
    val xpNeeded: Int?,
    val xpCost: Int,
)
