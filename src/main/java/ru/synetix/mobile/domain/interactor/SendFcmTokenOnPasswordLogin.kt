/*
 * Has the same effect as SendFcmTokenOnLogin: each emitted user triggers
 * sendFCMTokenIfNeeded(true), and the user value itself is ignored.
 */
package ru.synetix.mobile.domain.interactor

import io.reactivex.rxjava3.functions.Consumer
import ru.synetix.mobile.App
import ru.synetix.mobile.domain.model.user.User

object SendFcmTokenOnPasswordLogin : Consumer<User> {

    override fun accept(user: User) {
        App.fcmManager.sendFCMTokenIfNeeded(true)
    }

}
