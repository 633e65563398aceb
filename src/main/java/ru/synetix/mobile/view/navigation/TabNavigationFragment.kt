/*
 * Base for fragments shown inside tab containers: marks back handling as TAB, clears the options
 * menu, and on every onShown resets the toolbar, then applies the bottom bar visibility from
 * isBottomNavBarVisible. Subclasses change the toolbar by overriding updateToolbar, for example by
 * calling showSlidingToolbar with their RecyclerView.
 */
package ru.synetix.mobile.view.navigation

import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import android.view.Menu
import android.view.MenuInflater
import ru.synetix.mobile.R
import ru.synetix.mobile.view.BackPressedListener
import ru.synetix.mobile.view.BaseActivity
import ru.synetix.mobile.view.game.game.RecyclerViewAppBarConfigurator
import ru.synetix.mobile.view.navigation.screenresult.ScreenResult
import ru.synetix.mobile.view.start.MainActivity

/**
 * Устанавливает тип TAB для обработки кнопки "Назад".
 */
@Suppress("unused")
abstract class TabNavigationFragment : NavigationFragment<ScreenResult>() {

    /**
     * The app bar configurator is built once per fragment instance; later showSlidingToolbar calls
     * only reapply the app bar flags.
     */
    private var slidingToolbarInitialized = false

    override val backPressedType: BackPressedListener.Type = BackPressedListener.Type.TAB

    protected val actionBar: ActionBar?
        get() = (activity as? AppCompatActivity)?.supportActionBar

    override fun onResume() {
        super.onResume()
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears everything already inflated, so subclasses must add their items after calling
        // super.
        menu.clear()
    }

    override fun onShown(setRotation: Boolean) {
        // Forces onCreateOptionsMenu to run again so the menu matches the fragment now shown.
        activity?.invalidateOptionsMenu()

        updateToolbar()
        updateBottomNavBar()
        super.onShown(setRotation)
    }

    protected open fun updateToolbar() {
        resetToolbar()
    }

    protected fun setUserViewVisibility(isVisible: Boolean) {
        (activity as? MainActivity)?.setUserViewVisibility(isVisible)
    }

    protected fun showSlidingToolbar(
        @StringRes toolbarHeader: Int,
        recyclerView: RecyclerView,
        showBackButton: Boolean = true
    ) {
        if (!slidingToolbarInitialized) {
            // Requires an attached context, since the title lookup asserts it is non-null.
            RecyclerViewAppBarConfigurator(recyclerView, isShown(), observeHiddenChanged())
                .apply { title = context!!.getString(toolbarHeader) }
                .also { (activity as? BaseActivity)?.setRecyclerViewAppBarConfigurator(it) }
            slidingToolbarInitialized = true
        }
        (activity as? BaseActivity)?.apply {
            setAppBarTranslucence(true)
            setContentOffsetVisibility(false)
            supportActionBar?.setDisplayHomeAsUpEnabled(showBackButton)
        }

        setUserViewVisibility(false)
    }

    /**
     * Undoes showSlidingToolbar's app bar changes: opaque bar, content offset shown, toolbar
     * clicks removed, back arrow enabled.
     */
    private fun resetToolbar() {
        (activity as? BaseActivity)?.apply {
            resetAppBarY()
            setAppBarTranslucence(false)
            setContentOffsetVisibility(true)
            findViewById<Toolbar>(R.id.toolbar).setOnClickListener(null)
        }
        actionBar?.apply {
            show()
            setTitle(0)
            setLogo(0)
            setUserViewVisibility(false)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun updateBottomNavBar() {
        (activity as? MainActivity)?.setBottomNavBarVisibility(isBottomNavBarVisible())
    }

    /**
     * Override to hide the bottom navigation bar; it is read again on each onShown.
     */
    protected open fun isBottomNavBarVisible() = true
}
