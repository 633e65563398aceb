/*
 * Marker type for values that screens publish and receive through ScreenResultProvider.
 */
package ru.synetix.mobile.view.navigation.screenresult

interface ScreenResult
