/*
 * Builds and holds the app's single Retrofit service and forwards every INetworkManager call to
 * the generated proxy. The OkHttp client adds device headers and the stored token to each request.
 * On the way back it saves the Date header as the server timestamp and a passed-captcha header for
 * later refreshes. A 401 goes to TokenAuthenticator, which refreshes tokens one at a time on a
 * shared thread and retries the request. invalidateApi rebuilds client, interceptors and proxy
 * together, and also hands the client to the socket.io defaults.
 */
package ru.synetix.mobile.storage.service.network

import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.moczul.ok2curl.CurlInterceptor
import com.moczul.ok2curl.logger.Loggable
import hu.akarnokd.rxjava3.retrofit.RxJava3CallAdapterFactory
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import io.socket.client.IO
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.Authenticator
import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import okhttp3.Route
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Url
import ru.synetix.mobile.App
import ru.synetix.mobile.domain.model.user.UserCoinsTransactions
import ru.synetix.mobile.storage.service.network.adapter.ChatItemTypeAdapter
import ru.synetix.mobile.storage.service.network.adapter.ListTypeAdapterFactory
import ru.synetix.mobile.storage.service.network.adapter.NotSerializeNullConverter
import ru.synetix.mobile.storage.service.network.adapter.ParsedListTypeAdapterFactory
import ru.synetix.mobile.storage.service.network.adapter.ProductBenefitTypeAdapter
import ru.synetix.mobile.storage.service.network.adapter.UserSettingTypeAdapter
import ru.synetix.mobile.storage.service.network.adapter.UserXpTransactionTypeAdapter
import ru.synetix.mobile.storage.service.network.dto.AgreementDto
import ru.synetix.mobile.storage.service.network.dto.AmazingStateDto
import ru.synetix.mobile.storage.service.network.dto.ChallengeDto
import ru.synetix.mobile.storage.service.network.dto.GameDto
import ru.synetix.mobile.storage.service.network.dto.GiftXpTransactionDto
import ru.synetix.mobile.storage.service.network.dto.MediaContainerDto
import ru.synetix.mobile.storage.service.network.dto.ProductBenefitDto
import ru.synetix.mobile.storage.service.network.dto.ProductDto
import ru.synetix.mobile.storage.service.network.dto.ProfileDto
import ru.synetix.mobile.storage.service.network.dto.StickerPackDto
import ru.synetix.mobile.storage.service.network.dto.TagDto
import ru.synetix.mobile.storage.service.network.dto.UpdatePasswordDto
import ru.synetix.mobile.storage.service.network.dto.UserXpDto
import ru.synetix.mobile.storage.service.network.dto.UserXpTransactionDto
import ru.synetix.mobile.storage.service.network.dto.ads.AdsBannerDto
import ru.synetix.mobile.storage.service.network.dto.broadcast.BroadcastUrlDto
import ru.synetix.mobile.storage.service.network.dto.channel.ChannelBlockDto
import ru.synetix.mobile.storage.service.network.dto.channel.ChannelDto
import ru.synetix.mobile.storage.service.network.dto.channel.ChannelLinkDto
import ru.synetix.mobile.storage.service.network.dto.chat.ChatDelaySettingsDto
import ru.synetix.mobile.storage.service.network.dto.chat.ChatDeleteMessageDto
import ru.synetix.mobile.storage.service.network.dto.chat.ChatSubmodeSettingsDto
import ru.synetix.mobile.storage.service.network.dto.clip.ClipCreateDataDto
import ru.synetix.mobile.storage.service.network.dto.clip.ClipDto
import ru.synetix.mobile.storage.service.network.dto.league.LeagueDto
import ru.synetix.mobile.storage.service.network.dto.league.LeagueHistoryStatsDto
import ru.synetix.mobile.storage.service.network.dto.league.LeagueLeaderboardDto
import ru.synetix.mobile.storage.service.network.dto.league.LeagueStageUserDto
import ru.synetix.mobile.storage.service.network.dto.league.channel_leagues.ChannelLeagueDto
import ru.synetix.mobile.storage.service.network.dto.league.leaderboard.LeagueBoostDto
import ru.synetix.mobile.storage.service.network.dto.league.leaderboard.LeagueInfoDto
import ru.synetix.mobile.storage.service.network.dto.league.leaderboard.LeagueMetaDto
import ru.synetix.mobile.storage.service.network.dto.oauth.SocialStateDto
import ru.synetix.mobile.storage.service.network.dto.response.ChatHistoryItem
import ru.synetix.mobile.storage.service.network.dto.response.ChatUsersResponse
import ru.synetix.mobile.storage.service.network.dto.response.GameSearchResponse
import ru.synetix.mobile.storage.service.network.dto.response.Response
import ru.synetix.mobile.storage.service.network.dto.response.ServiceResponse
import ru.synetix.mobile.storage.service.network.dto.response.SubscriptionResponse
import ru.synetix.mobile.storage.service.network.dto.response.TokenResponse
import ru.synetix.mobile.storage.service.network.dto.response.TokensResponse
import ru.synetix.mobile.storage.service.network.dto.response.UploadImageResponse
import ru.synetix.mobile.storage.service.network.dto.response.UserResponse
import ru.synetix.mobile.storage.service.network.dto.search.ChannelSearchResponse
import ru.synetix.mobile.storage.service.network.dto.search.GeneralSearchResponse
import ru.synetix.mobile.storage.service.network.dto.search.MediaContainerSearchResponse
import ru.synetix.mobile.storage.service.network.dto.stream.GiftDto
import ru.synetix.mobile.storage.service.network.dto.stream.UserSettingDto
import ru.synetix.mobile.storage.service.network.request.BuyBoostRequest
import ru.synetix.mobile.storage.service.network.request.EventRequest
import ru.synetix.mobile.storage.service.network.request.EventRequestWithData
import ru.synetix.mobile.storage.service.network.request.NewSettingsList
import ru.synetix.mobile.storage.service.network.request.RefreshTokenRequest
import ru.synetix.mobile.storage.service.network.request.StreamViewEventRequest
import ru.synetix.mobile.storage.service.network.request.SubscribeNotificationsRequest
import ru.synetix.mobile.storage.service.network.request.UpdateChannelAvatarRequest
import ru.synetix.mobile.storage.service.network.request.UploadImageRequest
import ru.synetix.mobile.storage.service.network.request.oauth.AssociationRequest
import ru.synetix.mobile.storage.service.network.request.oauth.CreateUserRequest
import ru.synetix.mobile.storage.service.network.request.oauth.SocialCodeRequest
import ru.synetix.mobile.storage.service.network.request.oauth.SocialTokenRequest
import ru.synetix.mobile.storage.service.preference.Preferences
import ru.synetix.mobile.storage.service.preference.clearMainPrefs
import ru.synetix.mobile.util.Environment
import ru.synetix.mobile.util.collection.ParsedList
import ru.synetix.mobile.util.extension.log
import ru.synetix.mobile.util.logger.Log

