/*
 * A donation with its sender, amount, message and Calendar expiration time.
 */
package ru.synetix.mobile.domain.model.channel

import java.util.Calendar

data class Donation(
    val id: String,
    val donator: String,
    val price: Double,
    val message: String,
    val expirationDate: Calendar
)
