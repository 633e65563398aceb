/*
 * Width and height pair, keyed in JSON by its property names.
 */
package ru.synetix.mobile.storage.service.network.dto

data class SizeDto(
    val width: Int,
    val height: Int
)
