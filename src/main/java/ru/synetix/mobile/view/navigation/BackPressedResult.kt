/*
 * Marker screen result type with no fields or behaviour of its own.
 */
package ru.synetix.mobile.view.navigation

import ru.synetix.mobile.view.navigation.screenresult.ScreenResult

class BackPressedResult : ScreenResult
