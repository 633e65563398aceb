/*
 * Pairs a skinswipe kind with the URL that goes with it.
 */
package ru.synetix.mobile.domain.model.skinswipe

data class Skinswipe(
    val type: SkinswipeType,
    val url: String,
)
