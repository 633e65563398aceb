/*
 * Declares an empty singleton object with no members of any kind.
 */
package ru.synetix.mobile.view.settings.password

object SettingsPasswordChangeFeature