/**
 * Twenty-second connect limit. createHttpClient sets the read limit to the same 20 seconds as a
 * literal.
 */
private const val CONNECT_TIMEOUT_SECONDS = 20L
private const val HEADER_ACCEPT = "Accept"
private const val HEADER_APP_VERSION = "app-version"
private const val HEADER_AUTHORIZATION = "Authorization"
private const val HEADER_DEVICE_ID = "wudid"
private const val HEADER_DEVICE_IP = "device-ip"
private const val HEADER_DEVICE_NAME = "device-name"
private const val HEADER_DEVICE_OS = "os"
private const val HEADER_DEVICE_OS_VERSION = "os-version"
private const val HEADER_DEVICE_SCREEN = "device-screen"
private const val HEADER_DEVICE_TYPE = "device-type"
private const val HEADER_LOCALE = "locale"
private const val HEADER_NETWORK_TYPE = "network-type"
private const val HEADER_TIMEZONE = "timezone"

/**
 * Prefers Preferences.token as a Bearer credential and falls back to Preferences.accessToken with
 * the token scheme; for example, access token abc alone gives "token abc". header() replaces any
 * value already present, so applying this twice still leaves one header. With neither preference
 * set, the builder is returned as is, including any Authorization header it already had.
 * TokenAuthenticator.refreshToken later looks for the access token inside this header.
 */
internal fun Request.Builder.addAuthorizationHeader() = apply {
    Preferences.token.get()?.let { token ->
        header(HEADER_AUTHORIZATION, "Bearer $token")
    } ?: run {
        Preferences.accessToken.get()?.let { token ->
            header(HEADER_AUTHORIZATION, "token $token")
        }
    }
}

@Suppress("SpellCheckingInspection")
object NetworkManager : INetworkManager {

    /**
     * Retrofit-generated proxy. It is first assigned in init before any member can run, and each
     * invalidateApi replaces it whole.
     */
    private lateinit var networkManager: INetworkManager

    /**
     * Serialized because interceptors on different OkHttp threads push into it at the same time. A
     * plain PublishSubject must not receive concurrent onNext calls.
     */
    private val serverDateSubject = PublishSubject.create<String>().toSerialized()
    /**
     * Declared before init because invalidateApi reads it. Kotlin runs property initializers and
     * init blocks in source order, so moving this below init would give the converter a null Gson.
     * The one instance serves every Retrofit built later.
     */
    private val gson: Gson = createGson()

    /**
     * Runs on the first access to the object. It builds the API, then attaches the single
     * subscriber that stores server dates.
     */
    init {
        invalidateApi()

        // throttleFirst keeps the first date of each three-second window and drops the rest. For
        // example, ten responses within one second cause one Preferences write. An error reaching
        // onError ends the subscription, and later dates are no longer stored.
        serverDateSubject
            .throttleFirst(3, TimeUnit.SECONDS)
            .subscribeBy(
                onNext = { time -> Preferences.serverTimestamp.set(time) },
                onError = { error -> error.log() }
            )
    }

    /**
     * Builds a fresh client and service. Environment.host and the device data held by
     * AndroidInfoInterceptor are read only here, so a host change needs another call.
     */
    override fun invalidateApi() {
        // A new client means new interceptors and a new TokenAuthenticator each time. All the
        // authenticators still share one refresh executor.
        val client = createHttpClient()

        // socket.io clients created after this use the same OkHttp client, so their polling and
        // WebSocket handshakes pass the same interceptors.
        IO.setDefaultOkHttpCallFactory(client)
        IO.setDefaultOkHttpWebSocketFactory(client)

        // If Environment.host has a path, it must end with a slash, or baseUrl throws.
        // createWithScheduler subscribes every Rx call on Schedulers.io, so callers need no
        // subscribeOn for the request itself.
        val okhttpBuilder = Retrofit.Builder()
            .baseUrl(Environment.host)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(
                RxJava3CallAdapterFactory.createWithScheduler(
                    Schedulers.io()
                )
            )

        networkManager = okhttpBuilder.build().create(INetworkManager::class.java)
    }

    /**
     * Registration order matters here, because the Gson instance serves both request bodies and
     * every decoded response.
     */
    private fun createGson(): Gson {
        val builder = GsonBuilder()

        // Null fields are written as explicit JSON null instead of being left out of request
        // bodies.
        builder.serializeNulls()
        // registerTypeAdapter matches only the exact TYPE given, which may be a parameterized
        // type. The hierarchy adapters below also cover subclasses of the DTO class.
        builder.registerTypeAdapter(ChatItemTypeAdapter.TYPE, ChatItemTypeAdapter())
        builder.registerTypeAdapter(UserXpTransactionTypeAdapter.TYPE, UserXpTransactionTypeAdapter())
        builder.registerTypeHierarchyAdapter(UserSettingDto::class.java,
            UserSettingTypeAdapter()
        )
        builder.registerTypeHierarchyAdapter(ProductBenefitDto::class.java,
            ProductBenefitTypeAdapter()
        )
        // Gson tries later-registered factories first. ParsedListTypeAdapterFactory gets the first
        // chance at a type, then ListTypeAdapterFactory, then NotSerializeNullConverter, then the
        // exact-type adapters above. The two hierarchy adapters come after all of these.
        builder.registerTypeAdapterFactory(NotSerializeNullConverter())
        builder.registerTypeAdapterFactory(ListTypeAdapterFactory())
        builder.registerTypeAdapterFactory(ParsedListTypeAdapterFactory())

        return builder.create()
    }

