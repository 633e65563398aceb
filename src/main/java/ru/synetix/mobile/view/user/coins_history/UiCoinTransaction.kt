/*
 * Maps server coin transactions into list rows. fromCoinsTransaction turns a domain
 * UserCoinsTransactions into a UiCoinTransaction. parseAdditionalInfo can then expand that row
 * into several, one per reward in its additionalInfo breakdown. Every row built here uses the same
 * coin drawable and leaves channelId null.
 */
package ru.synetix.mobile.view.user.coins_history

import java.util.Calendar

import androidx.annotation.DrawableRes

import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.user.CoinsTransactionAdditionalInfo
import ru.synetix.mobile.domain.model.user.UserCoinsTransactions
import ru.synetix.mobile.util.extension.DateFormat
import ru.synetix.mobile.util.extension.getCalendar

/**
 * Display form of one coin movement; activityCode is nullable because the server code may match no
 * known CoinsTransactionType.
 */
data class UiCoinTransaction(
    val date: Calendar,
    val xpValue: Int,
    @DrawableRes val icon: Int,
    val channelId: Long? = null,
    val activityCode: CoinsTransactionType?,
    val additionalInfo: CoinsTransactionAdditionalInfo?
) {
    companion object {
        /**
         * Parses the server date string with DateFormat.SERVER and picks the enum entry whose type
         * equals the server code's type; if no entry matches, activityCode becomes null rather
         * than an error.
         */
        fun fromCoinsTransaction(transaction: UserCoinsTransactions): UiCoinTransaction {
            return UiCoinTransaction(
                transaction.date.getCalendar(DateFormat.SERVER),
                transaction.value,
                R.drawable.ic_channel_ic_coin_white,
                activityCode = CoinsTransactionType.values().find { it.type == transaction.activityCode.type },
                additionalInfo = transaction.additionalInfo
            )
        }

        // Splits a transaction into one entry per non-zero reward; keeps it whole when no breakdown is present
        fun parseAdditionalInfo(transaction: UiCoinTransaction): List<UiCoinTransaction> {
            // Returns the transaction itself when additionalInfo is null, so it is kept whole.
            val list = arrayListOf<UiCoinTransaction>()

            if (transaction.additionalInfo != null) {
                // Entries are added in a fixed order: gift purchase, then watching reward, then
                // streaming reward. Each copies the parent's date and additionalInfo, and zero
                // values are skipped.
                transaction.additionalInfo.giftPurchace?.takeIf { it != 0 }?.let {
                    list.add(
                        UiCoinTransaction(
                            transaction.date,
                            it,
                            R.drawable.ic_channel_ic_coin_white,
                            activityCode = CoinsTransactionType.BUFF_PURCHASE,
                            additionalInfo = transaction.additionalInfo
                        )
                    )
                }
                transaction.additionalInfo.watchingReward?.takeIf { it != 0 }?.let {
                    list.add(
                        UiCoinTransaction(
                            transaction.date,
                            it,
                            R.drawable.ic_channel_ic_coin_white,
                            activityCode = CoinsTransactionType.STREAM_WATCH,
                            additionalInfo = transaction.additionalInfo
                        )
                    )
                }
                transaction.additionalInfo.streaminReward?.takeIf { it != 0 }?.let {
                    list.add(
                        UiCoinTransaction(
                            transaction.date,
                            it,
                            R.drawable.ic_channel_ic_coin_white,
                            activityCode = CoinsTransactionType.STREAMING_ACTIVITY,
                            additionalInfo = transaction.additionalInfo
                        )
                    )
                }
                // The fallback applies only when all three fields are null. A breakdown holding
                // only zeros, e.g. giftPurchace = 0 with the others null, adds nothing above and
                // skips this branch, so the result is an empty list and the transaction gives no
                // row.
                if (transaction.additionalInfo.giftPurchace == null
                    && transaction.additionalInfo.streaminReward == null
                    && transaction.additionalInfo.watchingReward == null
                ) {
                    list.add(transaction)
                }
            } else {
                list.add(transaction)
            }

            return list
        }
    }
}
