/*
 * Converts challenge network DTOs into the domain Challenge and ChallengeDonation models.
 * getChallenge first resolves a domain status from the DTO's status string and its type, and drops
 * the whole challenge as null when no status can be resolved. Donations are copied field by field
 * with no filtering.
 */
package ru.synetix.mobile.storage.repository

import ru.synetix.mobile.domain.model.channel.Challenge
import ru.synetix.mobile.domain.model.channel.ChallengeDonation
import ru.synetix.mobile.storage.service.network.dto.ChallengeDonationDto
import ru.synetix.mobile.storage.service.network.dto.ChallengeDto
import ru.synetix.mobile.util.extension.DateFormat
import ru.synetix.mobile.util.extension.getCalendar

object CLStorageMapper {

    /**
     * A null status makes the result null. A nextStatusDate that is blank or "0" leaves finishDate
     * null rather than being parsed, and a fund of 0 becomes null.
     */
    fun getChallenge(dto: ChallengeDto): Challenge? =
        getChallengeStatus(dto)?.let { status ->
            Challenge(
                id = dto.id,
                name = dto.name,
                description = dto.description,
                status = status,
                finishDate = dto.nextStatusDate?.takeIf { it.isNotBlank() && it != "0" }?.getCalendar(DateFormat.SERVER),
                author = dto.authorName,
                price = dto.price,
                fund = dto.fund?.takeIf { it != 0 },
                isDonater = dto.isDonater,
                donationUrl = dto.donateUrl,
                streamerId = dto.streamerId
            )
        }

    fun getChallengeDonation(dto: ChallengeDonationDto) = ChallengeDonation(
        challengeId = dto.challengeId,
        title = dto.title,
        description = dto.description,
        fund = dto.fund,
        totalPrice = dto.totalPrice,
        price = dto.price,
        author = dto.author,
        donateUrl = dto.donateUrl
    )

    /**
     * Combines the status string with the type to pick one domain status. For example, "accepted"
     * with "group" gives GROUP_OPEN, while "fundraising" with "single" gives null.
     */
    private fun getChallengeStatus(dto: ChallengeDto): Challenge.Status? {
        // An unknown status string, or a type other than "single" or "group", returns null from
        // the whole function through the non-local return. This happens even for statuses whose
        // mapping ignores the type.
        return ChallengeNetworkStatus.values().firstOrNull { it.title == dto.status }?.let { networkStatus ->
            val isGroup = when(dto.type) {
                "single" -> false
                "group" -> true
                else -> return null
            }
            when(networkStatus) {
                // Fundraising states only apply to group challenges, so a single challenge in
                // these states is treated as unmappable.
                ChallengeNetworkStatus.FUNDRAISING -> if (isGroup) Challenge.Status.FUNDRAISING else null
                ChallengeNetworkStatus.FUNDRAISING_FAILED -> if (isGroup) Challenge.Status.FUNDRAISING_FAILED else null
                ChallengeNetworkStatus.NOT_ACCEPTED -> Challenge.Status.ACCEPT_WAITING
                ChallengeNetworkStatus.ACCEPTED -> if (isGroup) Challenge.Status.GROUP_OPEN else Challenge.Status.OPEN
                ChallengeNetworkStatus.COMPLETED_BY_STREAMER -> if (isGroup) Challenge.Status.GROUP_COMPLETE_REQUEST else Challenge.Status.COMPLETE_REQUEST
                ChallengeNetworkStatus.CONFLICTED -> Challenge.Status.FAILED
                ChallengeNetworkStatus.REJECTED_BY_STREAMER -> Challenge.Status.FAILED
                ChallengeNetworkStatus.COMPLETED -> Challenge.Status.COMPLETED
                ChallengeNetworkStatus.FAILED -> Challenge.Status.FAILED
            }
        }
    }

    /**
     * Each title must equal the server's status string exactly, since the lookup uses plain,
     * case-sensitive equality.
     */
    private enum class ChallengeNetworkStatus(val title: String) {
        NOT_ACCEPTED("notAccepted"),

        FUNDRAISING("fundraising"),
        FUNDRAISING_FAILED("fundraisingFailed"),

        ACCEPTED("accepted"),
        COMPLETED_BY_STREAMER("completedByStreamer"),
        REJECTED_BY_STREAMER("rejectedByStreamer"),
        CONFLICTED("conflicted"),
        COMPLETED("completed"),
        FAILED("failed")
    }
}
