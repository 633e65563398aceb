/*
 * Base image description: an optional URL plus drawable ids for the loading and failure states.
 */
package ru.synetix.mobile.view.common.image

import java.io.Serializable

abstract class Image(
    val url: String?,
    val placeholderResId: Int,
    val errorResId: Int
) : Serializable
