/*
 * Keeps three Cicerone routers: a main one that switches bottom tabs, one per tab for that tab's
 * screens, and one overlay router shared by every tab. Each router is paired with a Stack that
 * mirrors what was pushed, so back handling and duplicate checks read the mirrors instead of the
 * routers. open passes a screen through prepareForOpen, which closes or collapses overlays and
 * picks the target holder, then applies the screen's DuplicateStrategy. back() consumes overlay
 * screens first, then the current tab's stack, then the tab history in the main stack. The current
 * tab's holder must exist before back() or overlay closing runs, because both use a non-null
 * assertion; setTab creates it.
 */
package ru.synetix.mobile.view.navigation

import java.util.Stack
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.NavigatorHolder
import ru.synetix.analytics.Analytics
import ru.synetix.mobile.util.extension.peekOrNull
import ru.synetix.mobile.util.extension.popOrNull
import ru.synetix.mobile.util.extension.popWhile
import ru.synetix.mobile.util.functions.TotalityCheck
import ru.synetix.mobile.view.navigation.Screens.DuplicateStrategy
import ru.synetix.mobile.view.navigation.Screens.NavigationScreen
import ru.synetix.mobile.view.navigation.Screens.StreamScreen

class NavigationManager {

    /**
     * goToTab, back() and returnToStart change tabs only by invoking this listener, never by
     * calling setTab themselves.
     */
    var selectTabListener: ((BottomTab) -> Unit)? = null
    private val mainCiceroneHolder = MainCiceroneHolder()

    //tab to shared router and nav stack
    private val tabCiceroneHolders = hashMapOf<BottomTab, LocalCiceroneHolder>()
    /**
     * Shared by all tabs, so overlays stay on top across tab switches; its stack may hold
     * StreamScreen entries that back() and collapsing leave in place.
     */
    private val overlayCiceroneHolder = LocalCiceroneHolder()

    /**
     * back() sets this just before asking for the previous tab, so the next setTab does not push
     * the tab being left and the history shrinks instead of cycling; setTab clears it on every
     * call.
     */
    private var isMainBackProcessing = false
    private var currentTab = BottomTab.HOME

    //region routing

    fun setTab(tab: BottomTab, addToNavigationStack: Boolean = true) {
        if (addToNavigationStack && !isMainBackProcessing) {
            when (tab) {
                BottomTab.LEAGUE -> {
                    Analytics.League.reportAfLeagueClick()
                    Analytics.League.leagueTabClick()
                }
                BottomTab.SEARCH -> {
                    Analytics.Search.reportAfSearchClick()
                }
                else -> Unit
            }
            mainCiceroneHolder.navigationStack.push(currentTab)
        }
        isMainBackProcessing = false

        currentTab = tab

        // A tab whose stack is still empty, on its first visit, is built from its root screen;
        // later visits keep the existing stack.
        if (tabCiceroneHolders[tab]?.navigationStack.isNullOrEmpty()) {
            // Needed because resetTab does nothing for a tab without a holder.
            tabCiceroneHolders.getOrPut(tab) { LocalCiceroneHolder() }
            resetTab(tab)
        }

        mainCiceroneHolder.cicerone.router.choose(tab.tabContainer)
    }

    /**
     * Leaves the tab's mirror holding exactly its root screen; a tab with no holder is skipped.
     */
    fun resetTab(tab: BottomTab) {
        tabCiceroneHolders[tab]?.let {
            val startScreen = tab.rootScreen.invoke()

            it.cicerone.router.reset(startScreen)
            it.navigationStack.clear()
            it.navigationStack.push(startScreen)
        }
    }

    val mainNavigatorHolder: NavigatorHolder
        get() = mainCiceroneHolder.cicerone.getNavigatorHolder()

    /**
     * Creates the holder on demand so a tab container can attach its navigator before setTab
     * visits the tab; such a holder starts empty, so the first setTab still seeds the root.
     */
    fun getLocalNavigatorHolder(tab: BottomTab): NavigatorHolder = (
        tabCiceroneHolders[tab]
            ?.cicerone
            ?.getNavigatorHolder()
            ?: LocalCiceroneHolder().also { tabCiceroneHolders[tab] = it }.cicerone.getNavigatorHolder()
    )

    val overlayNavigatorHolder: NavigatorHolder
        get() = overlayCiceroneHolder.cicerone.getNavigatorHolder()

    /**
     * Drops every tab holder, so until setTab recreates the current one, back() and overlay
     * closing fail on their non-null assertion.
     */
    fun resetStacks() {
        mainCiceroneHolder.navigationStack.clear()
        tabCiceroneHolders.clear()
        overlayCiceroneHolder.navigationStack.clear()
    }

    fun returnToStart() {
        selectTabListener?.invoke(BottomTab.HOME)
        resetAllTabs()
        mainCiceroneHolder.navigationStack.clear()
        closeAllOverlay()
    }

    fun resetAllTabs() {
        try {
            BottomTab.values().forEach {
                resetTab(it)
            }
        } catch (e: IllegalStateException) {
            throw IllegalStateException("thread: ${Thread.currentThread()}, error: $e}")
        }
    }

