/*
 * Extension that hands a Dialog, this SaloFactory and its duration to FridgeRegistry.register.
 */
package ru.synetix.mobile.view.common.salo.mounts

import android.app.Dialog
import ru.synetix.mobile.view.common.salo.FridgeRegistry
import ru.synetix.mobile.view.common.salo.SaloFactory

fun SaloFactory.showIn(dialog: Dialog, duration: Float) = FridgeRegistry.register(dialog, this, duration)