    private fun createHttpClient(): OkHttpClient {
        // Application interceptors run in the order added on the way out and in reverse on the way
        // back. ServerDateInterceptor sees the final response, and the logger prints headers added
        // by the interceptors before it. A 401 goes to the authenticator, whose retry is issued by
        // OkHttp's follow-up step below these interceptors, so it must set Authorization itself.
        // The pool keeps up to 12 idle connections, each closed after 30 idle seconds.
        val okHttpBuilder = OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .authenticator(TokenAuthenticator())
            .addInterceptor(ServerDateInterceptor())
            .addInterceptor(AndroidInfoInterceptor())
            .addInterceptor(AuthorizationInterceptor())
            .addInterceptor(CaptchaInterceptor())
            .addInterceptor(createHttpLoggingInterceptor())
            .connectionPool(ConnectionPool(12, 30, TimeUnit.SECONDS))

        // Dev builds only. ok2curl logs each request as a curl command at verbose level. Stetho
        // and Chucker are network interceptors, so they see each request as actually sent,
        // including redirects and retries.
        if (Environment.isDevBuild) {
            okHttpBuilder.addInterceptor(CurlInterceptor(object : Loggable {
                override fun log(message: String) {
                    android.util.Log.v("Ok2Curl", message)
                }
            }))
            okHttpBuilder.addNetworkInterceptor(StethoInterceptor())
            okHttpBuilder.addNetworkInterceptor(ChuckerInterceptor(App.context))
        }

        return okHttpBuilder.build()
    }

    private fun createHttpLoggingInterceptor(): HttpLoggingInterceptor {
        // Headers and bodies are logged only in dev builds. Level.NONE passes calls through
        // without logging.
        val loadingInterceptor =
            HttpLoggingInterceptor().setLevel(if (Environment.isDevBuild) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE)
        return loadingInterceptor
    }

    override fun requestStickerPacks(
        streamerId: Long,
        offset: Int,
        limit: Int
    ): Single<Response<List<StickerPackDto>>> {
        return networkManager.requestStickerPacks(streamerId, offset, limit)
    }

    override fun requestChatToken(): Single<TokenResponse> {
        return networkManager.requestChatToken()
    }

    override fun setStreamSubmodeSettings(
        streamId: Long,
        settingsDto: ChatSubmodeSettingsDto
    ): Completable {
        return networkManager.setStreamSubmodeSettings(streamId, settingsDto)
    }

    override fun setStreamDelaySettings(
        streamId: Long,
        settingsDto: ChatDelaySettingsDto
    ): Completable {
        return networkManager.setStreamDelaySettings(streamId, settingsDto)
    }

    override fun deleteMessage(streamId: Long, deleteMessageDto: ChatDeleteMessageDto): Completable {
        return networkManager.deleteMessage(streamId, deleteMessageDto)
    }

    override fun requestRegistrationUser(
        reCaptchaToken: String,
        login: String,
        email: String,
        password: String
    ): Single<ResponseBody> {
        return networkManager.requestRegistrationUser(reCaptchaToken, login, email, password)
    }

    override fun requestRegistrationUserCaptchaPassed(
        captchaSavedToken: String,
        login: String,
        email: String,
        password: String
    ): Single<ResponseBody> {
        return networkManager.requestRegistrationUserCaptchaPassed(
            captchaSavedToken,
            login,
            email,
            password
        )
    }

    override fun requestResendActivation(gCaptchaToken: String): Completable {
        return networkManager.requestResendActivation(gCaptchaToken)
    }

    override fun requestResendActivationWithCaptchaToken(captchaSavedToken: String): Completable {
        return networkManager.requestResendActivationWithCaptchaToken(captchaSavedToken)
    }

    override fun requestTokens(
        captcha: String,
        username: String,
        password: String
    ): Single<Response<TokensResponse>> {
        return networkManager.requestTokens(captcha, username, password)
    }

    override fun requestTokenCaptchaPassed(
        captchaSavedToken: String,
        username: String,
        password: String
    ): Single<Response<TokensResponse>> {
        return networkManager.requestTokenCaptchaPassed(captchaSavedToken, username, password)
    }

    override fun requestUser(): Single<UserResponse> {
        return networkManager.requestUser()
    }

    override fun updateUser(
        username: String,
        description: String
    ): Single<UserResponse> {
        return networkManager.updateUser(username, description)
    }

    override fun setAgreement(dto: AgreementDto): Completable {
        return networkManager.setAgreement(dto)
    }

    override fun updatePassword(dto: UpdatePasswordDto): Single<TokenResponse> {
        return networkManager.updatePassword(dto)
    }

    override fun requestUser(userId: Long): Single<UserResponse> {
        return networkManager.requestUser(userId)
    }

    override fun requestFollowedChannels(
        limit: Int,
        offset: Int
    ): Single<Response<List<ChannelDto>>> {
        return networkManager.requestFollowedChannels(limit, offset)
    }

    override fun requestFollowedChannels(
        userId: Long,
        limit: Int,
        offset: Int
    ): Single<Response<List<ChannelDto>>> {
        return networkManager.requestFollowedChannels(userId, limit, offset)
    }

    override fun requestXp(): Single<Response<UserXpDto>> {
        return networkManager.requestXp()
    }

    override fun requestXpTransactions(
        offset: Int,
        limit: Int
    ): Single<Response<List<UserXpTransactionDto>>> {
        return networkManager.requestXpTransactions(offset, limit)
    }

    override fun requestCoinsTransactions(
        offset: Int,
        limit: Int
    ): Single<Response<List<UserCoinsTransactions>>> {
        return networkManager.requestCoinsTransactions(offset, limit)
    }

    override fun requestGiftsXpTransactions(
        offset: Int,
        limit: Int,
        type: String
    ): Single<Response<List<GiftXpTransactionDto>>> {
        return networkManager.requestGiftsXpTransactions(offset, limit, type)
    }

