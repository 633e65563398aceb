/*
 * Reports an image as empty when it is null or all three variants are blank.
 */
@file:JvmName("ImageKt")

package ru.synetix.mobile.domain.model.image

fun Image?.isNullOrBlank(): Boolean =
    this == null || (large.isBlank() && small.isBlank() && medium.isBlank())
