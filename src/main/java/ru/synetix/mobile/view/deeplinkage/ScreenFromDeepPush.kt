/*
 * Closed set of deep-push outcomes. The OpenNavScreen subtypes carry a Screens.NavigationScreen,
 * exposed as screenOpen. The ActivityOptions cases are field-less singletons. Because the class is
 * sealed, a when over it can be exhaustive without an else branch.
 */
package ru.synetix.mobile.view.deeplinkage

import ru.synetix.mobile.view.navigation.Screens

sealed class ScreenFromDeepPush {
    sealed class OpenNavScreen(val screenOpen: Screens.NavigationScreen) : ScreenFromDeepPush() {
        data class SimpleNavScreens(val screen: Screens.NavigationScreen) : OpenNavScreen(screen)
        data class ActivateAccount(val screen: Screens.NavigationScreen) : OpenNavScreen(screen)
    }

    sealed class ActivityOptions : ScreenFromDeepPush() {
        object OpenUrl : ActivityOptions()
        object StartNothing : ActivityOptions()
    }
}
