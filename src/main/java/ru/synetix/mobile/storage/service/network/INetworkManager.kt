/*
 * Declares the backend HTTP API as a Retrofit service interface. Each annotated method describes
 * one request: @Path values fill the URL template, @Query values are appended to the query string,
 * @Field values form the body under @FormUrlEncoded, and @Body objects are serialized by the
 * configured converter. Most calls return an RxJava Single or Completable, which stays cold and
 * sends a new request on every subscription; the rest are suspend functions that run when awaited.
 * Paths that start with a slash resolve from the host root, paths without one resolve against the
 * base URL's own path, and full URLs or @Url arguments bypass the base URL. Several operations
 * come in pairs that share an endpoint and differ only in headers, body type or response shape.
 */
package ru.synetix.mobile.storage.service.network

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import kotlin.ReplaceWith

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

import ru.synetix.mobile.domain.model.user.UserCoinsTransactions
import ru.synetix.mobile.storage.service.network.dto.AgreementDto
import ru.synetix.mobile.storage.service.network.dto.AmazingStateDto
import ru.synetix.mobile.storage.service.network.dto.ChallengeDto
import ru.synetix.mobile.storage.service.network.dto.GameDto
import ru.synetix.mobile.storage.service.network.dto.GiftXpTransactionDto
import ru.synetix.mobile.storage.service.network.dto.MediaContainerDto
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
import ru.synetix.mobile.util.collection.ParsedList

interface INetworkManager {

    /**
     * The socialId is percent-encoded before it is placed in the path, so a value such as "a/b" is
     * sent as "a%2Fb" and stays one path segment rather than adding a level.
     */
    @GET("/api/v2/social/{social_id}")
    fun getSocialState(
        @Path("social_id") socialId: String
    ): Single<Response<SocialStateDto>>

    /**
     * The association request travels as the serialized body and the state value as a query
     * parameter, so the URL ends in "?state=" followed by the encoded state.
     */
    @POST("/api/v2/social/credentials")
    fun createAssociation(
        @Body associationRequest: AssociationRequest,
        @Query("state") state: String
    ): Single<Response<TokensResponse>>

    @POST("/api/v2/social/users")
    fun createUser(
        @Body createUserRequest: CreateUserRequest
    ): Single<Response<TokensResponse>>

    /**
     * This method and checkAnswerFromSocialByCode post to sibling paths and both decode a
     * TokensResponse inside the shared Response envelope; they differ only in the path and in the
     * request type.
     */
    @POST("/api/v2/social/token")
    fun checkAnswerFromSocialByToken(
        @Body socialTokenRequest: SocialTokenRequest
    ): Single<Response<TokensResponse>>

    @POST("/api/v2/social/code")
    fun checkAnswerFromSocialByCode(
        @Body socialCodeRequest: SocialCodeRequest
    ): Single<Response<TokensResponse>>

    /**
     * This is a suspend function rather than a Single or Completable: Retrofit runs the request off
     * the calling thread and returns the parsed body. The same holds for the league history and
     * challenge calls that end in "Async" and return a plain Response.
     */
    @GET("/api/notifications/global-notification-message")
    suspend fun getNotificationAsync(): Response<String>

    /**
     * This call is form-encoded and has no leading slash, so the path is appended to the base
     * URL's own path. The Boolean is written through its string form, giving is_active=true or
     * is_active=false in the body.
     */
    @FormUrlEncoded
    @POST("api/v2/mobile-push-service/tokens")
    fun sendFCMToken(
        @Field("device_token") token: String,
        @Field("is_active") isActive: Boolean
    ): Single<ResponseBody>

    // --- Ads ---

    @GET("https://static.streamhost.example/settings/mobile-banners.json")
    fun getAdsBanners(): Single<List<AdsBannerDto>>

    /**
     * This method is overloaded with the next one on the same endpoint. Kotlin picks the overload
     * at compile time from the argument's static type, and the converter serializes that type, so
     * both body shapes arrive at the same path.
     */
    @POST("stats/api/events")
    fun sendEvent(@Body body: EventRequest): Single<Response<Long>>

    @POST("stats/api/events")
    fun sendEvent(@Body body: EventRequestWithData): Single<Response<Long>>

    /**
     * Posts a serialized body to the stats path. sendStreamView below instead reports a stream
     * view through a form field on a main API path; the two are separate requests.
     */
    @POST("stats/api/stream-views")
    fun streamViewedEvent(@Body body: StreamViewEventRequest): Single<Response<Long>>

    /**
     * The stream id fills the path, and view_dtime is sent as an already formatted string. The
     * caller decides the date format, and nothing here converts or checks it.
     */
    @FormUrlEncoded
    @POST("/api/streams/{id}/views")
    fun sendStreamView(
        @Path("id") id: Long,
        @Field("view_dtime") date: String
    ): Single<ResponseBody>

