/*
 * Converts XP data from the network into domain models: the level summary, the XP transaction
 * history and gift XP transfers. It also passes coin transactions through unchanged. Each
 * transaction list is first filtered by the private isValid overloads. The !! reads on date,
 * xpValue and xp depend on that filter having removed entries with missing fields. Entries that
 * fail the check, or whose meta is neither Reward nor Transfer, are dropped rather than raising.
 */
package ru.synetix.mobile.storage.mapper

import ru.synetix.mobile.domain.model.user.UserCoinsTransactions
import ru.synetix.mobile.domain.model.user.UserXp
import ru.synetix.mobile.domain.model.user.UserXpTransaction
import ru.synetix.mobile.storage.service.network.dto.GiftXpTransactionDto
import ru.synetix.mobile.storage.service.network.dto.UserXpDto
import ru.synetix.mobile.storage.service.network.dto.UserXpTransactionDto
import ru.synetix.mobile.storage.service.network.dto.response.Response
import ru.synetix.mobile.util.extension.DateFormat
import ru.synetix.mobile.util.extension.getCalendar
import ru.synetix.mobile.util.noneNull

object UserXpStorageMapper {
    /**
     * Missing numbers become 0 and a missing level image becomes an empty string; levelEnd takes
     * xpForNextLevel.
     */
    fun getUserXpEntity(xp: UserXpDto): UserXp = UserXp(
            level = xp.level ?: 0,
            current = xp.xpCurrent ?: 0,
            total = xp.xpTotal ?: 0,
            levelStart = xp.xpLevelStart ?: 0,
            levelEnd = xp.xpForNextLevel ?: 0,
            levelImageUrl = xp.levelInfo?.levelImage?.small ?: ""
        )

    /**
     * mapNotNull removes both invalid entries and entries whose meta kind is unsupported.
     */
    fun getUserXpTransactions(response: Response<List<UserXpTransactionDto>>): List<UserXpTransaction> = response.result.mapNotNull { result ->
            result.takeIf { isValid(it) }
                ?.let {
                    with(result) {
                        val timeCreate = date!!.getCalendar(DateFormat.SERVER)

                        // Copying meta into a local lets the is-checks smart-cast it. A missing
                        // quest or channel name is shown as "*". The else branch returns null, so
                        // that entry is dropped.
                        return@with when (val meta = meta) {
                            is UserXpTransactionDto.Meta.Reward -> {
                                UserXpTransaction.QuestReward(
                                    date = timeCreate,
                                    xpValue = xpValue!!,
                                    questName = meta.questName ?: "*"
                                )
                            }
                            is UserXpTransactionDto.Meta.Transfer -> {
                                UserXpTransaction.XpTransfer(
                                    date = timeCreate,
                                    xpValue = xpValue!!,
                                    channelId = meta.channelId,
                                    channelName = meta.channelName ?: "*",
                                )
                            }
                            else -> null
                        }
                    }
                }
        }

    /**
     * The response already holds domain objects, so map { it } only copies them into a new list.
     */
    fun getUserCoinsTransactions(response: Response<List<UserCoinsTransactions>>): List<UserCoinsTransactions> =
        response.result.map { it }

    fun getUserXpTransactions(dtos: List<GiftXpTransactionDto>): List<UserXpTransaction> = dtos
        .mapNotNull { dto ->
            dto.takeIf { isValid(it) }?.let { result ->
                with(result) {
                    // The gift's xp is converted with toInt(), and description may be null.
                    UserXpTransaction.GiftXpTransfer(
                        date = date!!.getCalendar(DateFormat.SERVER),
                        xpValue = xp!!.toInt(),
                        description = description
                    )
                }
            }
        }

    /**
     * A transaction must have date, type, xpValue and meta for noneNull to accept it.
     */
    private fun isValid(dto: UserXpTransactionDto): Boolean {
        return noneNull(dto.date, dto.type, dto.xpValue, dto.meta)
    }

    /**
     * Gifts need only date and xp.
     */
    private fun isValid(dto: GiftXpTransactionDto): Boolean {
        return noneNull(dto.date, dto.xp)
    }
}
