/*
 * Turns Cicerone navigation commands into fragment transactions inside one container, keeping a
 * local copy of the back stack's entry names. Each applyCommands call first flushes pending
 * transactions and rebuilds that copy. Then it runs the commands in order, and every handler
 * updates the copy right away. Back-stack pops are asynchronous, so later commands in the same
 * batch read the copy rather than the fragment manager.
 */
package ru.synetix.mobile.view.navigation

import androidx.fragment.app.FragmentManager
import androidx.transition.Fade
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.commands.Back
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward
import ru.synetix.mobile.util.extension.indexOrNull
import ru.synetix.mobile.util.view.addSharedElements
import ru.synetix.mobile.view.navigation.navcontainers.NavigationContainerFragment
import ru.synetix.mobile.view.stream.StreamFragment

class WasdNavigator(
        private val fragmentManager: FragmentManager,
        private val containerId: Int
) : Navigator {

    /**
     * Entry names, oldest first, equal to the screenKey of each forward; backTo and
     * closeOrCollapseAll search this list.
     */
    private var localStackCopy: MutableList<String> = mutableListOf()

    override fun applyCommands(commands: Array<out Command>) {
        if (fragmentManager.isDestroyed) return

        // Runs queued transactions so that the back stack read next reflects all earlier commands.
        fragmentManager.executePendingTransactions()
        copyStackToLocal()

        for (command in commands) applyCommand(command)
    }

    private fun copyStackToLocal() {
        localStackCopy.clear()
        for (i in 0 until fragmentManager.backStackEntryCount) {
            // Needs a name on every entry; fragmentForward always passes the screenKey to
            // addToBackStack.
            localStackCopy.add(fragmentManager.getBackStackEntryAt(i).name!!)
        }
    }

    private fun applyCommand(command: Command) {
        when (command) {
            is Forward -> command.screen.let {
                if (it is Screens.NavigationScreen) fragmentForward(it)
            }
            is Back -> fragmentBack()
            is BackTo -> backTo(command.screen?.screenKey)
            is Commands.Choose -> choose(command.screen)
            is Commands.Reset -> reset(command)
            is Commands.Shown -> notifyShown()
            is Commands.CloseAll -> backToRoot()
            is Commands.CloseOrCollapseAll -> closeOrCollapseAll()
        }
    }

    /**
     * Switches between container fragments without the back stack. It shows the container whose
     * class matches the screen and hides all others. If no such container exists yet, it adds a
     * fresh one.
     */
    private fun choose(screen: Screens.NavigationContainerScreen) {
        val transaction = fragmentManager.beginTransaction()
        val fragments = fragmentManager.fragments
        var isBackstackFragmentReplaced = false
        for (fragment in fragments) {
            if (fragment !is NavigationContainerFragment) continue
            if (fragment::class == screen.fragmentClass) {
                transaction.show(fragment)
                isBackstackFragmentReplaced = true
            } else {
                transaction.hide(fragment)
            }
        }

        // Если активный фрагмент не найден, то активируем его
        if (!isBackstackFragmentReplaced)
            transaction.add(containerId, screen.fragment)
        transaction.commit()
    }

    private fun reset(command: Commands.Reset) {
        // The fragment is taken before the stack is cleared, then replaces everything in the
        // container.
        val screen = command.screen.fragment
        backToRoot()
        fragmentManager.beginTransaction()
                .replace(containerId, screen)
                .commit()
    }

    private fun notifyShown() {
        // Only the last NavigationFragment in the manager's list is notified.
        fragmentManager.fragments
                .mapNotNull { it as? NavigationFragment<*> }
                .lastOrNull()
                ?.onShown()
    }

    private fun closeOrCollapseAll() {
        // Finds the stream screen by its canonical class name. If it is absent, backTo falls back
        // to clearing the whole stack.
        val streamFragmentKey = localStackCopy.find {
            return@find it == Screens.StreamScreen::class.java.canonicalName
        }

        backTo(streamFragmentKey)

        if (streamFragmentKey != null) {
            fragmentManager.fragments
                    .firstOrNull { it is StreamFragment }
                    ?.let{ it as? StreamFragment }
                    ?.collapse()
        }
    }

    private fun fragmentForward(screen: Screens.NavigationScreen) {
        val sharedViews = screen.sharedViews
        val fragment = screen.fragment
        if (sharedViews != null) {
            // Fades the new screen in over 250 ms while its shared elements move.
            fragment.enterTransition = Fade().setDuration(SHARED_ELEMENTS_DURATION)

            fragment.addSharedElements(sharedViews)
        }

        val transaction = fragmentManager.beginTransaction()

        if (screen.hidePrevScreen) {
            fragmentManager.fragments
                    .findLast { it is NavigationFragment<*> }
                    ?.apply { transaction.hide(this) }
        }

        // Reordering is allowed only when shared elements are set, so their transition can run.
        if (sharedViews != null) transaction.setReorderingAllowed(true)
        // add rather than replace keeps the earlier screen alive underneath.
        transaction.add(containerId, fragment)
        transaction.addToBackStack(screen.screenKey)
        transaction.commit()

        localStackCopy.add(screen.screenKey)
    }

    private fun fragmentBack() {
        // The pop is asynchronous, so the popped fragment is still last in the list. That is why
        // the entry before it is taken: [A, B] gives A, and a single fragment gives index -1,
        // which is null.
        fragmentManager.popBackStack()
        if (localStackCopy.isNotEmpty()) localStackCopy.removeAt(localStackCopy.lastIndex)

        val previousFragment = fragmentManager.fragments
                .mapNotNull { it as? NavigationFragment<*> }
                .let { it.getOrNull(it.lastIndex - 1) }

        if (previousFragment?.isHidden == false) previousFragment.onShown()
    }

    private fun backTo(screenKey: String?) {
        val index = localStackCopy.indexOrNull(screenKey)

        if (index != null) {
            // Flag 0 pops down to the named entry and leaves it on top. For the copy [a, b, c, d]
            // with index 1, positions 3 and 2 are removed, leaving [a, b].
            fragmentManager.popBackStack(screenKey, 0)
            for (i in localStackCopy.lastIndex downTo index + 1) localStackCopy.removeAt(i)
        } else {
            backToRoot()
        }
    }

    private fun backToRoot() {
        // Flag 1 is POP_BACK_STACK_INCLUSIVE, so with a null name every entry is popped.
        fragmentManager.popBackStack(null, 1)
        localStackCopy.clear()
    }

    companion object {
        private const val SHARED_ELEMENTS_DURATION = 250L
    }

}
