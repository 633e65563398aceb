/*
 * Adds app-specific commands to the Cicerone router. Each method wraps one command and passes it
 * through executeCommands to the attached navigator, where WasdNavigator handles it.
 */
package ru.synetix.mobile.view.navigation

import ru.terrakok.cicerone.Router

class WasdRouter : Router() {

    fun choose(screen: Screens.NavigationContainerScreen) {
        executeCommands(Commands.Choose(screen))
    }

    fun reset(screen: Screens.NavigationScreen) {
        executeCommands(Commands.Reset(screen))
    }

    fun notifyShown() {
        executeCommands(Commands.Shown)
    }

    fun closeOrCollapseAll() {
        executeCommands(Commands.CloseOrCollapseAll)
    }

}
