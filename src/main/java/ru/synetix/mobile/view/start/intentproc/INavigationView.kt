/*
 * Lists the navigation actions a presenter can request: a stream, news, URL, redirect or deep-link
 * screen.
 */
package ru.synetix.mobile.view.start.intentproc

import ru.synetix.mobile.view.navigation.Screens

interface INavigationView {
    fun openStream(mcId: Long, channelId: Long)
    fun openNews(title: String?, body: String?, imageUrl: String?, url: String?)
    fun openUrl()
    fun openRedirectScreen(redirect: String)
    fun openDeepLinkScreen(screen: Screens.NavigationScreen)
}
