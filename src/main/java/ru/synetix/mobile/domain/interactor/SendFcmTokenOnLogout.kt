/*
 * When run after logout, calls sendFCMTokenIfNeeded(false) on the app-wide FCM manager.
 */
package ru.synetix.mobile.domain.interactor

import io.reactivex.rxjava3.functions.Action
import ru.synetix.mobile.App

object SendFcmTokenOnLogout : Action {

    override fun run() {
        App.fcmManager.sendFCMTokenIfNeeded(false)
    }

}
