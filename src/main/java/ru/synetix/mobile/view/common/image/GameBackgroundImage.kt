/*
 * Game background image that uses the profile background drawable as its loading and error
 * fallback.
 */
package ru.synetix.mobile.view.common.image

import java.io.Serializable
import ru.synetix.mobile.R

class GameBackgroundImage(url: String?) : Image(
    url,
    R.drawable.background_profile,
    R.drawable.background_profile
), Serializable