    override fun requestRestorePassword(
        reCaptchaToken: String,
        username: String
    ): Single<ResponseBody> {
        return networkManager.requestRestorePassword(reCaptchaToken, username)
    }

    override fun requestRecoveryToken(
        reCaptchaToken: String,
        hash: String
    ): Single<TokenResponse> {
        return networkManager.requestRecoveryToken(reCaptchaToken, hash)
    }

    override fun requestRecoveryTokenCaptchaPassed(
        captchaToken: String,
        hash: String
    ): Single<TokenResponse> {
        return networkManager.requestRecoveryTokenCaptchaPassed(captchaToken, hash)
    }

    override fun requestRestorePasswordCaptchaPassed(
        captchaSavedToken: String,
        username: String
    ): Single<ResponseBody> {
        return networkManager.requestRestorePasswordCaptchaPassed(captchaSavedToken, username)
    }

    override fun requestMediaContainer(id: Long): Single<Response<MediaContainerDto>> {
        return networkManager.requestMediaContainer(id)
    }

    override fun requestMediaContainerList(
        limit: Int,
        offset: Int,
        status: String?,
        channelId: List<Long>?,
        userId: Long?,
        gameId: Long?,
        orderType: String?,
        followedBy: Long?,
        longerThan: Int?,
        tags: List<Long>?
    ): Single<Response<List<MediaContainerDto>>> {
        return networkManager.requestMediaContainerList(
            limit,
            offset,
            status,
            channelId,
            userId,
            gameId,
            orderType,
            followedBy,
            longerThan,
            tags
        )
    }

    /**
     * Same filters as requestMediaContainerList, but the body is decoded as a ParsedList, the type
     * ParsedListTypeAdapterFactory in createGson handles.
     */
    override fun requestMediaContainerParsedList(
        limit: Int,
        offset: Int,
        status: String?,
        channelId: List<Long>?,
        userId: Long?,
        gameId: Long?,
        orderType: String?,
        followedBy: Long?,
        longerThan: Int?,
        tags: List<Long>?
    ): Single<Response<ParsedList<MediaContainerDto>>> {
        return networkManager.requestMediaContainerParsedList(
            limit,
            offset,
            status,
            channelId,
            userId,
            gameId,
            orderType,
            followedBy,
            longerThan,
            tags
        )
    }

    override fun requestCurrentMediaContainers(): Single<Response<MediaContainerDto>> {
        return networkManager.requestCurrentMediaContainers()
    }

    override fun requestCarouselMC(limit: Int): Single<Response<List<MediaContainerDto>>> {
        return networkManager.requestCarouselMC(limit)
    }

    override fun requestOnlineMC(
        offset: Int,
        limit: Int
    ): Single<Response<ParsedList<MediaContainerDto>>> {
        return networkManager.requestOnlineMC(offset, limit)
    }

    override fun requestRecordsMC(
        offset: Int,
        limit: Int
    ): Single<Response<List<MediaContainerDto>>> {
        return networkManager.requestRecordsMC(offset, limit)
    }

    override fun deleteMediacontainer(id: Long): Completable {
        return networkManager.deleteMediacontainer(id)
    }

    override fun requestStreamMessages(
        streamId: Long,
        offset: Int,
        limit: Int,
        startDate: String?
    ): Single<Response<List<ChatHistoryItem>>> {
        return networkManager.requestStreamMessages(streamId, offset, limit, startDate)
    }

    override fun requestChatUsers(
        streamId: Long,
        offset: Int,
        limit: Int,
        chatUserType: String
    ): Single<ChatUsersResponse> {
        return networkManager.requestChatUsers(streamId, offset, limit, chatUserType)
    }

    override fun requestChannel(channelId: Long): Single<Response<ChannelDto>> {
        return networkManager.requestChannel(channelId)
    }

    override fun requestCurrentChannel(): Single<Response<List<ChannelDto>>> {
        return networkManager.requestCurrentChannel()
    }

    override fun createChannel(
        channelName: String,
        channelDescription: String,
        donationUrl: String?
    ): Single<ChannelDto> {
        return networkManager.createChannel(channelName, channelDescription, donationUrl)
    }

    override fun updateChannel(
        channelId: Long,
        channelName: String,
        description: String,
        descriptionEnabled: Boolean?
    ): Single<Response<ChannelDto>> {
        return networkManager.updateChannel(channelId, channelName, description, descriptionEnabled)
    }

    override fun requestFollowChannel(channelId: Long): Single<ResponseBody> {
        return networkManager.requestFollowChannel(channelId)
    }

    override fun requestUnfollowChannel(channelId: Long): Single<ResponseBody> {
        return networkManager.requestUnfollowChannel(channelId)
    }

    override fun requestFollowerList(
        channelId: Long,
        limit: Int,
        offset: Int
    ): Single<Response<List<ProfileDto>>> {
        return networkManager.requestFollowerList(channelId, limit, offset)
    }

    override fun requestChannelLinkList(channelId: Long): Single<Response<List<ChannelLinkDto>>> {
        return networkManager.requestChannelLinkList(channelId)
    }

    override fun addChannelLink(
        channelId: Long,
        link: String
    ): Single<Response<ChannelLinkDto>> {
        return networkManager.addChannelLink(channelId, link)
    }

    override fun deleteChannelLink(channelId: Long, linkId: Long): Single<ResponseBody> {
        return networkManager.deleteChannelLink(channelId, linkId)
    }

    override fun requestAmazing(channelId: Long): Single<Response<AmazingStateDto>> {
        return networkManager.requestAmazing(channelId)
    }

    override fun requestAmazingAvailability(channelId: Long): Single<Response<AmazingStateDto>> {
        return networkManager.requestAmazingAvailability(channelId)
    }

    override fun getBroadcastData(): Single<Response<BroadcastUrlDto>> {
        return networkManager.getBroadcastData()
    }

    override fun banUser(
        channelId: Long,
        userId: Long,
        streamId: Long
    ): Single<ResponseBody> {
        return networkManager.banUser(channelId, userId, streamId)
    }

    override fun unbanUser(channelId: Long, userId: Long): Single<ResponseBody> {
        return networkManager.unbanUser(channelId, userId)
    }

