/*
 * On each emitted user after login, calls sendFCMTokenIfNeeded(true) on the app-wide FCM manager
 * and ignores the user value.
 */
package ru.synetix.mobile.domain.interactor

import io.reactivex.rxjava3.functions.Consumer
import ru.synetix.mobile.App
import ru.synetix.mobile.domain.model.user.User

object SendFcmTokenOnLogin : Consumer<User> {

    override fun accept(user: User) {
        App.fcmManager.sendFCMTokenIfNeeded(true)
    }

}
