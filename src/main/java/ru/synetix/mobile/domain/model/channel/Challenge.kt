/*
 * Describes a challenge with its status, optional finish date, author, fund and donation link.
 */
package ru.synetix.mobile.domain.model.channel

import java.util.Calendar

data class Challenge(
    val id: String,
    val name: String,
    val description: String,
    val status: Status,
    val finishDate: Calendar?,
    val author: String?,
    val price: Int,
    val fund: Int?,
    val isDonater: Boolean,
    val donationUrl: String?,
    val streamerId: Long,
) {
    /**
     * Priorities repeat and don't follow declaration order: FUNDRAISING_FAILED (3) precedes OPEN
     * (2), so ordinal and priority sorting differ.
     */
    enum class Status(val priority: Int) {
        ACCEPT_WAITING(0),
        FUNDRAISING(1),
        FUNDRAISING_FAILED(3),
        OPEN(2),
        GROUP_OPEN(2),
        COMPLETE_REQUEST(2),
        GROUP_COMPLETE_REQUEST(2),
        CONFLICTED(2),
        GROUP_CONFLICTED(2),
        COMPLETED(3),
        FAILED(3),
    }
}