    override fun addModerator(channelId: Long, userId: Long): Single<ResponseBody> {
        return networkManager.addModerator(channelId, userId)
    }

    override fun removeModerator(channelId: Long, userId: Long): Single<ResponseBody> {
        return networkManager.removeModerator(channelId, userId)
    }

    override fun requestMCSearch(
        query: String,
        status: String,
        offset: Int,
        limit: Int
    ): Single<MediaContainerSearchResponse> {
        return networkManager.requestMCSearch(query, status, offset, limit)
    }

    override fun requestChannelSearch(
        query: String,
        offset: Int,
        limit: Int
    ): Single<ChannelSearchResponse> {
        return networkManager.requestChannelSearch(query, offset, limit)
    }

    override fun requestGeneralSearch(
        query: String,
        offset: Int,
        limit: Int
    ): Single<GeneralSearchResponse> {
        return networkManager.requestGeneralSearch(query, offset, limit)
    }

    override fun requestGames(limit: Int, offset: Int): Single<Response<List<GameDto>>> {
        return networkManager.requestGames(limit, offset)
    }

    override fun requestGame(id: Long): Single<Response<GameDto>> {
        return networkManager.requestGame(id)
    }

    /**
     * Returns the whole retrofit2.Response rather than only the body, so the caller can read
     * status and headers.
     */
    override fun downloadFile(@Url url: String): Single<retrofit2.Response<ResponseBody>> {
        return networkManager.downloadFile(url)
    }

    override fun requestLeague(leagueCode: String): Single<Response<LeagueDto>> {
        return networkManager.requestLeague(leagueCode)
    }

    override fun requestLeagueLeaderboard(
        leagueCode: String,
        offset: Int,
        limit: Int,
        division: Int?,
        stageId: Int?
    ): Single<Response<LeagueLeaderboardDto>> {
        return networkManager.requestLeagueLeaderboard(leagueCode, offset, limit, division, stageId)
    }

    override fun sendStreamView(id: Long, date: String): Single<ResponseBody> {
        return networkManager.sendStreamView(id, date)
    }

    override fun requestLeagueChannelStats(
        leagueCode: String,
        stagePath: String,
        channelId: Long
    ): Single<Response<LeagueInfoDto<LeagueMetaDto>>> {
        return networkManager.requestLeagueChannelStats(leagueCode, stagePath, channelId)
    }

    override fun getLeagueStageUser(
        leagueCode: String,
        userId: Long,
        stageId: Int?
    ): Single<Response<LeagueStageUserDto>> {
        return networkManager.getLeagueStageUser(leagueCode, userId, stageId)
    }

    override fun getCurrentUserLeagues(): Single<Response<List<ChannelLeagueDto>>> {
        return networkManager.getCurrentUserLeagues()
    }

    override fun joinLeague(leagueCode: String): Single<ResponseBody> {
        return networkManager.joinLeague(leagueCode)
    }

    override fun getLeagueBoostInfo(): Single<Response<List<ProductDto>>> {
        return networkManager.getLeagueBoostInfo()
    }

    override fun buyLeagueBoost(request: BuyBoostRequest): Single<Response<LeagueBoostDto>> {
        return networkManager.buyLeagueBoost(request)
    }

    override fun getPromos(): Single<Response<List<ServiceResponse<ChannelDto>>>> {
        return networkManager.getPromos()
    }

    override fun notifyPromoOpened(serviceId: Long, serviceUid: String): Single<ResponseBody> {
        return networkManager.notifyPromoOpened(serviceId, serviceUid)
    }

    override fun getWasdTeamRolesIds(jsonFIleUrl: String): Single<Set<Long>> {
        return networkManager.getWasdTeamRolesIds(jsonFIleUrl)
    }

    override fun banChannel(channelId: Long, reason: String): Single<ResponseBody> {
        return networkManager.banChannel(channelId, reason)
    }

    override fun sendEvent(body: EventRequest): Single<Response<Long>> {
        return networkManager.sendEvent(body)
    }

    override fun sendEvent(body: EventRequestWithData): Single<Response<Long>> {
        return networkManager.sendEvent(body)
    }

    override fun streamViewedEvent(body: StreamViewEventRequest): Single<Response<Long>> {
        return networkManager.streamViewedEvent(body)
    }

    override fun exitLeague(leagueCode: String): Single<ResponseBody> {
        return networkManager.exitLeague(leagueCode)
    }

    override fun getChannelSettings(channelId: Long): Single<Response<List<UserSettingDto>>> {
        return networkManager.getChannelSettings(channelId)
    }

    override fun getProfileSettings(): Single<Response<List<UserSettingDto>>> {
        return networkManager.getProfileSettings()
    }

    override fun saveChannelSettings(
        request: NewSettingsList,
        channelId: Long
    ): Single<Response<List<UserSettingDto>>> {
        return networkManager.saveChannelSettings(request, channelId)
    }

    override fun saveProfileSettings(request: NewSettingsList): Single<Response<List<UserSettingDto>>> {
        return networkManager.saveProfileSettings(request)
    }

    /**
     * Suspend members return the body directly and skip the RxJava call adapter. They are not
     * moved to Schedulers.io and report failures by throwing.
     */
    override suspend fun requestGamesByQueryAsync(
        query: String,
        limit: Int,
        offset: Int
    ): Response<GameSearchResponse> {
        return networkManager.requestGamesByQueryAsync(query, limit, offset)
    }

    override fun requestAdminToken(email: String): Single<TokenResponse> {
        return networkManager.requestAdminToken(email)
    }

    override suspend fun getNotificationAsync(): Response<String> {
        return networkManager.getNotificationAsync()
    }

    override suspend fun getChallengesAsync(channelId: Long): Response<List<ChallengeDto>> {
        return networkManager.getChallengesAsync(channelId)
    }

    override suspend fun acceptChallengeAsync(challengeId: String): Response<ChallengeDto> {
        return networkManager.acceptChallengeAsync(challengeId)
    }

    /**
     * The only nullable result in this object, so a reply without a body yields null instead of
     * failing.
     */
    override suspend fun declineChallengeBeforeStartAsync(challengeId: String): ResponseBody? {
        return networkManager.declineChallengeBeforeStartAsync(challengeId)
    }

