/*
 * Turns each domain XP transaction variant into one flat display record: date, XP amount, title
 * and details text, an icon resource and an optional channel id. Only transfers set a channel id,
 * so other rows keep null. Gift rows take both title and details from string resources, while
 * quest and transfer rows show their raw quest or channel name as details.
 */
package ru.synetix.mobile.view.user.xp.history

import java.util.Calendar

import androidx.annotation.DrawableRes

import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.user.UserXpTransaction
import ru.synetix.mobile.util.view.ViewString

data class UiXpTransaction(
    val date: Calendar,
    val xpValue: Int,
    val title: ViewString,
    val details: ViewString,
    @DrawableRes val icon: Int,
    val channelId: Long? = null
) {
    companion object {
        /**
         * For example, an XpTransfer becomes a row with the transfer title, its channel name as
         * details, the purple icon and its channel id.
         */
        fun fromXpTransaction(transaction: UserXpTransaction) = when (transaction) {
            is UserXpTransaction.QuestReward -> UiXpTransaction(
                date = transaction.date,
                xpValue = transaction.xpValue,
                title = ViewString.Resource(R.string.view_xp_transaction_type_quest),
                details = ViewString.Plain(transaction.questName),
                icon = R.drawable.ic_xp
            )

            is UserXpTransaction.XpTransfer -> UiXpTransaction(
                date = transaction.date,
                xpValue = transaction.xpValue,
                title = ViewString.Resource(R.string.view_xp_transaction_type_transfer),
                details = ViewString.Plain(transaction.channelName),
                icon = R.drawable.ic_amazing_purple,
                channelId = transaction.channelId
            )

            is UserXpTransaction.GiftXpTransfer -> UiXpTransaction(
                date = transaction.date,
                xpValue = transaction.xpValue,
                title = ViewString.Resource(R.string.view_xp_transaction_event),
                details = ViewString.Resource(R.string.view_xp_transaction_type_gift),
                icon = R.drawable.ic_gifts_purple
            )
        }
    }
}
