/*
 * Links each bottom-navigation menu item id to the container screen that hosts its tab and to a
 * factory for the tab's first screen, for five tabs in declaration order.
 */
package ru.synetix.mobile.view.navigation

import ru.synetix.mobile.R

enum class BottomTab(
    val menuItemId: Int,
    val tabContainer: Screens.NavigationContainerScreen,
    val rootScreen: () -> Screens.NavigationScreen,
) {
    HOME(
        menuItemId = R.id.action_home,
        tabContainer = Screens.NavigationContainerScreen.HomeNavigationContainerScreen,
        rootScreen = { Screens.HomeStartScreen() }
    ),
    SEARCH(
        menuItemId = R.id.action_search,
        tabContainer = Screens.NavigationContainerScreen.SearchNavigationContainerScreen,
        rootScreen = { Screens.SearchScreen() }
    ),
    SUBS(
        menuItemId = R.id.action_subs,
        tabContainer = Screens.NavigationContainerScreen.SubsNavigationContainerScreen,
        rootScreen = { Screens.SubscriptionsScreen() }
    ),
    LEAGUE(
        menuItemId = R.id.action_league,
        tabContainer = Screens.NavigationContainerScreen.LeagueNavigationContainerScreen,
        rootScreen = { Screens.LeagueScreen() }
    ),
    GAMES(
        menuItemId = R.id.action_games,
        tabContainer = Screens.NavigationContainerScreen.GamesNavigationContainerScreen,
        rootScreen = { Screens.AllGamesScreen() }
    )
}
