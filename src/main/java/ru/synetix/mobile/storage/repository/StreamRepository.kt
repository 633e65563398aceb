/*
 * Serves stream listings (media containers) to the domain layer. It requests them through
 * INetworkManager, maps the DTOs with StreamStorageMapper and, as a side effect of each success,
 * writes the mapped batch into the local database so that later reads such as
 * getCachedMediaContainer can find them. Most list methods share one pipeline: a network Single,
 * then the processStream or processStreamParsedList extension for mapping and saving, then
 * NetworkErrorTransformer. getOrderType derives the order type of a request from the live status
 * and an optional sorting choice. Stream views are stored locally, read back per user, sent to the
 * server and removed by id, while watch events and promo opens go straight to the cache or the
 * network.
 */
package ru.synetix.mobile.storage.repository

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.synetix.mobile.domain.model.ServiceInfo
import ru.synetix.mobile.domain.model.search.GeneralSearch
import ru.synetix.mobile.domain.model.search.StreamsSearch
import ru.synetix.mobile.domain.model.stream.AfStreamWatchPeriod
import ru.synetix.mobile.domain.model.stream.LiveStatus
import ru.synetix.mobile.domain.model.stream.MediaContainer
import ru.synetix.mobile.domain.model.stream.StreamSortingType
import ru.synetix.mobile.domain.model.stream.StreamView
import ru.synetix.mobile.storage.mapper.ChannelStorageMapper
import ru.synetix.mobile.storage.mapper.GameStorageMapper
import ru.synetix.mobile.storage.mapper.StreamStorageMapper
import ru.synetix.mobile.storage.mapper.TagStorageMapper
import ru.synetix.mobile.storage.mapper.UserStorageMapper
import ru.synetix.mobile.storage.service.StreamCache
import ru.synetix.mobile.storage.service.database.IDatabaseManager
import ru.synetix.mobile.storage.service.database.entities.DbStreamView
import ru.synetix.mobile.storage.service.network.INetworkManager
import ru.synetix.mobile.storage.service.network.dto.MediaContainerDto
import ru.synetix.mobile.storage.service.network.dto.response.Response
import ru.synetix.mobile.storage.service.network.transformers.NetworkErrorTransformer
import ru.synetix.mobile.util.collection.ParsedList
import ru.synetix.mobile.util.extension.list
import ru.synetix.mobile.util.extension.otherwise
import ru.synetix.mobile.util.ioThread
import javax.inject.Inject

/**
 * Network access, database writes and watch-event bookkeeping are injected. The repository keeps
 * no mutable state of its own apart from the map that getPromos builds on each call.
 */
