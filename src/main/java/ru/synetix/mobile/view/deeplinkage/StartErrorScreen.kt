/*
 * Singleton start target with no data; branch on it with is rather than ===.
 */
package ru.synetix.mobile.view.deeplinkage

object StartErrorScreen : StartData()
