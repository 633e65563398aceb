/*
 * Groups the large, medium and small string variants of one image.
 */
package ru.synetix.mobile.domain.model.image

import java.io.Serializable

data class Image(
    val large: String,
    val medium: String,
    val small: String,
) : Serializable
