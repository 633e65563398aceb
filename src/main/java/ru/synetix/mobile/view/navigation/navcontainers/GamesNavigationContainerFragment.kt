/*
 * Container for the GAMES bottom tab. It supplies the tab value and receives its NavigationManager
 * by injection.
 */
package ru.synetix.mobile.view.navigation.navcontainers

import android.os.Bundle
import javax.inject.Inject
import ru.synetix.mobile.App
import ru.synetix.mobile.view.navigation.BottomTab
import ru.synetix.mobile.view.navigation.NavigationManager

class GamesNavigationContainerFragment : NavigationContainerFragment() {

    @Inject
    override lateinit var navigationManager: NavigationManager

    override val tab: BottomTab = BottomTab.GAMES

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs after super.onCreate and before onResume, where the base class reads
        // navigationManager.
        App.viewComponent.inject(this)
    }

    companion object {
        fun createInstance() = GamesNavigationContainerFragment()
    }

}
