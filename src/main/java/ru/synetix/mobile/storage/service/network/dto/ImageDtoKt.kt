/*
 * Treats an ImageDto as empty when it is null or all three strings are blank.
 */
@file:JvmName("ImageDtoKt")

package ru.synetix.mobile.storage.service.network.dto

fun ImageDto?.isNullOrBlank(): Boolean {
    return this == null || (this.large.isNullOrBlank() && this.small.isNullOrBlank() && this.medium.isNullOrBlank())
}
