/*
 * Polls the media container for one id every 20 seconds, fetching at once on subscription. Errors
 * of any type are retried after a 20-second delay by resubscribing, which restarts the interval
 * with an immediate fetch.
 */
package ru.synetix.mobile.domain.usecase

import io.reactivex.rxjava3.core.Observable
import ru.synetix.mobile.domain.model.stream.MediaContainer
import ru.synetix.mobile.storage.repository.IStreamRepository
import java.util.concurrent.TimeUnit

class UpdateMediaContainerUC(
    private val streamRepository: IStreamRepository,
    private val id: Long
) {

    /**
     * Испускает [MediaContainer]
     * - через период [MC_UPDATE_PERIOD_SECONDS] секунд
     * - после первой подписки
     */

    fun run(): Observable<MediaContainer> {
        return Observable.interval(0, MC_UPDATE_PERIOD_SECONDS, TimeUnit.SECONDS)
            .flatMapSingle { streamRepository.getMediaContainer(id) }
            .retryWhen { either ->
                either.delay(MC_UPDATE_PERIOD_SECONDS, TimeUnit.SECONDS)
            }
    }

    companion object {
        private const val MC_UPDATE_PERIOD_SECONDS = 20L
    }
}
