/*
 * Supplies stream lists to callers by delegating to the stream repository and adding paging,
 * mixing and enrichment on top. The carousel takes live containers first and tops them up with
 * archive ones when too few are live. The live and archive lists page themselves: each returned
 * Observable keeps its own offset, which moves forward after every page, so each new subscription
 * fetches the next page. Archive pages are also merged with cached watch progress and closed time.
 * The survey link is built from a cached container and the stored user.
 */
package ru.synetix.mobile.domain.interactor

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers
import java.net.URLEncoder
import javax.inject.Inject
import ru.synetix.mobile.App
import ru.synetix.mobile.domain.error.StorageError
import ru.synetix.mobile.domain.model.ServiceInfo
import ru.synetix.mobile.domain.model.channel.Channel
import ru.synetix.mobile.domain.model.stream.LiveStatus
import ru.synetix.mobile.domain.model.stream.MediaContainer
import ru.synetix.mobile.domain.model.stream.StreamSortingType
import ru.synetix.mobile.storage.repository.IStreamRepository
import ru.synetix.mobile.storage.service.preference.Preferences
import ru.synetix.mobile.util.collection.ListPage
import ru.synetix.mobile.util.collection.toListPage

class StreamInteractor @Inject constructor(
    private val streamRepository: IStreamRepository
) : IStreamInteractor {

    /**
     * Возвращает лучшие медиаконтейнеры.
     * @return Single со списком медиаконтейнеров, причем первыми всегда идут онлайн медиаконтейнеры.
     */
    override fun getBestMediaContainers(limit: Int): Single<List<MediaContainer>> =
        streamRepository.getCarouselMC(limit).flatMap { liveMediaContainers ->
            if (liveMediaContainers.size < limit) {
                // Не хватило онлайн стримов для объявленного лимита
                getBestLiveAndArchiveMediaContainers(liveMediaContainers, limit)
            } else {
                // Enough live containers came back, so no archive request is made.
                Single.just(liveMediaContainers)
            }
        }

    /**
     * Получает промо контейнеры
     */
    override fun getPromos(): Single<List<MediaContainer>> {
        // Always asks for NUMBER_OF_PROMOS, which is 3.
        return streamRepository.getPromos(NUMBER_OF_PROMOS)
    }

    /**
     * Вызывает getBestMediaContainers(limit) с параметром статуса контейнера ARCHIVE. Затем соединяет
     * результат с параметром liveMediaContainers, помещая в начало списка.
     */
    private fun getBestLiveAndArchiveMediaContainers(
        liveMediaContainers: List<MediaContainer>,
        limit: Int
    ): Single<List<MediaContainer>> =
        streamRepository.getBestMediaContainers(limit - liveMediaContainers.size, LiveStatus.ARCHIVE)
        .observeOn(Schedulers.computation())
        .zipWith(
            Single.just(liveMediaContainers),
            getBestStreamZipFunction()
        )

    /**
     * zipWith passes the archive list first and the live list second, so live items come first in
     * the output. For example, with limit 10 and 4 live, the output is those 4 followed by up to 6
     * archive items.
     */
    private fun getBestStreamZipFunction(): BiFunction<List<MediaContainer>, List<MediaContainer>, List<MediaContainer>> =
        BiFunction { archiveResult, live ->
            val concatedList = live.toMutableList()
            concatedList.addAll(archiveResult)
            concatedList
        }

    /**
     * Получает медиаконтейнер по идентификатору, используя поиск в сети.
     *
     * @param mediaContainerId идентификатор медиаконтейнера
     * @return медиаконтейнер, полученный из сети
     */
    override fun getMediaContainerFromNetwork(mediaContainerId: Long): Single<MediaContainer> =
        streamRepository.getMediaContainer(mediaContainerId)

    override fun stopMediaContainerExistence(mediaContainerId: Long): Completable =
        streamRepository.stopMediaContainerExistence(mediaContainerId)

    /**
     * Получает страницу live медиаконтейнеров.
     * @param startOffset смещение относительно начала списка
     */
    override fun getLiveMediaContainers(startOffset: Int, sortingType: StreamSortingType): Observable<ListPage<MediaContainer>> {
        // This offset is captured by the deferred block and outlives one subscription, which is
        // how repeated subscriptions page forward.
        var offset = startOffset
        // defer re-reads offset on each subscription; without it the first request, with the
        // starting offset, would be reused every time.
        return Observable.defer {
            val listPageSingle = if (sortingType == StreamSortingType.POPULAR) {
                streamRepository.getOnlineMC(offset, DEFAULT_STREAM_PAGE_SIZE)
            } else {
                streamRepository.getLiveMediaContainers(offset, DEFAULT_STREAM_PAGE_SIZE, sortingType)
            }

            // The offset moves by receivedSize before the page is converted. For example, from 0
            // with page size 10 and 10 received, the next subscription asks from offset 10.
            listPageSingle.toObservable()
                .doOnNext { listPage -> offset += listPage.receivedSize }
                .map { listPage -> listPage.toListPage(DEFAULT_STREAM_PAGE_SIZE) }
        }
    }

    /**
     * Возвращает страницу медиаконтейнеров архива.
     * @param startOffSet смещение относительно начала списка
     */
    override fun getArchiveMediaContainers(startOffSet: Int, sortingType: StreamSortingType): Observable<List<MediaContainer>> {
        // Same paging scheme as the live list, but the offset moves by the number of items in the
        // list.
        var offset = startOffSet
        return Observable.defer {
            val singleList = if (sortingType == StreamSortingType.POPULAR) {
                streamRepository.getRecordsMC(offset, DEFAULT_STREAM_PAGE_SIZE)
            } else {
                streamRepository.getArchiveMediaContainers(
                    offset,
                    DEFAULT_STREAM_PAGE_SIZE,
                    DEFAULT_DURATION_TO_FILTER_OUT_ARCHIVE_STREAMS_SECONDS,
                    sortingType
                )
            }
            // The offset advances before the cache lookups. concatEager keeps the network order,
            // and a failed lookup keeps the network item unchanged. An empty page yields an empty
            // list.
            singleList.toObservable()
                .doOnNext { list -> offset += list.size }
                // Получить из БД прогресс просмотра и время закрытия стрима,
                // заменить ими значения из нетворка
                .flatMap { fromNetwork ->
                    Single
                        .concatEager(
                            fromNetwork.map { networkValue ->
                                streamRepository.getCachedMediaContainer(networkValue.id)
                                    .map { dbValue ->
                                        networkValue.copy(
                                            watchProgress = dbValue.watchProgress,
                                            closedTime = dbValue.closedTime)
                                    }
                                    .onErrorReturn { networkValue }
                            }
                        )
                        .collectInto(ArrayList<MediaContainer>()) { res, value -> res.add(value) }
                        .toObservable()
                }
        }
    }

    /**
     * Обратная связь для рекламы.
     *
     * @param serviceInfo данные рекламы.
     */
    override fun notifyPromoOpened(serviceInfo: ServiceInfo): Completable {
        return streamRepository.notifyPromoOpened(serviceInfo)
    }

    /**
     * Возвращает ссылку типформы медиаконтейнера.
     *
     * @param mediaContainerId идентификатор медиаконтейнера
     */
    override fun getTypeFormUrl(mediaContainerId: Long): Single<String> =
        streamRepository.getCachedMediaContainer(mediaContainerId)
            .flatMap { mediaContainer ->
                Preferences.user.get()?.let { user ->
                    val userId = user.id
                    // If no user is stored, the result is an AuthorizationError instead of a link.
                    val email = user.email
                    // The owner login is taken from the channel name.
                    val login = mediaContainer.channel.name

                    // Every query value is URL-encoded and appended to TYPE_FORM_URL in a fixed
                    // order, ending with a constant device type.
                    Single.just(
                        TYPE_FORM_URL +
                            "?streams_url=" + encodeQueryValue(mediaContainer.videoUrl) +
                            "&channel_url=" + encodeQueryValue(Channel.createChannelVideoLink(mediaContainer.channel.name, mediaContainerId, mediaContainer.channel.isLive)) +
                            "&owner_login=" + encodeQueryValue(login) +
                            "&user_id=" + encodeQueryValue(userId) +
                            "&email_user=" + encodeQueryValue(email) +
                            "&device_type=Android")
                } ?: Single.error<String>(Throwable(StorageError.AuthorizationError))
            }

    /**
     * Encodes value.toString() as UTF-8, so a null value becomes the text "null".
     */
    private fun encodeQueryValue(value: Any?): String =
        URLEncoder.encode(value.toString(), "UTF-8")

    companion object {
        private const val TYPE_FORM_URL = "https://forms.example/to/FORM_ID"
        // Set once when the companion object is initialised: 30 items on tablets, otherwise 10.
        val DEFAULT_STREAM_PAGE_SIZE = if (App.isTablets()) 30 else 10

        private const val NUMBER_OF_PROMOS = 3
        // 300 seconds, passed only to the non-popular archive query.
        const val DEFAULT_DURATION_TO_FILTER_OUT_ARCHIVE_STREAMS_SECONDS = 5 * 60
    }
}
