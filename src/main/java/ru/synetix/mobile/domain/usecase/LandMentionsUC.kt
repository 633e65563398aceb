/*
 * Keeps a short rolling list of recent mentions. New mentions are put at the front, a one-second
 * ticker re-checks the stored list so that expired entries drop out, and a clear signal empties
 * it. Subscribers receive only lists that changed.
 */
package ru.synetix.mobile.domain.usecase

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import ru.synetix.mobile.domain.model.stream.Mention
import ru.synetix.mobile.util.now
import java.util.concurrent.TimeUnit

class LandMentionsUC {
	private val newMentionSource = PublishSubject.create<Mention>()
	private val updateMentionsSource = Observable.interval(1L, 1L, TimeUnit.SECONDS)
	private val clearMentionsSource = PublishSubject.create<Unit>()
	
	private var mentions = emptyList<Mention>()
	
	/**
	 * Every candidate list is deduplicated, loses entries older than five seconds and is cut to
	 * four items. A list equal to the stored one is dropped, so the ticker stays silent until
	 * something expires.
	 */
	fun run() = newMentionSource
		.map { listOf(it) + mentions }
		.mergeWith(updateMentionsSource.map { mentions })
		.mergeWith(clearMentionsSource.map { emptyList() })
		.subscribeOn(Schedulers.single())
		.map { allMentions ->
			allMentions
				.distinct()
				.filter { (it.receivedTime.timeInMillis + MENTION_EXPIRE_DELAY) > now() }
				.take(MAX_MENTION_COUNT + 1)
		}
		.filter { it != mentions }
		.doOnNext { mentions = it }
	
	fun addMention(mention: Mention) {
		newMentionSource.onNext(mention)
	}
	
	fun clearMentions() {
		clearMentionsSource.onNext(Unit)
	}
	
	companion object {
		/**
		 * The pipeline uses take(MAX_MENTION_COUNT + 1), so emitted lists hold up to four
		 * mentions.
		 */
		const val MAX_MENTION_COUNT = 3
		private const val MENTION_EXPIRE_DELAY = 5_000L
	}
}
