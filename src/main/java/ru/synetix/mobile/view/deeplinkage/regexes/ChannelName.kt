/*
 * Pattern for one or more ASCII letters, digits or underscores.
 */
package ru.synetix.mobile.view.deeplinkage.regexes

val ChannelNameRegex = Regex("[A-Za-z0-9_]+")
