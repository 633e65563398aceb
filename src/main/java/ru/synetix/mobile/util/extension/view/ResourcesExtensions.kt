/*
 * Reads screen orientation and the tablet flag from Resources.
 */
package ru.synetix.mobile.util.extension.view

import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.content.res.Resources

import ru.synetix.mobile.R
import ru.synetix.mobile.util.ScreenOrientation

/**
 * Any orientation other than portrait, including an undefined one, is reported as LANDSCAPE.
 */
val Resources.orientation: ScreenOrientation
    get() = if (isPortraitOrientation()) ScreenOrientation.PORTRAIT else ScreenOrientation.LANDSCAPE

fun Resources.isPortraitOrientation(): Boolean {
    return configuration.orientation == ORIENTATION_PORTRAIT
}

fun Resources.isLandscapeOrientation(): Boolean {
    return configuration.orientation == ORIENTATION_LANDSCAPE
}

/**
 * The result comes from the isTablet boolean resource, so it follows whichever qualified resource
 * value is chosen.
 */
fun Resources.isTablets() = getBoolean(R.bool.isTablet)
