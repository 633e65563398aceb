/*
 * Screen result telling the receiving screen whether following is active.
 */
package ru.synetix.mobile.view.settings.channel

import ru.synetix.mobile.view.navigation.screenresult.ScreenResult

data class FollowStatus(val followActive: Boolean) : ScreenResult