    fun open(screen: NavigationScreen) {
        open(prepareForOpen(screen), screen)
    }

    fun goToTab(tab: BottomTab) {
        if (tab != currentTab) {
            selectTabListener?.invoke(tab)
        }
    }

    fun back(): Boolean {
        val currentTabContainerFragment = tabCiceroneHolders[currentTab]!!

        // Searches the whole overlay stack, not only its top: with StreamScreen, Profile the
        // Profile entry is found and popped, while with only a StreamScreen the result is null and
        // back falls through to the tab.
        val overlayScreen = overlayCiceroneHolder.navigationStack.firstOrNull { it !is StreamScreen }

        return when {
            overlayScreen != null -> {
                overlayCiceroneHolder.cicerone.router.exit()
                overlayCiceroneHolder.navigationStack.pop()
                if (overlayCiceroneHolder.navigationStack.isEmpty()) {
                    notifyOverlayCompletelyClosed()
                }
                true
            }
            // The bottom entry is the tab's root screen, so back never pops below it.
            currentTabContainerFragment.navigationStack.size > 1 -> {
                currentTabContainerFragment.cicerone.router.exit()
                currentTabContainerFragment.navigationStack.pop()
                true
            }
            else -> {
                isMainBackProcessing = true
                val newTab = mainCiceroneHolder.navigationStack.popOrNull()

                newTab?.let {
                    selectTabListener?.invoke(it)
                }

                // False when no tab history remains, meaning the press was not consumed.
                newTab != null
            }
        }
    }

    fun closeAllOverlay() {
        overlayCiceroneHolder.cicerone.router.backTo(null)
        overlayCiceroneHolder.navigationStack.clear()
        notifyOverlayCompletelyClosed()
    }

    fun closeOrCollapseAllOverlay() {
        overlayCiceroneHolder.cicerone.router.closeOrCollapseAll()

        // Pops only the non-StreamScreen entries on top, stopping at the first StreamScreen.
        while (overlayCiceroneHolder.navigationStack.peekOrNull()?.let { it !is StreamScreen } == true) {
            overlayCiceroneHolder.navigationStack.pop()
        }

        if (overlayCiceroneHolder.navigationStack.isEmpty()) {
            notifyOverlayCompletelyClosed()
        }
    }

    private fun prepareForOpen(screen: NavigationScreen): LocalCiceroneHolder {
        return when {
            screen is StreamScreen -> {
                closeAllOverlay()
                overlayCiceroneHolder
            }
            screen.type == NavigationScreen.Type.TAB -> {
                closeOrCollapseAllOverlay()
                val tab = screen.tab
                // The second let runs whether or not screen.tab is null; a SEARCH screen opened
                // from HOME asks the listener to switch and goes into SEARCH's holder, which must
                // already exist.
                tab?.let { goToTab(it) }.let { tabCiceroneHolders[tab ?: currentTab]!! }
            }
            screen.type == NavigationScreen.Type.OVERLAY -> {
                overlayCiceroneHolder
            }
            else -> throw TotalityCheck()
        }
    }

    private fun open(holder: LocalCiceroneHolder, screen: NavigationScreen) {
        // Null when no entry shares the screen key, so a screen not yet in the stack is always
        // pushed whatever its strategy.
        val strategy = screen.duplicateStrategy.takeIf { holder.navigationStack.containsScreenKey(screen) }

        when (strategy) {
            DuplicateStrategy.JUST_OPEN_NEW, null -> {
                holder.navigationStack.push(screen)
                holder.cicerone.router.navigateTo(screen)
            }
            DuplicateStrategy.BACK_TO_OLD -> {
                // Trims the mirror down to the existing entry with the same key, matching
                // router.backTo; with A, B, C and B reopened, the stack ends at A, B.
                holder.navigationStack.popWhile {
                    it.screenKey != screen.screenKey
                }
                holder.cicerone.router.backTo(screen)
            }
            DuplicateStrategy.BACK_TO_OLD_AND_REPLACE -> {
                holder.navigationStack.popWhile {
                    it.screenKey != screen.screenKey
                }
                holder.cicerone.router.backTo(screen)
                // Then removes the old instance and opens the new one in its place, so A, B, C
                // becomes A and the new B.
                holder.navigationStack.pop()
                holder.cicerone.router.exit()
                holder.navigationStack.push(screen)
                holder.cicerone.router.navigateTo(screen)
            }
        }
    }

    private fun notifyOverlayCompletelyClosed() {
        tabCiceroneHolders[currentTab]!!.cicerone.router.notifyShown()
    }

    /**
     * Matches on screenKey only, so two distinct screen objects with the same key count as
     * duplicates.
     */
    private fun Stack<NavigationScreen>.containsScreenKey(screen: NavigationScreen): Boolean {
        forEach { if (it.screenKey == screen.screenKey) return true }
        return false
    }

    //endregion

    //region holders

    private class MainCiceroneHolder {
        val cicerone = Cicerone.create(WasdRouter())
        val navigationStack = Stack<BottomTab>()
    }

    private class LocalCiceroneHolder {
        val cicerone = Cicerone.create(WasdRouter())
        var navigationStack = Stack<NavigationScreen>()
    }

    //endregion
}
