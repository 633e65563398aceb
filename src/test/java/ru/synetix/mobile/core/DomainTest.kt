/*
 * Checks that BuyGiftUC batches gift clicks into purchases, against the stub server with bob
 * logged in. Each test builds a GiftRepository on NetworkManager and SharedEvents and reads the
 * heart gift. It then calls buyGift on a fresh use case and watches its events through a test
 * observer. Server answers arrive asynchronously, so the tests poll with AppDriver.waitUntil
 * instead of asserting at once.
 */
package ru.synetix.mobile.core

import host.gms.GooglePlayServicesHostRunner
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Maybe
import java.util.concurrent.atomic.AtomicReference
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import ru.synetix.mobile.AppDriver
import ru.synetix.mobile.domain.model.stream.Gift
import ru.synetix.mobile.domain.usecase.BuyGiftUC
import ru.synetix.mobile.domain.usecase.BuyGiftUC.GiftsEvent
import ru.synetix.mobile.storage.repository.GiftRepository
import ru.synetix.mobile.storage.service.SharedEvents
import ru.synetix.mobile.storage.service.network.NetworkManager

/** The domain rules the gift jobs rest on, against the stub server. */
@RunWith(GooglePlayServicesHostRunner::class)
class DomainTest {

    /**
     * Runs before each test, so both start from the same server state and bob's balance.
     */
    @Before
    fun reset() = AppDriver.resetServer()

    /** X1 rests on it: quick clicks on one gift go as one purchase of their count. */
    @Test
    fun buyGiftBatchesQuickClicksIntoOnePurchase() {
        AppDriver.logIn("bob", "bob-pass")
        val gifts = GiftRepository(NetworkManager, SharedEvents)
        val heart = gifts.heart()
        assertEquals(4, heart.maxAvailableAmount) // bob: 40 coins, a heart costs 10
        val uc = BuyGiftUC(gifts, ALICE_STREAM, ALICE_CHANNEL)
        val events = uc.events().test()

        // Three clicks stay below the maximum of 4, so the test waits for the single batched
        // purchase event.
        repeat(3) { uc.buyGift(heart) }
        AppDriver.waitUntil("the purchase") { events.values().isNotEmpty() }
        val bought = events.values().single() as GiftsEvent.BuyGiftsSuccess
        // 40 − 3 × 10 = 10 coins left, enough for 10 / 10 = 1 more heart.
        assertEquals(1, bought.gift.maxAvailableAmount) // 3 x 10 spent in one go, 10 coins left
        assertEquals(1, gifts.heart().maxAvailableAmount)
    }

    /** Reaching the gift's maximum sends at once. */
    @Test
    fun buyGiftSendsAtTheMaximum() {
        AppDriver.logIn("bob", "bob-pass")
        val gifts = GiftRepository(NetworkManager, SharedEvents)
        val heart = gifts.heart()
        val uc = BuyGiftUC(gifts, ALICE_STREAM, ALICE_CHANNEL)
        val events = uc.events().test()

        // The fourth click reaches the maximum, so MaxAmountReached is already the first event
        // before any waiting. The purchase follows with 40 − 4 × 10 = 0 left.
        repeat(4) { uc.buyGift(heart) }
        assertEquals(GiftsEvent.MaxAmountReached("heart"), events.values().first())
        AppDriver.waitUntil("the purchase") { events.values().size == 2 }
        assertEquals(0, (events.values()[1] as GiftsEvent.BuyGiftsSuccess).gift.maxAvailableAmount)
    }

    /**
     * first throws if the server lists no gift with code "heart".
     */
    private fun GiftRepository.heart(): Gift = getGifts(ALICE_MC).await().first { it.code == "heart" }

    /**
     * A Single turned into a Maybe never completes empty, so the null case of the shared helper
     * does not arise here.
     */
    private fun <T : Any> Single<T>.await(): T = toMaybe().awaitResult().getOrThrow()!!

    /**
     * Whichever callback fires stores its outcome, an empty completion as success(null), so a
     * non-null reference always means the source finished. AtomicReference carries it across the
     * thread the answer arrives on.
     */
    private fun <T : Any> Maybe<T>.awaitResult(): Result<T?> {
        val result = AtomicReference<Result<T?>>()
        subscribe({ result.set(Result.success(it)) }, { result.set(Result.failure(it)) }, { result.set(Result.success(null)) })
        AppDriver.waitUntil("the answer") { result.get() != null }
        return result.get()
    }

    /**
     * Ids of alice's records on the stub server, passed to getGifts and BuyGiftUC.
     */
    private companion object {
        const val ALICE_MC = 1001L
        const val ALICE_STREAM = 5001L
        const val ALICE_CHANNEL = 101L
    }
}
