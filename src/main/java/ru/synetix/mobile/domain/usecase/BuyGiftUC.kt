package ru.synetix.mobile.domain.usecase

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import ru.synetix.mobile.domain.model.stream.Gift
import ru.synetix.mobile.storage.repository.IGiftRepository

/**
 * Buys gifts for one stream. Clicks on the same gift that follow each other closely are grouped
 * and bought in one request with their count as the amount. A group is sent once the clicks pause
 * for [GROUP_WINDOW_MS], or at once when it reaches the gift's maximum amount. The outcome of each
 * purchase comes out of [events].
 */
class BuyGiftUC(
    private val giftRepository: IGiftRepository,
    private val streamId: Long,
    private val channelId: Long
) {
    companion object {
        private const val GROUP_WINDOW_MS = 1000L
    }

    sealed class GiftsEvent {
        abstract val giftCode: String

        /** The group of this gift holds its maximum amount; it is being bought now. */
        data class MaxAmountReached(override val giftCode: String) : GiftsEvent()

        /** The group was bought; the gift carries the server's current state. */
        data class BuyGiftsSuccess(val gift: Gift) : GiftsEvent() {
            override val giftCode: String
                get() = gift.code
        }

        data class BuyGiftsError(override val giftCode: String, val error: Throwable) : GiftsEvent()
    }

    private class Group(val gift: Gift) {
        var amount: Int = 0
        var timer: Disposable? = null
    }

    private val lock = Any()
    private val groups = mutableMapOf<String, Group>()
    private val events = PublishSubject.create<GiftsEvent>().toSerialized()

    fun events(): Observable<GiftsEvent> = events

    fun buyGift(gift: Gift) {
        synchronized(lock) {
            val group = groups.getOrPut(gift.code) { Group(gift) }
            group.amount += 1
            group.timer?.dispose()
            val maxAmount = gift.maxAvailableAmount
            if (maxAmount != null && group.amount >= maxAmount) {
                events.onNext(GiftsEvent.MaxAmountReached(gift.code))
                send(gift.code)
            } else {
                group.timer = Completable.timer(GROUP_WINDOW_MS, TimeUnit.MILLISECONDS)
                    .subscribe { synchronized(lock) { send(gift.code) } }
            }
        }
    }

    /**
     * Takes the group out and buys it. Called with the lock held.
     */
    private fun send(giftCode: String) {
        val group = groups.remove(giftCode) ?: return
        group.timer?.dispose()
        val gift = group.gift
        giftRepository.buyGiftGroup(gift.code, gift.priceId, group.amount, streamId, channelId)
            .subscribe(
                { boughtGift -> events.onNext(GiftsEvent.BuyGiftsSuccess(boughtGift)) },
                { error -> events.onNext(GiftsEvent.BuyGiftsError(giftCode, error)) }
            )
    }
}