    /**
     * The page size and offset are fixed in the path, so this call asks only for the first page of
     * size one. The caller cannot page further through this method.
     */
    @GET("/api/profiles/current/channels?limit=1&offset=0")
    fun requestCurrentChannel(): Single<Response<List<ChannelDto>>>

    /**
     * Retrofit passes limit and offset through unchanged and checks no bounds, so zero or negative
     * values reach the server as given. The same holds for every limit/offset method here.
     */
    @GET("api/channels/{channel_id}/subscribers")
    fun getSubscribers(
        @Path("channel_id") channelId: Long,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Single<Response<List<SubscriptionResponse>>>

    /**
     * The static filters written in the path stay in place, and Retrofit appends limit and offset
     * after them. For limit 10 and offset 0 this produces "...&status=active&limit=10&offset=0".
     */
    @GET("api/profiles/current/subscriptions?product_template=subscription&status=active")
    fun getCurrentUserSubscriptions(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Single<Response<List<SubscriptionResponse>>>

    /**
     * The seller id fills the path segment. The response is a list of ProductDto, the same type
     * getLeagueBoostInfo returns.
     */
    @GET("api/shop/customers/{seller_id}/products/active-subscriptions/benefits")
    fun getSellingSubscriptions(
        @Path("seller_id") sellerId: Long
    ): Single<Response<List<ProductDto>>>

    //////////////////////////////
    ///     Realtime Chat
    //////////////////////////////

    @GET("/api/chat/streams/{id}/participants")
    fun requestChatUsers(
        @Path("id") streamId: Long,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("participant_type") chatUserType: String
    ): Single<ChatUsersResponse>

    /**
     * Returns TokenResponse directly rather than inside the Response envelope used by most calls,
     * so the whole JSON body is decoded as a TokenResponse.
     */
    @POST("/api/auth/chat-token")
    fun requestChatToken(): Single<TokenResponse>

    /**
     * The email travels as a form field in the POST body, not in the URL. The result is decoded
     * straight into TokenResponse, as in requestChatToken.
     */
    @FormUrlEncoded
    @POST("/api/auth/admin/token")
    fun requestAdminToken(
        @Field("user_email") email: String
    ): Single<TokenResponse>

    @GET("/api/chat/streamers/{streamerId}/stickerpack")
    fun requestStickerPacks(
        @Path("streamerId") streamerId: Long,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<Response<List<StickerPackDto>>>

    /**
     * startDate is nullable. When it is null, Retrofit leaves date_start out of the query entirely
     * instead of sending an empty value.
     */
    @GET("/api/chat/streams/{id}/messages")
    fun requestStreamMessages(
        @Path("id") streamId: Long,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("date_start") startDate: String?
    ): Single<Response<List<ChatHistoryItem>>>

    /**
     * This method and setStreamDelaySettings post to the same settings URL and differ only in the
     * body type. A Completable ignores the response body and completes on a 2xx status or errors
     * otherwise.
     */
    @POST("api/chat/streams/{streamId}/settings")
    fun setStreamSubmodeSettings(
        @Path("streamId") streamId: Long,
        @Body settingsDto: ChatSubmodeSettingsDto,
    ): Completable

    @POST("api/chat/streams/{streamId}/settings")
    fun setStreamDelaySettings(
        @Path("streamId") streamId: Long,
        @Body settingsDto: ChatDelaySettingsDto,
    ): Completable

    /**
     * The messages to delete are described by the serialized DTO in the body; the stream id only
     * selects the path.
     */
    @POST("api/chat/streams/{streamId}/delete-messages")
    fun deleteMessage(
        @Path("streamId") streamId: Long,
        @Body deleteMessageDto: ChatDeleteMessageDto,
    ): Completable

    //////////////////////////////
    ///     Authorization
    //////////////////////////////

    @POST("/api/v2/auth/refresh")
    @Headers("g-recaptcha-version: 2")
    fun requestRefreshTokens(
        @Header("x-captcha-passed-token") captchaToken: String,
        @Body refreshTokenRequest: RefreshTokenRequest
    ): Single<Response<TokensResponse>>

    /**
     * Sends a reCAPTCHA response token plus a fixed g-recaptcha-version: 2 header.
     * requestRegistrationUserCaptchaPassed posts the same three form fields to the same path but
     * carries an x-captcha-passed-token header instead and omits the version header. The same
     * pairing repeats for recovery tokens, login tokens, password restore and activation resend.
     */
    @FormUrlEncoded
    @POST("/api/auth/users")
    @Headers("g-recaptcha-version: 2")
    fun requestRegistrationUser(
        @Header("g-recaptcha-response") reCaptchaToken: String,
        @Field("user_login") login: String,
        @Field("user_email") email: String,
        @Field("user_password") password: String
    ): Single<ResponseBody>

    /**
     * Returns the raw ResponseBody. Success details must be read from that body, and a non-2xx
     * status arrives as an error on the Single.
     */
    @FormUrlEncoded
    @POST("/api/auth/users")
    fun requestRegistrationUserCaptchaPassed(
        @Header("x-captcha-passed-token") captchaSavedToken: String,
        @Field("user_login") login: String,
        @Field("user_email") email: String,
        @Field("user_password") password: String
    ): Single<ResponseBody>

    /**
     * The recovery hash is sent as a form field named hash, and the result is decoded straight
     * into TokenResponse without the Response envelope.
     */
    @FormUrlEncoded
    @POST("/api/auth/recovery-token")
    @Headers("g-recaptcha-version: 2")
    fun requestRecoveryToken(
        @Header("g-recaptcha-response") reCaptchaToken: String,
        @Field("hash") hash: String
    ): Single<TokenResponse>

    @FormUrlEncoded
    @POST("/api/auth/recovery-token")
    fun requestRecoveryTokenCaptchaPassed(
        @Header("x-captcha-passed-token") captchaToken: String,
        @Field("hash") hash: String
    ): Single<TokenResponse>

    /**
     * The form field is named user_email although the Kotlin parameter is called username, so
     * whatever string is passed here goes out under user_email. The captcha-passed sibling below
     * does the same.
     */
    @FormUrlEncoded
    @POST("/api/v2/auth/tokens")
    @Headers("g-recaptcha-version: 2")
    fun requestTokens(
        @Header("g-recaptcha-response") captcha: String,
        @Field("user_email") username: String,
        @Field("user_password") password: String
    ): Single<Response<TokensResponse>>

    @FormUrlEncoded
    @POST("/api/v2/auth/tokens")
    fun requestTokenCaptchaPassed(
        @Header("x-captcha-passed-token") captchaSavedToken: String,
        @Field("user_email") username: String,
        @Field("user_password") password: String
    ): Single<Response<TokensResponse>>

    /**
     * The lookup value goes out in the user_search_value field, and only the raw ResponseBody
     * comes back.
     */
    @FormUrlEncoded
    @POST("/api/auth/activation/recovery")
    @Headers("g-recaptcha-version: 2")
    fun requestRestorePassword(
        @Header("g-recaptcha-response") reCaptchaToken: String,
        @Field("user_search_value") username: String
    ): Single<ResponseBody>

    @FormUrlEncoded
    @POST("/api/auth/activation/recovery")
    fun requestRestorePasswordCaptchaPassed(
        @Header("x-captcha-passed-token") captchaSavedToken: String,
        @Field("user_search_value") username: String
    ): Single<ResponseBody>

    /**
     * Neither activation variant has a body or form fields; the headers are the only inputs. The
     * Completable completes on a 2xx status.
     */
    @POST("/api/auth/activation")
    @Headers("g-recaptcha-version: 2")
    fun requestResendActivation(@Header("g-recaptcha-response") gCaptchaToken: String): Completable

    @POST("/api/auth/activation")
    fun requestResendActivationWithCaptchaToken(@Header("x-captcha-passed-token") captchaSavedToken: String): Completable
    //////////////////////////////
    ///     Media Containers
    //////////////////////////////

    @GET("/api/v2/media-containers")
    fun requestMediaContainerList(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("media_container_status") status: String? = null,
        @Query("channel_id") channelId: List<Long>? = null,
        @Query("user_id") userId: Long? = null,
        @Query("game_id") gameId: Long? = null,
        @Query("order_type") orderType: String? = null,
        @Query("followed_by") followedBy: Long? = null,
        @Query("duration_more_than") longerThan: Int? = null,
        @Query("tag_ids") tags: List<Long>? = null
    ): Single<Response<List<MediaContainerDto>>>

    /**
     * Takes the same query parameters and defaults as requestMediaContainerList, but decodes the
     * payload as ParsedList instead of a plain List. Kotlin default values let callers pass only
     * limit and offset, and every null filter is dropped from the query. For the list filters,
     * each element becomes its own repeated parameter, so tags listOf(3, 5) gives
     * tag_ids=3&tag_ids=5.
     */
    @GET("/api/v2/media-containers")
    fun requestMediaContainerParsedList(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("media_container_status") status: String? = null,
        @Query("channel_id") channelId: List<Long>? = null,
        @Query("user_id") userId: Long? = null,
        @Query("game_id") gameId: Long? = null,
        @Query("order_type") orderType: String? = null,
        @Query("followed_by") followedBy: Long? = null,
        @Query("duration_more_than") longerThan: Int? = null,
        @Query("tag_ids") tags: List<Long>? = null
    ): Single<Response<ParsedList<MediaContainerDto>>>

    /**
     * The id fills the path, giving /api/v2/media-containers/42 for id 42. A single container
     * comes back inside the envelope.
     */
    @GET("/api/v2/media-containers/{id}")
    fun requestMediaContainer(
        @Path("id") id: Long
    ): Single<Response<MediaContainerDto>>

    /**
     * Only the size is chosen here. Unlike the online and records feeds there is no offset, so the
     * carousel cannot be paged through this method.
     */
    @GET("api/v2/main/media-containers/carousel")
    fun requestCarouselMC(@Query("limit") limit: Int): Single<Response<List<MediaContainerDto>>>

    /**
     * The parameter order here is offset then limit, the reverse of requestMediaContainerList, so
     * positional callers must match it. This feed decodes into ParsedList, while requestRecordsMC
     * below decodes a plain List.
     */
    @GET("api/v2/main/media-containers/online")
    fun requestOnlineMC(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<Response<ParsedList<MediaContainerDto>>>

    @GET("api/v2/main/media-containers/records")
    fun requestRecordsMC(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<Response<List<MediaContainerDto>>>

    /**
     * Takes no arguments and returns a single container, not a list.
     */
    @GET("/api/v2/profiles/media-containers/current")
    fun requestCurrentMediaContainers(): Single<Response<MediaContainerDto>>

    /**
     * A Completable discards any body, so the caller learns only whether the delete got a 2xx
     * status.
     */
    @DELETE("/api/v2/media-containers/{id}")
    fun deleteMediacontainer(
        @Path("id") id: Long
    ): Completable

    //////////////////////////////
    ///     Tags
    //////////////////////////////

    @Headers("Cache-Control: max-age=12000")
    @GET("/api/v2/tags")
    fun getTags(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("order") orderType: String? = null,
        @Query("name") name: String? = null
    ): Single<Response<List<TagDto>>>

    //////////////////////////////
    ///     Channels
    //////////////////////////////

    @GET("/api/channels/{id}/followers")
    fun requestFollowerList(
        @Path("id") channelId: Long,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Single<Response<List<ProfileDto>>>

    /**
     * Marked deprecated, so call sites compile with a warning. The GET request itself is still
     * made as declared.
     */
    @GET("/api/channels/{id}/links")
    @Deprecated(
        message = "Channel tags are deprecated in Swagger, fetching channel tags is now performed through Relations",
        ReplaceWith("requestChannelTags")
    )
    fun requestChannelLinkList(
        @Path("id") channelId: Long
    ): Single<Response<List<ChannelLinkDto>>>

    /**
     * This POST and the availability GET below share a base path and both decode AmazingStateDto,
     * so their results can be handled by the same code.
     */
    @POST("/api/channels/{id}/xp-transfers/amazing-transfers")
    fun requestAmazing(
        @Path("id") channelId: Long,
    ): Single<Response<AmazingStateDto>>

    @GET("/api/channels/{id}/xp-transfers/amazing-transfers/availability")
    fun requestAmazingAvailability(
        @Path("id") channelId: Long,
    ): Single<Response<AmazingStateDto>>

    /**
     * The link goes out as the link_value form field, and the created link comes back in the
     * envelope.
     */
    @FormUrlEncoded
    @POST("/api/channels/{id}/links")
    fun addChannelLink(
        @Path("id") channelId: Long,
        @Field("link_value") link: String
    ): Single<Response<ChannelLinkDto>>

    /**
     * Both ids are path segments, so channel 7 and link 99 give /api/channels/7/links/99. The raw
     * body is returned.
     */
    @DELETE("/api/channels/{id}/links/{link_id}")
    fun deleteChannelLink(
        @Path("id") channelId: Long,
        @Path("link_id") linkId: Long
    ): Single<ResponseBody>

    //////////////////////////////
    ///     Clips
    //////////////////////////////

    @POST("api/upload")
    @Headers("Content-Type: application/json")
    fun uploadImage(
        @Body request: UploadImageRequest
    ): Single<UploadImageResponse>

    /**
     * The channel filter is sent as clip_channel_id, not channel_id, and the page arrives as a
     * ParsedList.
     */
    @GET("/api/v2/clips")
    fun getClips(
        @Query("clip_channel_id") channelId: Long,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<Response<ParsedList<ClipDto>>>

    /**
     * The container id here is sent as media_container_id. createClip later sends the same kind of
     * value as the form field clip_media_container_id.
     */
    @GET("/api/v2/clips/clip-create-data")
    fun getClipCreateData(
        @Query("media_container_id") mcId: Long,
    ): Single<Response<ClipCreateDataDto>>

    @GET("/api/v2/clips/{id}")
    fun getClip(
        @Path("id") clipId: Long,
    ): Single<Response<ClipDto>>

    /**
     * Deletion returns the raw ResponseBody rather than a Completable as deleteMediacontainer
     * does, so the caller receives the body on success.
     */
    @DELETE("/api/v2/clips/{id}")
    fun deleteClip(
        @Path("id") clipId: Long,
    ): Single<ResponseBody>

    /**
     * All four values are form fields. duration and start_time are written as plain decimal
     * numbers from the Long values with no unit conversion, so the caller must already use the
     * unit the server expects.
     */
    @POST("/api/v2/clips")
    @FormUrlEncoded
    fun createClip(
        @Field("duration") duration: Long,
        @Field("start_time") start: Long,
        @Field("clip_media_container_id") mcId: Long,
        @Field("clip_title") title: String,
    ): Single<Response<ClipDto>>

    //////////////////////////////
    ///     MC's search
    //////////////////////////////

    @GET("/api/v2/search/media-containers")
    fun requestMCSearch(
        @Query("media_container_name") query: String,
        @Query("media_container_status") status: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<MediaContainerSearchResponse>

    /**
     * Reads settings for a given channel, while getProfileSettings below reads them for the
     * current profile. Both decode the same UserSettingDto list.
     */
    @GET("/api/channels/{id}/settings")
    fun getChannelSettings(
        @Path("id") channelId: Long
    ): Single<Response<List<UserSettingDto>>>

    @GET("/api/profiles/current/settings")
    fun getProfileSettings(): Single<Response<List<UserSettingDto>>>

    /**
     * Retrofit places each value by its annotation, not its position, so having the body before
     * the path id changes nothing. The server's updated list is returned.
     */
    @PATCH("/api/channels/{id}/settings")
    fun saveChannelSettings(
        @Body request: NewSettingsList,
        @Path("id") channelId: Long
    ): Single<Response<List<UserSettingDto>>>

    /**
     * Same settings path as saveProfileSettings apart from the leading slash, which only changes
     * resolution when the base URL has a path of its own. This variant returns the raw body, the
     * other a decoded list.
     */
    @PATCH("api/profiles/current/settings")
    fun saveNotificationSettings(
        @Body request: NewSettingsList
    ): Single<ResponseBody>

    /**
     * Mirrors getProfileSettings except for the leading slash.
     */
    @GET("api/profiles/current/settings")
    fun getNotificationSettings(): Single<Response<List<UserSettingDto>>>

    @PATCH("/api/profiles/current/settings")
    fun saveProfileSettings(
        @Body request: NewSettingsList
    ): Single<Response<List<UserSettingDto>>>

    /**
     * setAgreement and updatePassword both PATCH the current user and are told apart only by the
     * body type. setAgreement ignores the response, while updatePassword decodes a TokenResponse
     * from it.
     */
    @PATCH("api/auth/users/current")
    fun setAgreement(
        @Body dto: AgreementDto,
    ): Completable

    @PATCH("api/auth/users/current")
    fun updatePassword(
        @Body dto: UpdatePasswordDto,
    ): Single<TokenResponse>

    /**
     * Following and unfollowing hit the same followers path and differ only in the verb: PUT for
     * this call and DELETE for requestUnfollowChannel.
     */
    @PUT("/api/channels/{id}/followers")
    fun requestFollowChannel(
        @Path("id") channelId: Long
    ): Single<ResponseBody>

    @DELETE("/api/channels/{id}/followers")
    fun requestUnfollowChannel(
        @Path("id") channelId: Long
    ): Single<ResponseBody>

    /**
     * Removal puts the user id in the path, whereas addModerator below sends it as a form field
     * with PUT to the collection path.
     */
    @DELETE("/api/channels/{id}/moderators/{user_id}")
    fun removeModerator(
        @Path("id") channelId: Long,
        @Path("user_id") userId: Long
    ): Single<ResponseBody>

    @FormUrlEncoded
    @PUT("/api/channels/{id}/moderators")
    fun addModerator(
        @Path("id") channelId: Long,
        @Field("user_id") userId: Long
    ): Single<ResponseBody>

    /**
     * The channel name is percent-encoded into a single path segment, so spaces or slashes in it
     * cannot split the path.
     */
    @GET("/api/channels/nicknames/{channel_name}")
    fun getChannelByAlias(@Path("channel_name") channelName: String): Single<Response<ChannelDto>>

    /**
     * Looks up a channel by numeric id on the v2 path, while getChannelByAlias looks one up by
     * name on another path. Both return a ChannelDto envelope.
     */
    @GET("api/v2/channels/{id}")
    fun requestChannel(@Path("id") channelId: Long): Single<Response<ChannelDto>>

    /**
     * channel_name and channel_description are always sent. channel_description_enabled is left
     * out of the form when null, so passing null keeps that field absent from the request.
     */
    @FormUrlEncoded
    @PATCH("/api/channels/{id}")
    fun updateChannel(
        @Path("id") channelId: Long,
        @Field("channel_name") channelName: String,
        @Field("channel_description") description: String,
        @Field("channel_description_enabled") descriptionEnabled: Boolean?
    ): Single<Response<ChannelDto>>

    /**
     * Two overloads share this name: this one reads the current profile, and the next takes a user
     * id in the path. Both page with limit and offset.
     */
    @GET("/api/profiles/current/followed-channels")
    fun requestFollowedChannels(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Single<Response<List<ChannelDto>>>

    @GET("/api/profiles/{id}/followed-channels")
    fun requestFollowedChannels(
        @Path("id") userId: Long,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Single<Response<List<ChannelDto>>>

    @GET("/api/auth/users/current/stream-push-url")
    fun getBroadcastData(): Single<Response<BroadcastUrlDto>>

    /**
     * Same PATCH path template as updateChannel, but it sends a converter-serialized body instead
     * of a form body.
     */
    @PATCH("/api/channels/{channel_id}")
    fun updateChannelAvatar(
        @Path("channel_id") channelId: Long,
        @Body request: UpdateChannelAvatarRequest
    ): Single<Response<ChannelDto>>

    /**
     * Custom blocks use this path for listing and share it with add and update. Add sends the
     * whole ChannelBlockDto with POST and update with PATCH, while delete names the block id in
     * the path.
     */
    @GET("/api/v2/channels/{id}/custom_blocks")
    fun getChannelBlocks(@Path("id") channelId: Long): Single<Response<List<ChannelBlockDto>>>

    @DELETE("/api/v2/channels/{channel_id}/custom_blocks/{block_id}")
    fun deleteChannelBlock(
        @Path("channel_id") channelId: Long,
        @Path("block_id") blockId: Long
    ): Single<ResponseBody>

    @POST("/api/v2/channels/{id}/custom_blocks")
    fun addCustomChannelBlock(
        @Path("id") channelId: Long,
        @Body block: ChannelBlockDto
    ): Single<Response<ChannelBlockDto>>

    /**
     * The path holds only the channel id, so the block to change is identified solely by what the
     * body carries.
     */
    @PATCH("/api/v2/channels/{id}/custom_blocks")
    fun updateCustomChannelBlock(
        @Path("id") channelId: Long,
        @Body block: ChannelBlockDto
    ): Single<Response<ChannelBlockDto>>

    /**
     * Decoded straight into ChannelDto without the Response envelope that requestChannel uses. A
     * null donation URL is left out of the form.
     */
    @FormUrlEncoded
    @POST("api/channels")
    fun createChannel(
        @Field("channel_name") channelName: String,
        @Field("channel_description") channelDescription: String,
        @Field("channel_donation_url") donationUrl: String?
    ): Single<ChannelDto>

    /**
     * The range path segment receives the value passed as stagePath. The response is a
     * LeagueInfoDto parameterized with LeagueMetaDto.
     */
    @GET("/api/leagues/channels/{league_code}/{range}/participants/{id}")
    fun requestLeagueChannelStats(
        @Path("league_code") leagueCode: String,
        @Path("range") stagePath: String,
        @Path("id") channelId: Long
    ): Single<Response<LeagueInfoDto<LeagueMetaDto>>>

    /**
     * A suspend call that runs when awaited from a coroutine and throws if the request fails or
     * returns a non-2xx status. from and to are sent as plain numbers, so the caller picks their
     * unit.
     */
    @GET("api/leagues/channels/{league_code}/lp-changes")
    suspend fun getStageHistoryAsync(
        @Path("league_code") leagueCode: String,
        @Query("competitor_id") channelId: Long,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("from") from: Long,
        @Query("to") to: Long,
    ): Response<List<LeagueHistoryStatsDto>>

    //////////////////////////////
    ///     Search
    //////////////////////////////

    @GET("/api/search")
    fun requestGeneralSearch(
        @Query("search_phrase") query: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<GeneralSearchResponse>

    /**
     * Uses search_phrase like requestGeneralSearch and is decoded into its own response type
     * rather than the Response envelope.
     */
    @GET("/api/search/channels")
    fun requestChannelSearch(
        @Query("search_phrase") query: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<ChannelSearchResponse>

    //////////////////////////////
    ///     User
    //////////////////////////////

    @GET("/api/v2/profiles/current")
    fun requestUser(): Single<UserResponse>

    /**
     * Overloads requestUser(): with an id it fetches that user's v2 profile, and without one the
     * current profile. Both decode into UserResponse.
     */
    @GET("/api/v2/profiles/{id}")
    fun requestUser(@Path("id") userId: Long): Single<UserResponse>

    /**
     * Both form fields are non-null and always sent together; this method offers no way to send
     * only one.
     */
    @FormUrlEncoded
    @PATCH("/api/v2/profiles/current")
    fun updateUser(
        @Field("user_login") username: String,
        @Field("profile_description") description: String
    ): Single<UserResponse>

    //////////////////////////////
    ///     Leagues
    //////////////////////////////

    @GET("/api/v2/leagues/{league_code}/structure")
    fun requestLeague(@Path("league_code") leagueCode: String): Single<Response<LeagueDto>>

    /**
     * division and stageId are optional, and a null value drops that parameter from the query.
     * With both null, only offset and limit are sent.
     */
    @GET("/api/v2/leagues/{league_code}/leaderboard")
    fun requestLeagueLeaderboard(
        @Path("league_code") leagueCode: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("division") division: Int?,
        @Query("stage_id") stageId: Int?
    ): Single<Response<LeagueLeaderboardDto>>

    @GET("/api/v2/leagues/current")
    fun getCurrentUserLeagues(): Single<Response<List<ChannelLeagueDto>>>

    /**
     * A null stageId omits stage_id, leaving just the league code and user id in the path with no
     * query string.
     */
    @GET("/api/v2/leagues/{league_code}/participants/{user_id}")
    fun getLeagueStageUser(
        @Path("league_code") leagueCode: String,
        @Path("user_id") userId: Long,
        @Query("stage_id") stageId: Int?
    ): Single<Response<LeagueStageUserDto>>

    /**
     * Joining and leaving use PUT and DELETE on the same participation path. exitLeague's path
     * lacks the leading slash, so it resolves against the base URL's path, while this one resolves
     * from the host root.
     */
    @PUT("/api/v2/leagues/{league_code}/participation")
    fun joinLeague(@Path("league_code") leagueCode: String): Single<ResponseBody>

    @DELETE("api/v2/leagues/{league_code}/participation")
    fun exitLeague(@Path("league_code") leagueCode: String): Single<ResponseBody>

    /**
     * The league code is written into the path rather than passed in as in the other league calls,
     * so this request always targets that one league.
     */
    @GET("/api/v2/leagues/LS_S7_STREAMERS/boost")
    fun getLeagueBoostInfo(): Single<Response<List<ProductDto>>>

    /**
     * The boost purchase is described entirely by the body, and the result is decoded as
     * LeagueBoostDto.
     */
    @POST("/api/v2/leagues/boost")
    fun buyLeagueBoost(@Body request: BuyBoostRequest): Single<Response<LeagueBoostDto>>

    //////////////////////////////
    ///     Moderation
    //////////////////////////////

    @FormUrlEncoded
    @PUT("/api/channels/{id}/banned-users")
    fun banUser(
        @Path("id") channelId: Long,
        @Field("user_id") userId: Long,
        @Field("stream_id") streamId: Long
    ): Single<ResponseBody>

    /**
     * Unbanning names both ids in the path, while banUser sends them, plus the stream id, as form
     * fields with PUT.
     */
    @DELETE("/api/channels/{id}/banned-users/{user_id}")
    fun unbanUser(
        @Path("id") channelId: Long,
        @Path("user_id") userId: Long
    ): Single<ResponseBody>

    /**
     * Bans a whole channel through a separate collection path, with the channel id and reason sent
     * as form fields.
     */
    @FormUrlEncoded
    @PUT("/api/channels-banned")
    fun banChannel(
        @Field("channel_id") channelId: Long,
        @Field("ban_reason") reason: String
    ): Single<ResponseBody>

    //////////////////////////////
    ///     Gifts
    //////////////////////////////
    @GET("/api/v2/gifts")
    fun getGifts(@Query("media_container_id") mcId: Long): Single<Response<List<GiftDto>>>

    /**
     * All five values are form fields; numbers are written as decimal strings, so amount 3 goes
     * out as amount=3.
     */
    @FormUrlEncoded
    @POST("/api/v2/gifts")
    fun buyGiftGroup(
        @Field("gift_code") code: String,
        @Field("price_id") priceId: Long,
        @Field("amount") amount: Int,
        @Field("stream_id") streamId: Long,
        @Field("channel_id") channelId: Long
    ): Single<Response<GiftDto>>

    /**
     * Decodes straight into the domain model UserCoinsTransactions rather than a network DTO.
     */
    @GET("/api/v2/currency-operations/COIN")
    fun requestCoinsTransactions(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<Response<List<UserCoinsTransactions>>>

    /**
     * type defaults to "GIFTS", so callers that omit it send that value; passing another string
     * changes the filter.
     */
    @GET("/api/profiles/current/xp-transfers")
    fun requestGiftsXpTransactions(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("type") type: String = "GIFTS",
    ): Single<Response<List<GiftXpTransactionDto>>>

    /**
     * Unlike requestGiftsXpTransactions, this path has no type filter.
     */
    @GET("/api/profiles/current/xp-transactions")
    fun requestXpTransactions(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): Single<Response<List<UserXpTransactionDto>>>

    @GET("/api/profiles/current/xp")
    fun requestXp(): Single<Response<UserXpDto>>

    @FormUrlEncoded
    @POST("/api/services/transitions/channel-promos")
    fun notifyPromoOpened(
        @Field("service_id") serviceId: Long,
        @Field("service_uid") serviceUid: String
    ): Single<ResponseBody>

    /**
     * Each promo arrives wrapped in ServiceResponse with a ChannelDto inside, and the list itself
     * is wrapped in the Response envelope.
     */
    @GET("/api/services/channel-promos")
    fun getPromos(): Single<Response<List<ServiceResponse<ChannelDto>>>>

    /**
     * Fetches one sticker pack by its id, unlike requestStickerPacks, which pages through the
     * packs of a streamer.
     */
    @GET("api/sticker-service/stickerpacks/{id}")
    fun getStickerpack(@Path("id") stickerpackId: Long): Single<Response<StickerPackDto>>

    @GET("/api/games/{id}")
    fun requestGame(@Path("id") id: Long): Single<Response<GameDto>>

    /**
     * Games are listed with limit before offset, and requestGamesByQueryAsync below keeps that
     * order.
     */
    @GET("/api/games")
    fun requestGames(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
    ): Single<Response<List<GameDto>>>

    /**
     * The trailing slash in the path is kept as written, so the request goes to the path ending in
     * "games/" rather than "games".
     */
    @GET("/api/search/games/")
    suspend fun requestGamesByQueryAsync(
        @Query("search_phrase") query: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
    ): Response<GameSearchResponse>

    //////////////////////////////////
    ///     Notifications
    /////////////////////////////////

    @FormUrlEncoded
    @POST("api/notifications/push-open-event")
    fun notifyPushOpen(
        @Field("payload") unsubscribeCrypt: String
    ): Single<ResponseBody>

    /**
     * The subscription change is sent as a PATCH with a serialized body, and only the raw response
     * body is returned.
     */
    @PATCH("api/notifications/channel-subscribe")
    fun subscribeOnNotifications(
        @Body request: SubscribeNotificationsRequest
    ): Single<ResponseBody>

    //////////////////////////////////
    ///     Content
    /////////////////////////////////

    @GET
    @Streaming
    fun downloadFile(@Url url: String): Single<retrofit2.Response<ResponseBody>>

    //////////////////////////////
    ///     Streamer challenge
    //////////////////////////////

    @GET("api/challenges/{channel_id}")
    suspend fun getChallengesAsync(
        @Path("channel_id") channelId: Long
    ): Response<List<ChallengeDto>>

    /**
     * Streamer-side actions on one challenge take the challenge id as a String in the path. Each
     * of them except declineChallengeBeforeStartAsync returns the updated ChallengeDto in the
     * envelope.
     */
    @PATCH("api/streamer/challenge/{challenge_id}/accept")
    suspend fun acceptChallengeAsync(
        @Path("challenge_id") challengeId: String
    ): Response<ChallengeDto>

    /**
     * The only challenge call that returns a nullable raw ResponseBody instead of a ChallengeDto
     * envelope.
     */
    @PATCH("api/streamer/challenge/{challenge_id}/decline")
    suspend fun declineChallengeBeforeStartAsync(
        @Path("challenge_id") challengeId: String
    ): ResponseBody?

    @PATCH("api/streamer/challenge/{challenge_id}/decision/decline")
    suspend fun declineChallengeAfterStartAsync(
        @Path("challenge_id") challengeId: String
    ): Response<ChallengeDto>

    /**
     * Targets decision/accept, the sibling of the decision/decline path, rather than the plain
     * accept path used by acceptChallengeAsync.
     */
    @PATCH("api/streamer/challenge/{challenge_id}/decision/accept")
    suspend fun completeChallengeAsync(
        @Path("challenge_id") challengeId: String
    ): Response<ChallengeDto>

    //////////////////////////////
    ///     User challenge
    //////////////////////////////
    @PATCH("api/user/challenge/{challenge_id}/accept")
    suspend fun approveChallengeAsync(
        @Path("challenge_id") challengeId: String
    ): Response<ChallengeDto>

    /**
     * User-side calls use the api/user/challenge prefix instead of api/streamer/challenge and also
     * return the updated ChallengeDto.
     */
    @PATCH("api/user/challenge/{challenge_id}/decline")
    suspend fun rejectChallengeAsync(
        @Path("challenge_id") challengeId: String
    ): Response<ChallengeDto>

    //////////////////////////////
    ///     Stream pins
    //////////////////////////////
    @GET("api/chat/streams/{stream_id}/events")
    fun requestStreamPins(
        @Path("stream_id") streamId: Long,
    ): Single<Response<List<ChatHistoryItem>>>

    //////////////////////////////
    ///     Team roles check
    //////////////////////////////
    @GET
    fun getWasdTeamRolesIds(
        @Url jsonFIleUrl: String
    ): Single<Set<Long>>

    /**
     * Carries no HTTP annotation, so unlike every other member it describes no request. What it
     * does comes from the class that implements this interface.
     */
    fun invalidateApi()
}