class StreamRepository @Inject constructor(
    private val networkManager: INetworkManager,
    private val databaseManager: IDatabaseManager,
    private val cache: StreamCache
) : IStreamRepository {

    /**
     * Carousel, online and records lists differ only in the network call, and each is mapped,
     * saved and error-wrapped the same way.
     */
    override fun getCarouselMC(limit: Int): Single<List<MediaContainer>> {
        return networkManager.requestCarouselMC(limit)
            .subscribeOn(ioThread())
            .processStream()
            .compose(NetworkErrorTransformer())
    }

    /**
     * Returns a ParsedList, so the caller also gets the size reported by the response for paging.
     */
    override fun getOnlineMC(offset: Int, limit: Int): Single<ParsedList<MediaContainer>> {
        return networkManager.requestOnlineMC(offset, limit)
            .subscribeOn(ioThread())
            .processStreamParsedList()
            .compose(NetworkErrorTransformer())
    }

    override fun getRecordsMC(offset: Int, limit: Int): Single<List<MediaContainer>> {
        return networkManager.requestRecordsMC(offset, limit)
            .subscribeOn(ioThread())
            .processStream()
            .compose(NetworkErrorTransformer())
    }

    /**
     * Always requests from offset 0 with the PRIORITY order, whatever sorting the caller might
     * prefer, so the limit is the only paging control.
     */
    override fun getBestMediaContainers(limit: Int, status: LiveStatus): Single<List<MediaContainer>> {
        return networkManager.requestMediaContainerList(limit, 0, status.serializedName,
            orderType = OrderType.PRIORITY.name)
            .subscribeOn(ioThread())
            .processStream()
            .compose(NetworkErrorTransformer())
    }

    override fun getLiveMediaContainers(offset: Int, limit: Int,
                                        sortingType: StreamSortingType)
    : Single<ParsedList<MediaContainer>> {
        // With a null longerThan no minimum duration is sent. The sortingType still decides the
        // order through getOrderType, so DATE sends no order type even for live streams.
        return getMediaContainersParsedList(offset, limit, LiveStatus.LIVE, sortingType = sortingType)
    }

    override fun getArchiveMediaContainers(offset: Int, limit: Int, minimalDurationSeconds: Int,
                                           sortingType: StreamSortingType)
    : Single<List<MediaContainer>> {
        // The minimum duration in seconds is forwarded unchanged as the longerThan filter; for
        // example, 600 is sent as longerThan = 600.
        return getMediaContainers(offset, limit, LiveStatus.ARCHIVE, minimalDurationSeconds, sortingType)
    }

    override fun getChannelMediaContainers(channelId: Long, status: LiveStatus, offset: Int,
                                           limit: Int, sortingType: StreamSortingType)
    : Single<ParsedList<MediaContainer>> {
        // The single channel id is wrapped in a list because the request takes a list of ids. The
        // same positional argument carries the promo ids in getPromos.
        return networkManager.requestMediaContainerParsedList(limit, offset, status.serializedName,
            listOf(channelId), orderType = getOrderType(status, sortingType))
            .subscribeOn(ioThread())
            .processStreamParsedList()
            .compose(NetworkErrorTransformer())
    }

    override fun getPromos(number: Int): Single<List<MediaContainer>> {
        // Filled inside flatMap before processStream maps the containers, so each container can be
        // tagged by its channel id with its promo's service id and uid. The map is created once
        // per getPromos call and is shared by every subscription to the returned Single.
        val channelIdToServiceInfo = mutableMapOf<Long, ServiceInfo>()
        return networkManager.getPromos()
            .subscribeOn(ioThread())
            .flatMap { promos ->
                val promoResponses = promos.result.take(number)
                // number is used twice: it trims the promo list and it is the limit of the
                // follow-up request. With number = 3 and five promos, only the first three ids are
                // requested.
                promoResponses
                    .forEach { channelIdToServiceInfo[it.details.id] =
                        ServiceInfo(it.serviceId, it.serviceUid) }
                // takeIf turns an empty id list into null, so no container request is made in that
                // case. The otherwise block then supplies a Single of an empty Response in its
                // place.
                promoResponses.map { it.details.id }
                    .takeIf { it.isNotEmpty() }
                    ?.run {
                        // Only live containers for the promo ids are requested, starting from
                        // offset 0.
                        networkManager.requestMediaContainerList(number, 0,
                            LiveStatus.LIVE.serializedName, this)
                    }
                    .otherwise { Single.just(Response(emptyList<MediaContainerDto>())) }
                    .processStream(channelIdToServiceInfo)
            }
            .compose(NetworkErrorTransformer())
    }

    override fun getGameMediaContainers(gameId: Long, status: LiveStatus, offset: Int, limit: Int,
                                        sortingType: StreamSortingType)
    : Single<ParsedList<MediaContainer>> {
        // The game, followed and tag getters each pass only their own filter by named argument,
        // leaving the other filter parameters at their defaults.
        return networkManager.requestMediaContainerParsedList(limit, offset, status.serializedName,
            gameId = gameId, orderType = getOrderType(status, sortingType))
            .subscribeOn(ioThread())
            .processStreamParsedList()
            .compose(NetworkErrorTransformer())
    }

    override fun getFollowedMediaContainers(followedBy: Long, status: LiveStatus, offset: Int,
                                            limit: Int, sortingType: StreamSortingType)
    : Single<ParsedList<MediaContainer>> {
        return networkManager.requestMediaContainerParsedList(limit, offset, status.serializedName,
            followedBy = followedBy, orderType = getOrderType(status, sortingType))
            .subscribeOn(ioThread())
            .processStreamParsedList()
            .compose(NetworkErrorTransformer())
    }

    override fun getTagsMediaContainers(tagsIds: List<Long>, status: LiveStatus, offset: Int,
                                        limit: Int, sortingType: StreamSortingType)
    : Single<ParsedList<MediaContainer>> {
        return networkManager.requestMediaContainerParsedList(limit, offset, status.serializedName,
            tags = tagsIds, orderType = getOrderType(status, sortingType))
            .subscribeOn(ioThread())
            .processStreamParsedList()
            .compose(NetworkErrorTransformer())
    }

    override fun search(searchQuery: String, offset: Int, limit: Int): Single<GeneralSearch> {
        return networkManager.requestGeneralSearch(searchQuery, offset, limit)
            .subscribeOn(ioThread())
            .map { StreamStorageMapper.getGeneralSearchResult(it) }
            .doOnSuccess { generalSearch ->
                (generalSearch.live.mediaContainers + generalSearch.archive.mediaContainers)
                    .run { saveMediaContainers(this) }
            }
            .compose(NetworkErrorTransformer())
    }

    override fun findMC(query: String, status: String, offset: Int, limit: Int): Single<StreamsSearch> {
        // The status here is a raw string, unlike the LiveStatus parameters of the listing
        // methods.
        return networkManager.requestMCSearch(query, status, offset, limit)
            .subscribeOn(ioThread())
            .map { StreamStorageMapper.getStreamsSearchResult(it) }
            .doOnSuccess { saveMediaContainers(it.mediaContainers) }
            .compose(NetworkErrorTransformer())
    }

    /**
     * Shared by the list-returning live and archive getters. A null sortingType leaves the order
     * to the live status.
     */
    private fun getMediaContainers(offset: Int, limit: Int, status: LiveStatus,
                                   longerThan: Int? = null, sortingType: StreamSortingType? = null)
    : Single<List<MediaContainer>> {
        return networkManager.requestMediaContainerList(limit, offset, status.serializedName,
            longerThan = longerThan, orderType = getOrderType(status, sortingType))
            .subscribeOn(ioThread())
            .processStream()
            .compose(NetworkErrorTransformer())
    }

    /**
     * Same as getMediaContainers but keeps the ParsedList wrapper, for callers that page.
     */
    private fun getMediaContainersParsedList(offset: Int, limit: Int, status: LiveStatus,
                                             longerThan: Int? = null, sortingType: StreamSortingType? = null)
    : Single<ParsedList<MediaContainer>> {
        return networkManager.requestMediaContainerParsedList(limit, offset, status.serializedName,
            longerThan = longerThan, orderType = getOrderType(status, sortingType))
            .subscribeOn(ioThread())
            .processStreamParsedList()
            .compose(NetworkErrorTransformer())
    }

    override fun getMediaContainer(id: Long): Single<MediaContainer> {
        return networkManager.requestMediaContainer(id)
            .subscribeOn(ioThread())
            .map { StreamStorageMapper.getMediaContainer(it.component1()) }
            .doOnSuccess { mediaContainer ->
                mediaContainer?.list()?.run { saveMediaContainers(this) }
            }
            .compose(NetworkErrorTransformer())
    }

    /**
     * Reads only the local database, which earlier network calls filled. Its errors are not passed
     * through NetworkErrorTransformer.
     */
    override fun getCachedMediaContainer(id: Long): Single<MediaContainer> {
        return databaseManager.getMediaContainer(id)
            .subscribeOn(ioThread())
            .map { StreamStorageMapper.getMediaContainer(it) }
    }

    override fun stopMediaContainerExistence(id: Long): Completable {
        // observeOn moves only the downstream completion signal to the io scheduler. The request
        // itself starts on whichever thread subscribes.
        return networkManager.deleteMediacontainer(id)
            .observeOn(Schedulers.io())
    }

    override fun getLiveMediaContainers(userId: Long): Single<List<MediaContainer>> {
        // Requests a single live container of the user from offset 0, the first one by PRIORITY
        // order.
        return networkManager.requestMediaContainerList(1, 0, LiveStatus.LIVE.serializedName,
            userId = userId, orderType = OrderType.PRIORITY.name)
            .subscribeOn(ioThread())
            .processStream()
            .compose(NetworkErrorTransformer())
    }

    /**
     * Saves only the container row through its own database call, unlike saveMediaContainers,
     * which also writes channels, users, games, tags and join rows.
     */
    override fun saveMediaContainer(mediaContainer: MediaContainer): Completable {
        return databaseManager.saveMediaContainer(StreamStorageMapper.getDbMediaContainer(mediaContainer))
            .subscribeOn(Schedulers.io())
    }

    /**
     * Builds the DbStreamView and hands it straight to the database manager from the calling
     * thread, with no scheduler applied here.
     */
    override fun addStreamView(userId: Long, date: String) {
        DbStreamView().apply {
            this.userId = userId
            this.date = date
        }
            .run { databaseManager.saveStreamView(this) }
    }

    /**
     * Reads the next stored view for the user. Together with sendStreamView and removeStreamView,
     * this lets stored views be sent and then deleted by id.
     */
    override fun getNextStreamView(userId: Long): Single<StreamView> {
        return databaseManager.getNextStreamView(userId)
            .subscribeOn(ioThread())
            .map { StreamStorageMapper.getStreamView(it) }
    }

    override fun sendStreamView(streamId: Long, date: String): Completable {
        // ignoreElement drops the response value but keeps errors, so a failed send still ends
        // with an error the caller can react to.
        return networkManager.sendStreamView(streamId, date)
            .subscribeOn(ioThread())
            .compose(NetworkErrorTransformer())
            .ignoreElement()
    }

    override fun removeStreamView(id: Long) {
        // Runs on the calling thread, with no scheduler applied here.
        databaseManager.removeStreamView(id)
    }

    override fun notifyPromoOpened(serviceInfo: ServiceInfo): Completable {
        // The service id and uid are the ones that getPromos attaches to each promo container.
        return networkManager.notifyPromoOpened(serviceInfo.serviceId, serviceInfo.serviceUid)
            .subscribeOn(ioThread())
            .compose(NetworkErrorTransformer())
            .ignoreElement()
    }

    override fun maybeSendAfWatchEvent(period: AfStreamWatchPeriod, mcId: Long) {
        // StreamCache decides whether an event is sent for this period and container.
        cache.sendAfWatchEventIfNeeded(period, mcId)
    }

    // Maps the response to domain media containers and caches them in the database
    private fun Single<Response<List<MediaContainerDto>>>.processStream(
        channelIdToServiceInfo: Map<Long, ServiceInfo> = emptyMap()
    ): Single<List<MediaContainer>>
    = subscribeOn(ioThread())
        .map { response ->
            StreamStorageMapper.getMediaContainers(response.component1(), channelIdToServiceInfo)
        }
        .doOnSuccess { saveMediaContainers(it) }

    /**
     * receivedSize is carried over from the response rather than recomputed from the mapped list,
     * and only the list part is saved. The call sites already apply the same scheduler nearer the
     * source, and under RxJava the subscribeOn closest to the source decides the subscription
     * thread.
     */
    private fun Single<Response<ParsedList<MediaContainerDto>>>.processStreamParsedList(
        channelIdToServiceInfo: Map<Long, ServiceInfo> = emptyMap()
    ): Single<ParsedList<MediaContainer>>
    = subscribeOn(ioThread())
        .map { response ->
            val parsedList = response.component1()
            ParsedList(
                StreamStorageMapper.getMediaContainers(parsedList.list, channelIdToServiceInfo),
                parsedList.receivedSize
            )
        }
        .doOnSuccess { saveMediaContainers(it.list) }

    internal fun saveMediaContainers(mediaContainers: List<MediaContainer>) {
        // Runs on the thread that emits success, inside doOnSuccess on the network paths. Related
        // records are deduplicated with distinct, which relies on equals: two containers on the
        // same channel and profile give one channel row and one user row. The join lists keep
        // every pair the mapper produces. An empty list still calls the database manager, with
        // every list empty.
        mediaContainers.map { StreamStorageMapper.getDbMediaContainer(it) }
            .run {
                databaseManager.saveMediaContainers(
                    this,
                    channels = mediaContainers.map(MediaContainer::channel)
                        .distinct()
                        .map(ChannelStorageMapper::getDbChannel),
                    users = mediaContainers.map(MediaContainer::profile)
                        .distinct()
                        .map(UserStorageMapper::getDbUser),
                    games = mediaContainers.flatMap(MediaContainer::games)
                        .distinct()
                        .map(GameStorageMapper::getDbGame),
                    tags = mediaContainers.flatMap(MediaContainer::tags)
                        .distinct()
                        .map(TagStorageMapper::getDbTag),
                    mediaContainerToGames = mediaContainers.flatMap(StreamStorageMapper::getJoinMediaContainerWithGames),
                    mediaContainerToTags = mediaContainers.flatMap(StreamStorageMapper::getJoinMediaContainerWithTags)
                )
            }
    }

    /**
     * The sorting choice wins over the status: POPULAR gives "PRIORITY" and DATE gives null for
     * any status. With any other sorting type or null, LIVE gives "PRIORITY" and other statuses
     * give null, so a null-sorted archive request sends no order type.
     */
    private fun getOrderType(liveStatus: LiveStatus, sortingType: StreamSortingType?)
    : String? = when {
        sortingType == StreamSortingType.POPULAR -> OrderType.PRIORITY.name
        sortingType == StreamSortingType.DATE -> null
        liveStatus == LiveStatus.LIVE -> OrderType.PRIORITY.name
        else -> null
    }

    /**
     * The constant's name is the exact string sent as the order type.
     */
    enum class OrderType {
        PRIORITY
    }
}
