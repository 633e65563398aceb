/*
 * Updates one wallet balance on the shared current-user event. It maps the held UserChanged event
 * into a new one with the changed balance and a fresh update time. If that event has no user, it
 * is sent again unchanged.
 */
@file:JvmName("SharedEventsKt")

package ru.synetix.mobile.storage.service

import ru.synetix.mobile.domain.model.WalletCurrency
import ru.synetix.mobile.util.now
import ru.synetix.mobile.util.types.just

fun SharedEvents.updateWalletBalance(balance: Int, currency: WalletCurrency) {
    // The mapper runs on the send thread against the latest held UserChanged event.
    sendEvent(SharedEvent.UserChanged::class) { sharedEvent ->
        sharedEvent.user.get()?.let { user ->
            when (currency) {
                // Only xp.current is replaced; if the user has no xp, xp stays null. For example,
                // balance 50 sets current to 50.
                WalletCurrency.XP -> {
                    SharedEvent.UserChanged(
                        user = just(user.copy(xp = user.xp?.copy(current = balance))),
                        updateTime = now()
                    )
                }
                // For COIN, balance 50 sets coins to 50 and stamps updateTime with now().
                WalletCurrency.COIN -> {
                    SharedEvent.UserChanged(
                        user = just(user.copy(coins = balance)),
                        updateTime = now()
                    )
                }
            }
        } ?: sharedEvent
    }
}
