/*
 * Keeps a live donation list built from three merged sources: whole replacements, single additions
 * and a one-second tick. Each candidate list is deduplicated, stripped of expired entries and
 * sorted by price from highest to lowest. Only changed lists are emitted, and each emitted list is
 * cached in donations, which the add and tick paths read back.
 */
package ru.synetix.mobile.domain.usecase

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import ru.synetix.mobile.domain.model.channel.Donation
import ru.synetix.mobile.util.extension.list
import ru.synetix.mobile.util.now
import java.util.concurrent.TimeUnit

class DonationsUC {
    private val setDonationsSource = PublishSubject.create<List<Donation>>()
    private val addDonationSource = PublishSubject.create<Donation>()
    private val updateDonationsSource = Observable.interval(1, 1, TimeUnit.SECONDS)

    private var donations: List<Donation> = emptyList()

    fun run(): Observable<List<Donation>> {
        return setDonationsSource
            .mergeWith(addDonationSource.map { donation ->
                if (donations.firstOrNull { it.id == donation.id } == null) {
                    donation.list() + donations
                } else {
                    donations
                }
            })
            .mergeWith(updateDonationsSource.map { donations })
            .map {
                it.distinct()
                    .filter { donation -> now() < donation.expirationDate.timeInMillis }
                    .sortedByDescending { it.price }
            }
            .filter { donations != it }
            .doOnNext { donations = it }
    }

    /**
     * PublishSubject drops items sent before run() is subscribed. run() subscribes on the caller's thread, so a
     * presenter that subscribes before it asks for the donations gets them.
     */
    fun setDonations(donations: List<Donation>) {
        setDonationsSource.onNext(donations)
    }

    fun addDonation(donation: Donation) {
        addDonationSource.onNext(donation)
    }
}