    override suspend fun completeChallengeAsync(challengeId: String): Response<ChallengeDto> {
        return networkManager.completeChallengeAsync(challengeId)
    }

    override suspend fun declineChallengeAfterStartAsync(challengeId: String): Response<ChallengeDto> {
        return networkManager.declineChallengeAfterStartAsync(challengeId)
    }

    override suspend fun approveChallengeAsync(challengeId: String): Response<ChallengeDto> {
        return networkManager.approveChallengeAsync(challengeId)
    }

    override suspend fun rejectChallengeAsync(challengeId: String): Response<ChallengeDto> {
        return networkManager.rejectChallengeAsync(challengeId)
    }

    override suspend fun getStageHistoryAsync(
        leagueCode: String,
        channelId: Long,
        limit: Int,
        offset: Int,
        from: Long,
        to: Long
    ): Response<List<LeagueHistoryStatsDto>> {
        return networkManager.getStageHistoryAsync(
            leagueCode,
            channelId,
            limit,
            offset,
            from,
            to
        )
    }

    override fun getChannelByAlias(channelName: String): Single<Response<ChannelDto>> {
        return networkManager.getChannelByAlias(channelName)
    }

    override fun requestStreamPins(streamId: Long): Single<Response<List<ChatHistoryItem>>> {
        return networkManager.requestStreamPins(streamId)
    }

    override fun getCurrentUserSubscriptions(
        limit: Int,
        offset: Int
    ): Single<Response<List<SubscriptionResponse>>> {
        return networkManager.getCurrentUserSubscriptions(limit, offset)
    }

    override fun getSellingSubscriptions(sellerId: Long): Single<Response<List<ProductDto>>> {
        return networkManager.getSellingSubscriptions(sellerId)
    }

    override fun getStickerpack(stickerpackId: Long): Single<Response<StickerPackDto>> {
        return networkManager.getStickerpack(stickerpackId)
    }

    override fun getSubscribers(
        channelId: Long,
        limit: Int,
        offset: Int
    ): Single<Response<List<SubscriptionResponse>>> {
        return networkManager.getSubscribers(channelId, limit, offset)
    }

    /**
     * TokenAuthenticator calls this from its refresh thread and blocks on it. The refresh path is
     * listed in checkWhiteList, so a 401 here does not queue another refresh.
     */
    override fun requestRefreshTokens(
        captchaToken: String,
        refreshTokenRequest: RefreshTokenRequest
    ): Single<Response<TokensResponse>> {
        return networkManager.requestRefreshTokens(captchaToken, refreshTokenRequest)
    }

    override fun sendFCMToken(
        token: String,
        isActive: Boolean
    ): Single<ResponseBody> {
        return networkManager.sendFCMToken(token, isActive)
    }

    override fun getNotificationSettings(): Single<Response<List<UserSettingDto>>> {
        return networkManager.getNotificationSettings()
    }

    override fun saveNotificationSettings(request: NewSettingsList): Single<ResponseBody> {
        return networkManager.saveNotificationSettings(request)
    }

    override fun notifyPushOpen(unsubscribeCrypt: String): Single<ResponseBody> {
        return networkManager.notifyPushOpen(unsubscribeCrypt)
    }

    override fun getSocialState(socialId: String): Single<Response<SocialStateDto>> {
        return networkManager.getSocialState(socialId)
    }

    override fun checkAnswerFromSocialByToken(socialTokenRequest: SocialTokenRequest): Single<Response<TokensResponse>> {
        return networkManager.checkAnswerFromSocialByToken(socialTokenRequest)
    }

    override fun checkAnswerFromSocialByCode(socialCodeRequest: SocialCodeRequest): Single<Response<TokensResponse>> {
        return networkManager.checkAnswerFromSocialByCode(socialCodeRequest)
    }

    override fun createAssociation(
        associationRequest: AssociationRequest,
        state: String
    ): Single<Response<TokensResponse>> {
        return networkManager.createAssociation(associationRequest, state)
    }

    override fun createUser(createUserRequest: CreateUserRequest): Single<Response<TokensResponse>> {
        return networkManager.createUser(createUserRequest)
    }

    override fun uploadImage(request: UploadImageRequest): Single<UploadImageResponse> {
        return networkManager.uploadImage(request)
    }

    override fun updateChannelAvatar(
        channelId: Long,
        request: UpdateChannelAvatarRequest
    ): Single<Response<ChannelDto>> {
        return networkManager.updateChannelAvatar(channelId, request)
    }

    override fun getClipCreateData(mcId: Long): Single<Response<ClipCreateDataDto>> {
        return networkManager.getClipCreateData(mcId)
    }

    override fun getClips(
        channelId: Long,
        offset: Int,
        limit: Int
    ): Single<Response<ParsedList<ClipDto>>> {
        return networkManager.getClips(channelId, offset, limit)
    }

    override fun getClip(clipId: Long): Single<Response<ClipDto>> {
        return networkManager.getClip(clipId)
    }

    override fun deleteClip(clipId: Long): Single<ResponseBody> {
        return networkManager.deleteClip(clipId)
    }

    override fun createClip(
        duration: Long,
        start: Long,
        mcId: Long,
        title: String
    ): Single<Response<ClipDto>> {
        return networkManager.createClip(duration, start, mcId, title)
    }

    override fun subscribeOnNotifications(@Body request: SubscribeNotificationsRequest): Single<ResponseBody> {
        return networkManager.subscribeOnNotifications(request)
    }

    override fun getAdsBanners(): Single<List<AdsBannerDto>> {
        return networkManager.getAdsBanners()
    }

    override fun getChannelBlocks(channelId: Long): Single<Response<List<ChannelBlockDto>>> {
        return networkManager.getChannelBlocks(channelId)
    }

    override fun addCustomChannelBlock(
        channelId: Long,
        block: ChannelBlockDto
    ): Single<Response<ChannelBlockDto>> {
        return networkManager.addCustomChannelBlock(channelId, block)
    }

    override fun updateCustomChannelBlock(
        channelId: Long,
        block: ChannelBlockDto
    ): Single<Response<ChannelBlockDto>> {
        return networkManager.updateCustomChannelBlock(channelId, block)
    }

