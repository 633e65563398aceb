/*
 * Stores a new watch progress and close time on a cached media container, then saves the container
 * back, all on the io scheduler.
 */
package ru.synetix.mobile.domain.usecase

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import ru.synetix.mobile.storage.repository.IStreamRepository
import ru.synetix.mobile.util.extension.minus

class SaveWatchProgressUC (
    val streamRepository: IStreamRepository
    ) {

    fun run(mediaContainerId: Long, progress: Long, closedAt: Calendar): Completable {
        return streamRepository
            .getCachedMediaContainer(mediaContainerId)
            .map {
                 // The limit 1000*60*60*24*7 equals 604,800,000, a week in milliseconds; when the
                 // difference exceeds it, the container is saved unchanged.
                 if (it.creationDate - closedAt <= 1000 * 60 * 60 * 24 * 7) {
                     it.copy(
                         watchProgress = progress,
                         closedTime = closedAt)
                } else {
                        it
                }

            }.flatMapCompletable {
                streamRepository.saveMediaContainer(it)
            }
            .subscribeOn(Schedulers.io())
    }
}
