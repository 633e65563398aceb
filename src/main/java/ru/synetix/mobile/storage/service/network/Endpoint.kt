/*
 * Holds the server paths and wire parameter names used by the Retrofit interfaces. Paths with
 * {name} segments are filled by path parameters. PARAM_ values are the query or form keys the
 * server receives, so renaming a constant is harmless but changing its value changes the request.
 */
package ru.synetix.mobile.storage.service.network

object Endpoint {
    /**
     * NetworkManager.CaptchaInterceptor reads this same header name from responses and saves its
     * value.
     */
    const val HEADER_CAPTCHA_TOKEN = "x-captcha-passed-token"

    /**
     * Retrofit resolves paths that begin with a slash from the host root, so any path in the base
     * URL is dropped for them.
     */
    const val PATH_TOKEN = "/api/v2/auth/tokens"
    const val PATH_CURRENT_CHANNEL_SETTINGS = "/api/channels/{id}/settings"
    const val PATH_CHANNEL = "/api/channels/{id}"
    const val PATH_ADMIN_TOKEN = "/api/auth/admin/token"
    const val PATH_CURRENT_FOLLOWED_CHANNELS = "/api/profiles/current/followed-channels"
    const val PATH_FOLLOWED_CHANNELS = "/api/profiles/{id}/followed-channels"
    const val PATH_PROFILE = "/api/v2/profiles/{id}"
    const val PATH_CURRENT_PROFILE = "/api/v2/profiles/current"
    const val PATH_CURRENT_PROFILE_SETTINGS = "/api/profiles/current/settings"
    const val PATH_SERVICES_PROMO_TRANSITION = "/api/services/transitions/channel-promos"
    const val PATH_SERVICES_PROMO = "/api/services/channel-promos"
    const val PATH_CHAT_MESSAGES = "/api/chat/streams/{id}/messages"
    const val PATH_CHAT_USERS = "/api/chat/streams/{id}/participants"
    const val PATH_CHAT_TOKEN = "/api/auth/chat-token"
    const val PATH_GAME = "/api/games/{id}"
    const val PATH_CHANNEL_MODERATORS = "/api/channels/{id}/moderators"
    const val PATH_CHANNEL_MODERATORS_REVOKE = "/api/channels/{id}/moderators/{user_id}"
    const val PATH_CHANNEL_BANNED_USERS = "/api/channels/{id}/banned-users"
    const val PATH_CHANNEL_BANNED_USERS_UNBAN = "/api/channels/{id}/banned-users/{user_id}"
    const val PATH_CHANNEL_LINKS = "/api/channels/{id}/links"
    const val PATH_CHANNEL_LINKS_DELETE = "/api/channels/{id}/links/{link_id}"
    const val PATH_RESTORE_PASSWORD = "/api/auth/activation/recovery"
    const val PATH_SEARCH_CHANNELS = "/api/search/channels"
    const val PATH_STREAMS_VIEWS = "/api/streams/{id}/views"
    /**
     * This path and EVENTS have no leading slash. They are resolved relative to the base URL's own
     * path, not the host root.
     */
    const val PATH_STREAMS_VIEWS_TIME = "stats/api/stream-views"
    const val PATH_MEDIA_CONTAINER = "/api/v2/media-containers/{id}"
    const val PATH_CHANNEL_FOLLOWERS = "/api/channels/{id}/followers"
    const val PATH_COINS_OPERATIONS = "/api/v2/currency-operations/COIN"
    const val PATH_CHANNEL_AMAZING_AVAILABILITY = "/api/channels/{id}/xp-transfers/amazing-transfers/availability"
    const val PATH_CHANNEL_AMAZING = "/api/channels/{id}/xp-transfers/amazing-transfers"
    const val PATH_CHANNEL_BAN = "/api/channels-banned"
    const val PATH_CURRENT_XP_TRANSACTIONS = "/api/profiles/current/xp-transactions"
    const val PATH_CURRENT_XP = "/api/profiles/current/xp"

