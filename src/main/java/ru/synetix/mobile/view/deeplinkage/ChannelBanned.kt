/*
 * Declares ChannelBanned as a StartData case with no fields, matched by identity.
 */
package ru.synetix.mobile.view.deeplinkage

object ChannelBanned : StartData()
