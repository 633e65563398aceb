/*
 * One batch of gifts sent by a customer, with amount, grade, animation and the send time as text.
 */
package ru.synetix.mobile.domain.model.stream

data class GiftGroup(
    val code: String,
    val animation: String,
    val customerId: Long,
    val customerName: String?,
    val amount: Int,
    val grade: Int,
    val sendTimeString: String,
    val marchEventGifts: Int?,
)