    override fun getTags(
        limit: Int,
        offset: Int,
        orderType: String?,
        name: String?
    ): Single<Response<List<TagDto>>> {
        return networkManager.getTags(limit, offset, orderType, name)
    }

    override fun deleteChannelBlock(channelId: Long, blockId: Long): Single<ResponseBody> {
        return networkManager.deleteChannelBlock(channelId, blockId)
    }

    override fun getGifts(mcId: Long): Single<Response<List<GiftDto>>> {
        return networkManager.getGifts(mcId)
    }

    override fun buyGiftGroup(
        code: String,
        priceId: Long,
        amount: Int,
        streamId: Long,
        channelId: Long,
    ): Single<Response<GiftDto>> {
        return networkManager.buyGiftGroup(
            code,
            priceId,
            amount,
            streamId,
            channelId,
        )
    }

    /**
     * Copies each response's Date header into serverDateSubject. init's throttled subscriber
     * stores it in Preferences.serverTimestamp as the raw header string.
     */
    private class ServerDateInterceptor : Interceptor {

        override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
            val response = chain.proceed(chain.request())
            val dateString = response.header("date")

            // A response without a Date header leaves the stored timestamp unchanged.
            if (dateString != null) {
                serverDateSubject.onNext(dateString)
            }

            return response
        }
    }

    /**
     * Adds the same device headers to every request. The field values are captured once per
     * instance, while App.androidId, the OS release and the device name are read on every call.
     */
    private class AndroidInfoInterceptor : Interceptor {

        /**
         * Kotlin's infix and binds tighter than >=, so this is (screenLayout and SIZE_MASK) >=
         * SIZE_LARGE. Large and xlarge screens count as tablets; normal and small count as phones.
         */
        private val isTablet: Boolean =
            App.context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE
        /**
         * Short, non-daylight name of the default zone. A zone without an abbreviation gives a GMT
         * offset form such as GMT+03:00.
         */
        private val timezone: String =
            TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)
        /**
         * Locale.toString form, such as en_US.
         */
        private val locale: String = Locale.getDefault().toString()
        /**
         * System navigation bar height in pixels, found by its platform resource name. It is added
         * to the display height in device-screen.
         */
        private val navBarHeight: Int = App.context.resources.getDimensionPixelSize(
            App.context.resources
                .getIdentifier("navigation_bar_height", "dimen", "android")
        )
        private val width = App.context.resources.displayMetrics.widthPixels
        private val height = App.context.resources.displayMetrics.heightPixels
        /**
         * Both values come from the helpers below, which return "-" when nothing usable is found.
         */
        private val ip = getLocalIpAddress()
        private val connectionType = getNetworkType()

        override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
            // header() overwrites any same-named header the caller set, so these values always
            // win. device-screen joins width with height plus nav bar: 1080, 2200 and 140 give
            // "1080 x 2340".
            val builder = chain.request().newBuilder()
                .header("wudid", App.androidId)
                .header("device-ip", ip)
                .header("os", "Android")
                .header("os-version", Build.VERSION.RELEASE)
                .header("app-version", "1.22.0")
                .header("locale", locale)
                .header("timezone", timezone)
                .header("device-name", getDeviceName())
                .header("device-type", if (isTablet) "tablet" else "phone")
                .header("device-screen", "$width x ${height + navBarHeight}")
                .header("network-type", connectionType)

            return chain.proceed(builder.build())
        }

        /**
         * Walks interfaces and their addresses in enumeration order and returns the first IPv4
         * address that is not loopback. IPv6 addresses are skipped even when no IPv4 one exists.
         */
        private fun getLocalIpAddress(): String {
            try {
                val interfaces = NetworkInterface.getNetworkInterfaces()
                while (interfaces.hasMoreElements()) {
                    val networkInterface = interfaces.nextElement()
                    val addresses = networkInterface.inetAddresses
                    while (addresses.hasMoreElements()) {
                        val address = addresses.nextElement()
                        if (!address.isLoopbackAddress && address is Inet4Address) {
                            return address.hostAddress
                        }
                    }
                }
            } catch (exception: SocketException) {
                // Do nothing
            }

            return "-"
        }

        /**
         * The active network as ConnectivityManager tells it at once (as ExoPlayer's former
         * Util.getNetworkType read it). Any value not listed below, or no connection, is sent as "-".
         */
        @Suppress("DEPRECATION")
        private fun getNetworkType(): String {
            val network = (App.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
            // No active network, or one not yet connected, gives "-" before any type check.
            if (network == null || !network.isConnected) return "-"
            return when (network.type) {
                ConnectivityManager.TYPE_WIFI -> "WIFI"
                ConnectivityManager.TYPE_WIMAX -> "4G"
                // For mobile types the radio subtype decides the generation. For example, EDGE
                // gives 2G, HSPAP gives 3G, LTE gives 4G and NR gives 5G.
                ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_MOBILE_DUN, ConnectivityManager.TYPE_MOBILE_HIPRI -> when (network.subtype) {
                    TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE -> "2G"
                    TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_EVDO_0,
                    TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_HSDPA,
                    TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_IDEN,
                    TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP,
                    TelephonyManager.NETWORK_TYPE_TD_SCDMA -> "3G"
                    TelephonyManager.NETWORK_TYPE_LTE -> "4G"
                    TelephonyManager.NETWORK_TYPE_NR -> "5G"
                    // IWLAN is cellular service carried over Wi-Fi, so it is reported as WIFI.
                    TelephonyManager.NETWORK_TYPE_IWLAN -> "WIFI"
                    else -> "-"
                }
                else -> "-"
            }
        }

        private fun getDeviceName(): String {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            // Avoids repeating the brand when the model already starts with it, compared without
            // regard to case. Manufacturer Foo with model foo X1 gives "foo X1"; with model X1 it
            // gives "Foo X1".
            return if (model.lowercase(Locale.getDefault())
                    .startsWith(manufacturer.lowercase(Locale.getDefault()))
            ) {
                model
            } else {
                "$manufacturer $model"
            }
        }
    }

    /**
     * Handles 401 responses for the client. It skips paths that must not trigger a refresh, runs
     * the refresh on one shared thread, and returns the failed request with a fresh Authorization
     * header, or null to hand the 401 to the caller. The thread of the failed call blocks until
     * the refresh finishes.
     */
    class TokenAuthenticator : Authenticator {

        private val refreshTokenExecutor = sharedRefreshTokenExecutor

        private companion object {
            /**
             * Lives in the companion, so every authenticator built by invalidateApi queues on the
             * same single thread. Concurrent 401s are therefore refreshed strictly one after
             * another.
             */
            val sharedRefreshTokenExecutor = Executors.newSingleThreadExecutor()
        }

        override fun authenticate(
            route: Route?,
            response: okhttp3.Response
        ): Request? {
            // Returning null makes OkHttp deliver the 401 as the call's response.
            if (checkWhiteList(response)) return null

            // Runs refreshToken on the shared thread and waits for its Boolean. get() rethrows any
            // exception from the task wrapped in an ExecutionException.
            val refreshed = refreshTokenExecutor.submit<Boolean> {
                val ok = refreshToken(response)
                if (!ok) {
                    // The failure is logged as a TokensWereNotRefreshed, and clearMainPrefs runs
                    // before the retry request is built.
                    TokensWereNotRefreshed().log()
                    clearMainPrefs()
                }
                ok
            }.get() // synchronize with submitted task
            // After a failed refresh the call is retried once without a token (a guest call); a
            // 401 on a call that already went without a token is handed to the caller.
            if (!refreshed && response.request.header(HEADER_AUTHORIZATION) == null) return null

            // newBuilder copies the failed request, including the headers the interceptors added,
            // because the retry does not pass through them again.
            val builder = response.request.newBuilder()

            return builder.addAuthorizationHeader().build()
        }

        fun checkWhiteList(response: okhttp3.Response): Boolean {
            // These paths end in the 401 itself. A 401 from the refresh endpoint also calls
            // clearMainPrefs. Without that entry, the refresh call's own 401 would submit a second
            // task to the single refresh thread, which is itself blocked waiting on that call. The
            // literals equal Endpoint.REFRESH_TOKEN and Endpoint.CREATE_ASSOCIATION and must
            // change with them.
            return when (response.request.url.encodedPath) {
                "/api/v2/auth/refresh" -> {
                    clearMainPrefs()
                    true
                }
                "/api/v2/social/credentials" -> true
                else -> false
            }
        }

        /**
         * Returns true when the request may be retried with the stored credentials and false when
         * the session cannot be recovered. A missing refresh, captcha or access token gives false
         * before any request is made.
         */
        fun refreshToken(response: okhttp3.Response): Boolean {
            val refreshTokenPref = Preferences.refreshToken
            val refreshToken = refreshTokenPref.get() ?: return false
            val captchaToken = Preferences.captchaToken.get() ?: return false
            val accessToken = Preferences.accessToken.get() ?: return false
            val url = response.request.url.toString()
            Log.crashlytics(
                Log.CrashlyticsTag.REFRESH_TOKEN,
                "$url Check for refresh. \n" +
                    "request headers: ${response.request.headers.names()}"
            )

            // A refresh is sent only when the failed request carried the current access token.
            // Suppose two calls fail with token A: the first refreshes and stores B. The second
            // then finds "token A" without B, skips the network and returns true, so authenticate
            // retries it with B. A request without an Authorization header also gets true.
            response.request.header("Authorization")?.let { authorizationHeader ->
                if (authorizationHeader.contains(accessToken)) {
                    Log.crashlytics(Log.CrashlyticsTag.REFRESH_TOKEN, "$url Refresh started")
                    // Waits on the refresh thread for the call. The call goes through this same
                    // client and its interceptors on Schedulers.io.
                    val tokensResponse: Response<TokensResponse> =
                        requestRefreshTokens(
                            captchaToken,
                            RefreshTokenRequest(refreshToken)
                        )
                            .onErrorReturn { error ->
                                Log.crashlytics(Log.CrashlyticsTag.REFRESH_TOKEN, "$url Refresh failed: ${error.message}")
                                // Any failure becomes a result with two empty tokens, which the
                                // checks below treat as missing.
                                Response(TokensResponse("", ""))
                            }
                            .blockingGet()
                    val newAccessToken: String? = tokensResponse.result.accessToken
                        .takeIf { it.isNotEmpty() }
                    val newRefreshToken: String? = tokensResponse.result.refreshToken
                        .takeIf { it.isNotEmpty() }
                    Log.crashlytics(Log.CrashlyticsTag.REFRESH_TOKEN, "$url New tokens received. Access: ${newAccessToken != null}, refresh: ${newRefreshToken != null}")

                    // Both new tokens must be non-empty; one empty token counts as failure. On
                    // success the refresh and access tokens are stored and isLogin is set, so
                    // addAuthorizationHeader can read the new access token for the retry.
                    return if (newAccessToken != null && newRefreshToken != null) {
                        Preferences.refreshToken.set(newRefreshToken)
                        Preferences.accessToken.set(newAccessToken)
                        Preferences.isLogin.set(true)
                        true
                    } else {
                        false
                    }
                }
            }
            return true
        }
    }

    /**
     * Only passed to log when a refresh fails; never thrown.
     */
    private class TokensWereNotRefreshed : Exception()

    /**
     * Puts the stored token on every request before it is sent; see addAuthorizationHeader.
     */
    private class AuthorizationInterceptor : Interceptor {

        /**
         * Runs for each new call, so a token stored by a refresh is used by the next request.
         * Retries built by TokenAuthenticator do not pass through here.
         */
        override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
            return chain.proceed(chain.request().newBuilder().addAuthorizationHeader().build())
        }
    }

    /**
     * Saves the x-captcha-passed-token response header into Preferences.captchaToken, which
     * refreshToken requires. A response without the header leaves the stored value as it was, and
     * each new value replaces the old one.
     */
    private class CaptchaInterceptor : Interceptor {

        override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
            val response = chain.proceed(chain.request())
            val newCaptchaToken = response.header("x-captcha-passed-token")
                if (newCaptchaToken != null) Preferences.captchaToken.set(newCaptchaToken)

            return response
        }
    }
}
