/*
 * Base for a bottom-tab container that hosts its own stack of child fragments. It builds a
 * WasdNavigator over the child fragment manager when its view is created. The navigator is
 * attached to the tab's navigator holder only while the fragment is resumed. Showing or hiding the
 * container is passed on to the topmost visible TabNavigationFragment child.
 */
package ru.synetix.mobile.view.navigation.navcontainers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.terrakok.cicerone.Navigator
import ru.synetix.mobile.R
import ru.synetix.mobile.view.BaseFragment
import ru.synetix.mobile.view.navigation.BottomTab
import ru.synetix.mobile.view.navigation.NavigationFragment
import ru.synetix.mobile.view.navigation.NavigationManager
import ru.synetix.mobile.view.navigation.TabNavigationFragment
import ru.synetix.mobile.view.navigation.WasdNavigator

abstract class NavigationContainerFragment : BaseFragment() {

    private lateinit var navigator: Navigator

    protected abstract var navigationManager: NavigationManager

    protected abstract val tab: BottomTab

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance through configuration changes, so the navigator and the child
        // fragments stay with it.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Created with each new view. The navigator targets this fragment's child manager, not the
        // activity's manager.
        navigator = WasdNavigator(childFragmentManager, R.id.tab_content)
        return inflater.inflate(R.layout.fragment_tab, container, false)
    }

    override fun onResume() {
        super.onResume()
        val holder = navigationManager.getLocalNavigatorHolder(tab)
        // Attached on resume and removed on pause, so the tab's commands reach this navigator only
        // while it is resumed.
        holder.setNavigator(navigator)
    }

    override fun onPause() {
        navigationManager.getLocalNavigatorHolder(tab).removeNavigator()
        super.onPause()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) onShown()
        else onHidden()
    }

    private fun onShown() {
        // Only the last child that is a TabNavigationFragment and is not hidden gets the event.
        val navigationFragment = childFragmentManager.fragments.findLast { it is TabNavigationFragment && !it.isHidden }
        if (navigationFragment != null) (navigationFragment as NavigationFragment<*>).onShown()
    }

    private fun onHidden() {
        val navigationFragment = childFragmentManager.fragments.findLast { it is TabNavigationFragment && !it.isHidden }
        if (navigationFragment != null) (navigationFragment as NavigationFragment<*>).onHidden()
    }

}
