/*
 * StartData case carrying a flag, a channel id and a name; equality compares all three.
 */
package ru.synetix.mobile.view.deeplinkage

data class StartChallenges(val isCurrent: Boolean, val channelId: Long, val channelName: String) :
    StartData()
