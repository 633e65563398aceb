/*
 * Carries a challenge's donation details: title, fund, prices, author and donate URL.
 */
package ru.synetix.mobile.domain.model.channel

data class ChallengeDonation(
    val challengeId: String,
    val title: String,
    val description: String,
    val fund: Int,
    val totalPrice: Int,
    val price: Int,
    val author: String,
    val donateUrl: String,
)
