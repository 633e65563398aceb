/*
 * Provides a fallback launcher that returns StartNothing directly, not wrapped in a Single.
 */
@file:JvmName("LaunchersKt")

package ru.synetix.mobile.view.deeplinkage.launchers

import ru.synetix.mobile.view.deeplinkage.StartData
import ru.synetix.mobile.view.deeplinkage.StartNothing

val GeneralLauncher: () -> StartData = { StartNothing }
