/*
 * Polls one channel from the repository once a minute, starting at once on subscription, and emits
 * each fetched Channel. A failed fetch is retried after one minute, unless it is a
 * ChannelBannedError, which ends the stream.
 */
package ru.synetix.mobile.domain.usecase

import io.reactivex.rxjava3.core.Observable
import ru.synetix.mobile.domain.error.ChannelBannedError
import ru.synetix.mobile.domain.model.channel.Channel
import ru.synetix.mobile.storage.repository.IChannelRepository
import java.util.concurrent.TimeUnit

class UpdateChannelUC(
    private val channelRepository: IChannelRepository,
    private val id: Long
) {

    fun run(): Observable<Channel> {
        return Observable.interval(0, CHANNEL_UPDATE_PERIOD_MINUTES, TimeUnit.MINUTES)
            .flatMapSingle { channelRepository.getChannel(id) }
            .retryWhen { errors ->
                errors
                    .flatMap {
                        // A retry resubscribes to the interval, so polling starts over with an
                        // immediate fetch once the one-minute timer fires.
                        when (it) {
                            is ChannelBannedError -> Observable.error<Channel>(it)
                            else -> Observable.timer(CHANNEL_UPDATE_PERIOD_MINUTES, TimeUnit.MINUTES)
                        }
                    }
            }
    }

    companion object {

        private const val CHANNEL_UPDATE_PERIOD_MINUTES = 1L
    }
}
