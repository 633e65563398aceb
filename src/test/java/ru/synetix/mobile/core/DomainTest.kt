package ru.synetix.mobile.core

import com.google.android.gms.safetynet.SafetyNet
import host.gms.GooglePlayServicesHost
import host.gms.GooglePlayServicesHostRunner
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Maybe
import java.util.concurrent.atomic.AtomicReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import ru.synetix.mobile.App
import ru.synetix.mobile.AppDriver
import ru.synetix.mobile.domain.interactor.ICurrentUserInteractor
import ru.synetix.mobile.domain.model.stream.Gift
import ru.synetix.mobile.domain.model.user.UserCredentials
import ru.synetix.mobile.domain.usecase.BuyGiftUC
import ru.synetix.mobile.domain.usecase.BuyGiftUC.GiftsEvent
import ru.synetix.mobile.storage.StorageType
import ru.synetix.mobile.storage.repository.GiftRepository
import ru.synetix.mobile.storage.service.SharedEvents
import ru.synetix.mobile.storage.service.network.NetworkManager

/** The domain rules the log-in and gift jobs rest on, against the stub server. */
@RunWith(GooglePlayServicesHostRunner::class)
class DomainTest {

    @Before
    fun reset() = AppDriver.resetServer()

    /** U2/U8 rest on it: a wrong password is refused; the right one signs in after reCAPTCHA; log-out forgets. */
    @Test
    fun currentUserInteractorLogsInAndOut() {
        val users = App.interactorComponent.provided<ICurrentUserInteractor>("provideCurrentUserInteractorProvider")
        val safetyNet = SafetyNet.getClient(App.context)

        val refused = users.login(UserCredentials("alice@mail.example", "wrong-pass"), safetyNet).await()
        assertNotNull("a wrong password is refused", refused)
        assertFalse(users.isAuthorized().await())

        assertEquals(null, users.login(UserCredentials("alice@mail.example", "alice-pass"), safetyNet).await())
        assertNotNull("reCAPTCHA was asked", GooglePlayServicesHost.lastRecaptchaToken())
        assertTrue(users.isAuthorized().await())
        assertEquals(1L, users.getUserId().await())
        assertEquals("alice", users.getUser(StorageType.NETWORK).await().username)

        assertEquals(null, users.logout().await())
        assertFalse(users.isAuthorized().await())
        assertEquals(0L, users.getUserId().await())
    }

    /** X1 rests on it: quick clicks on one gift go as one purchase of their count. */
    @Test
    fun buyGiftBatchesQuickClicksIntoOnePurchase() {
        AppDriver.logIn("bob", "bob-pass")
        val gifts = GiftRepository(NetworkManager, SharedEvents)
        val heart = gifts.heart()
        assertEquals(4, heart.maxAvailableAmount) // bob: 40 coins, a heart costs 10
        val uc = BuyGiftUC(gifts, ALICE_STREAM, ALICE_CHANNEL)
        val events = uc.events().test()

        repeat(3) { uc.buyGift(heart) }
        AppDriver.waitUntil("the purchase") { events.values().isNotEmpty() }
        val bought = events.values().single() as GiftsEvent.BuyGiftsSuccess
        assertEquals(1, bought.gift.maxAvailableAmount) // 3 x 10 spent in one go, 10 coins left
        assertEquals(1, gifts.heart().maxAvailableAmount)
    }

    /** Reaching the gift's maximum sends at once; a purchase the server refuses comes out as an error. */
    @Test
    fun buyGiftSendsAtTheMaximumAndReportsRefusals() {
        AppDriver.logIn("bob", "bob-pass")
        val gifts = GiftRepository(NetworkManager, SharedEvents)
        val heart = gifts.heart()
        val uc = BuyGiftUC(gifts, ALICE_STREAM, ALICE_CHANNEL)
        val events = uc.events().test()

        repeat(4) { uc.buyGift(heart) }
        assertEquals(GiftsEvent.MaxAmountReached("heart"), events.values().first())
        AppDriver.waitUntil("the purchase", 900) { events.values().size == 2 }
        assertEquals(0, (events.values()[1] as GiftsEvent.BuyGiftsSuccess).gift.maxAvailableAmount)

        val rocket = gifts.getGifts(ALICE_MC).await().first { it.code == "rocket" }
        uc.buyGift(rocket)
        AppDriver.waitUntil("the refusal") { events.values().size == 4 }
        assertEquals(GiftsEvent.MaxAmountReached("rocket"), events.values()[2])
        assertEquals("rocket", (events.values()[3] as GiftsEvent.BuyGiftsError).giftCode)
    }

    private fun GiftRepository.heart(): Gift = getGifts(ALICE_MC).await().first { it.code == "heart" }

    private fun <T : Any> Single<T>.await(): T = toMaybe().awaitResult().getOrThrow()!!

    /** The error the completable ended with, or null when it completed. */
    private fun Completable.await(): Throwable? = toMaybe<Unit>().awaitResult().exceptionOrNull()

    private fun <T : Any> Maybe<T>.awaitResult(): Result<T?> {
        val result = AtomicReference<Result<T?>>()
        subscribe({ result.set(Result.success(it)) }, { result.set(Result.failure(it)) }, { result.set(Result.success(null)) })
        AppDriver.waitUntil("the answer") { result.get() != null }
        return result.get()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> Any.provided(field: String): T =
        (javaClass.getDeclaredField(field).apply { isAccessible = true }.get(this) as javax.inject.Provider<T>).get()

    private companion object {
        const val ALICE_MC = 1001L
        const val ALICE_STREAM = 5001L
        const val ALICE_CHANNEL = 101L
    }
}
