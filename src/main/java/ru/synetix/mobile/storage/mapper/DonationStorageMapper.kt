/*
 * Converts a donation DTO into the domain model, replacing line breaks in the message with spaces
 * and parsing the expiration date in server format.
 */
package ru.synetix.mobile.storage.mapper

import ru.synetix.mobile.domain.model.channel.Donation
import ru.synetix.mobile.storage.service.network.dto.DonationDto
import ru.synetix.mobile.util.extension.DateFormat
import ru.synetix.mobile.util.extension.getCalendar

object DonationStorageMapper {

    fun getDonation(dto: DonationDto): Donation {
        return Donation(
            id = dto.id,
            donator = dto.donator,
            price = dto.price,
            message = dto.message.replace('\n', ' '),
            expirationDate = dto.expirationDate.getCalendar(DateFormat.SERVER)
        )
    }
}
