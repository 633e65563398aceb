/*
 * Game image that shows the section placeholder background while loading and when loading fails.
 */
package ru.synetix.mobile.view.common.image

import java.io.Serializable
import ru.synetix.mobile.R

class GameImage(url: String?) : Image(
    url = url,
    placeholderResId = R.drawable.background_placeholder_section,
    errorResId = R.drawable.background_placeholder_section
), Serializable
