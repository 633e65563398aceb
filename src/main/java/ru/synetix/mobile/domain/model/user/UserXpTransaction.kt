/*
 * Models XP history entries as a sealed set of kinds that share a date and XP amount and add
 * kind-specific detail.
 */
package ru.synetix.mobile.domain.model.user

import java.util.Calendar

sealed class UserXpTransaction(
    val date: Calendar,
    val xpValue: Int) {

    class GiftXpTransfer(
        date: Calendar,
        xpValue: Int,
        val description: String?
    ) : UserXpTransaction(date, xpValue)

    class QuestReward(
        date: Calendar,
        xpValue: Int,
        val questName: String
    ) : UserXpTransaction(date, xpValue)

    class XpTransfer(
        date: Calendar,
        xpValue: Int,
        val channelId: Long?,
        val channelName: String
    ) : UserXpTransaction(date, xpValue)
}