    const val EVENTS = "stats/api/events"
    private const val API = "/api"
    const val CREATE_USER = "/api/v2/social/users"
    const val NOTIFICATION_REQUEST = "/api/notifications/global-notification-message"
    const val RECOVERY_TOKEN = "/api/auth/recovery-token"
    const val CHANGE_PASSWORD = "/api/auth/users/current"
    const val SEARCH_GAMES = "/api/search/games/"
    const val SEARCH = "/api/search"
    private const val SERVICES = "/api/services"
    private const val STREAMS = "/api/streams"
    private const val AUTH = "/api/auth"
    private const val PATH_ACTIVATION = "/api/auth/activation"
    private const val CHANNELS = "/api/channels"
    const val MEDIA_CONTAINERS = "/api/v2/media-containers"
    /**
     * The {league_code} placeholder matches the value of LEAGUE_CODE below. LEAGUE_CHANNEL_STATS
     * also carries {range}, which matches LEAGUE_RANGE.
     */
    const val LEAGUE = "/api/v2/leagues/{league_code}/structure"
    const val LEAGUE_LEADERBOARD = "/api/v2/leagues/{league_code}/leaderboard"
    const val REGISTRATION = "/api/auth/users"
    private const val CHAT = "/api/chat/streams"
    const val GAMES = "/api/games"
    const val BROADCAST_URL = "/api/auth/users/current/stream-push-url"
    const val LEAGUE_CHANNEL_STATS = "/api/leagues/channels/{league_code}/{range}/participants/{id}"
    /**
     * TokenAuthenticator.checkWhiteList compares request paths with this value and with
     * REFRESH_TOKEN as string literals, so a change to either here must be mirrored there.
     */
    const val CREATE_ASSOCIATION = "/api/v2/social/credentials"
    const val REFRESH_TOKEN = "/api/v2/auth/refresh"
    /**
     * Public alias of the private PATH_ACTIVATION, used by IActivationManager.
     */
    const val ACTIVATION = PATH_ACTIVATION
    const val MEDIA_CONTAINERS_CURRENT = "/api/v2/profiles/media-containers/current"

    /**
     * Several keys share a value because different calls use the same wire name. user_login,
     * user_email and user_password each appear twice.
     */
    const val PARAM_RESTORE_PASSWORD_USERNAME = "user_search_value"
    const val PARAM_TOKEN_LOGIN = "user_email"
    const val PARAM_TOKEN_PASSWORD = "user_password"
    const val PARAM_PROFILE_NAME = "user_login"
    /**
     * Six constants here carry the value id. They differ only in which call uses them.
     */
    const val PARAM_PROFILE_ID = "id"
    const val PARAM_PROFILE_DESCRIPTION = "profile_description"
    const val PARAM_REGISTATION_LOGIN = "user_login"
    const val PARAM_REGISTATION_EMAIL = "user_email"
    const val PARAM_REGISTATION_PASSWORD = "user_password"
    const val PARAM_CHANEL_CHANNEL_ID = "channel_id"
    const val PARAM_CHAT_STREAM_ID = "id"
    const val PARAM_CHAT_USER_TYPE = "participant_type"
    const val PARAM_CHAT_START_DATE = "date_start"
    const val PARAM_SERVICE_ID = "service_id"
    const val PARAM_SERVICE_UID = "service_uid"
    const val PARAM_SEARCH_QUERY = "search_phrase"
    const val PARAM_CHANNEL_NAME = "channel_name"
    const val PARAM_CHANNEL_DESCRIPTION = "channel_description"
    const val PARAM_CHANNEL_USER_ID = "user_id"
    const val PARAM_CHANNEL_LINK_VALUE = "link_value"
    const val PARAM_CHANNEL_LINK_ID = "link_id"
    const val PARAM_CHANNEL_BAN_REASON = "ban_reason"
    const val PARAM_RECOVERY_HASH = "hash"
    const val PARAM_CHANNEL_ID = "id"
    const val PARAM_CHANNEL_STREAM_ID = "stream_id"
    const val PARAM_GAME_ID = "id"
    const val PARAM_STREAM_ID = "id"
    const val PARAM_SEARCH_OFFSET = "offset"
    const val PARAM_SEARCH_LIMIT = "limit"
    const val PARAM_MEDIA_CONTAINER_ID = "id"
    const val PARAM_MEDIA_CONTAINER_STATUS = "media_container_status"
    const val PARAM_MEDIA_CONTAINERS_USER_ID = "user_id"
    const val PARAM_MEDIA_CONTAINERS_GAME_ID = "game_id"
    const val PARAMS_STREAMS_VIEW_DATE = "view_dtime"
    const val PARAM_MEDIA_CONTAINERS_CHANNEL_ID = "channel_id"
    const val PARAM_MEDIA_CONTAINERS_TAGS = "tag_ids"
    const val PARAM_MEDIA_CONTAINERS_ORDER_TYPE = "order_type"
    const val PARAM_MEDIA_CONTAINERS_FOLLOWED_BY = "followed_by"
    const val PARAM_MEDIA_CONTAINERS_LONGER_THAN = "duration_more_than"
    const val PARAM_LIMIT = "limit"
    const val PARAM_OFFSET = "offset"
    /**
     * Path-parameter names that match the {league_code} and {range} placeholders in the league
     * paths.
     */
    const val LEAGUE_CODE = "league_code"
    const val LEAGUE_RANGE = "range"
}
