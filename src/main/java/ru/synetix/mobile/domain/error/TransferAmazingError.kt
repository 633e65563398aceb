/*
 * Data-class error that holds a Code reason, an optional next date, optional XP needed and a
 * required XP cost; as a data class it is compared by these fields.
 */
package ru.synetix.mobile.domain.error

import java.util.Calendar

data class TransferAmazingError(
    val code: Code,
    val nextAmazingDate: Calendar?,
    val xpNeeded: Int?,
    val xpCost: Int
) : BaseError() {
    enum class Code {
        RECENT_XP_TRANSFER_EXISTS,
        NOT_ENOUGH_XP
    }
}
