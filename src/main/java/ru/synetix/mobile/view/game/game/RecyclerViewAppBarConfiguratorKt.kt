/*
 * Attaches this app bar to a configurator, whose setter also finds the toolbar inside it.
 */
@file:JvmName("RecyclerViewAppBarConfiguratorKt")

package ru.synetix.mobile.view.game.game

import com.google.android.material.appbar.AppBarLayout

fun AppBarLayout.setRecyclerViewConfigurator(configurator: RecyclerViewAppBarConfigurator) {
    configurator.appBar = this
}
