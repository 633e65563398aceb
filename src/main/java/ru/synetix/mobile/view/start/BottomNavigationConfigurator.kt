/*
 * Replaces the stock icon and title of every bottom navigation item with a custom inflated layout,
 * and animates those layouts whenever the selection changes. configure builds one overlay per menu
 * item and clears each menu item's own icon and title. It then wraps the caller's listener so that
 * all overlays are animated before that listener runs. The vertical offsets are read from
 * resources once and kept in this object, shared by every view configured later. configure loads
 * them first, because the animations dereference them with !!.
 */
package ru.synetix.mobile.view.start

import android.content.Context
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import ru.synetix.mobile.R

internal object BottomNavigationConfigurator {

    /**
     * Duration in milliseconds, shared by the icon and title animations.
     */
    private const val ANIMATION_DURATION = 100L

    /**
     * Loaded on the first configure call and reused afterwards, even when a later view has a
     * different context.
     */
    private var iconTranslationY: Float? = null
    private var titleTranslationY: Float? = null

    fun configure(bottomNavView: BottomNavigationView,
                  listener: (MenuItem) -> Boolean) {
        initResourcesIfNeeded(bottomNavView.context)
        val itemOverlays = addOverlays(bottomNavView)
        val newListener = createNavigationItemSelectedListener(itemOverlays, listener)
        bottomNavView.setOnNavigationItemSelectedListener(newListener)
    }

    private fun initResourcesIfNeeded(context: Context) {
        // Both offsets are assigned together, so checking one of them is enough.
        if (iconTranslationY == null) {
            iconTranslationY = context.resources.getDimensionPixelOffset(R.dimen.bottom_nav_bar_icon_translation_y).toFloat()
            titleTranslationY = context.resources.getDimensionPixelOffset(R.dimen.bottom_nav_bar_title_translation_y).toFloat()
        }
    }

    private fun addOverlays(bottomNavView: BottomNavigationView): Set<View> {
        // Expects the first child to be a BottomNavigationMenuView; any other child type makes the
        // cast throw.
        val menuView = bottomNavView.getChildAt(0) as BottomNavigationMenuView
        return (0 until menuView.childCount).mapTo(mutableSetOf()) { addOverlay(menuView, bottomNavView.menu, it) }
    }

    private fun addOverlay(menuView: BottomNavigationMenuView, menu: Menu, pos: Int): View {
        val menuItem = menu.getItem(pos)
        // Assumes the child views of the menu view are in the same order as the menu items.
        val menuItemView = menuView.getChildAt(pos) as BottomNavigationItemView

        // Because a root is passed, the layout is attached to menuItemView and inflate returns
        // that root. itemOverlay is therefore menuItemView itself, and its id becomes the menu
        // item id that the listener matches against.
        val itemOverlay = LayoutInflater.from(menuView.context).inflate(R.layout.bottom_navigation_item, menuItemView)
        itemOverlay.id = menuItem.itemId

        itemOverlay.findViewById<ImageView>(R.id.bottom_navigation_item_icon).setImageDrawable(menuItem.icon)
        itemOverlay.findViewById<TextView>(R.id.bottom_navigation_item_title).text = menuItem.title

        // Cleared so the stock icon and label do not draw beneath the overlay's own copies.
        menuItem.icon = null
        menuItem.title = null

        // Only the selected item is animated here. The others keep translation 0 until the first
        // selection event.
        if (menuItemView.isSelected) {
            animateItemOverlay(itemOverlay, isActiveItem = true)
        }

        return itemOverlay
    }

    private fun createNavigationItemSelectedListener(itemOverlays: Set<View>,
                                                     baseListener: (MenuItem) -> Boolean) = { menuItem: MenuItem ->
        for (itemOverlay in itemOverlays) {
            // Every overlay is animated on each selection: the chosen one moves to 0 and the rest
            // move to the stored offsets. With four items, four animations start.
            animateItemOverlay(itemOverlay, isActiveItem = itemOverlay.id == menuItem.itemId)
        }

        baseListener(menuItem)
    }

    private fun animateItemOverlay(itemOverlay: View, isActiveItem: Boolean) {
        // The selected state is set on the icon only, not on the title.
        itemOverlay.findViewById<ImageView>(R.id.bottom_navigation_item_icon).isSelected = isActiveItem
        itemOverlay.findViewById<ImageView>(R.id.bottom_navigation_item_icon).animate()
                .translationY(if (isActiveItem) 0F else iconTranslationY!!)
                .setDuration(ANIMATION_DURATION)
                .start()

        itemOverlay.findViewById<TextView>(R.id.bottom_navigation_item_title).animate()
                .translationY(if (isActiveItem) 0F else titleTranslationY!!)
                .setDuration(ANIMATION_DURATION)
                .start()
    }
}
