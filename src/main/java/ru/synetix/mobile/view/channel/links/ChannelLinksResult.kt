/*
 * Wraps a list of channel links as a ScreenResult for the navigation layer.
 */
package ru.synetix.mobile.view.channel.links

import ru.synetix.mobile.domain.model.channel.ChannelLink
import ru.synetix.mobile.view.navigation.screenresult.ScreenResult

class ChannelLinksResult(val links: List<ChannelLink>) : ScreenResult
