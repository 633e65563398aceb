/*
 * Declares every analytics event as a constant with the string key it is logged under and the list
 * of back-end services it targets. Entries built with only a name take the default list, which
 * holds just YANDEX_METRIKA; the others pass their own list. Each entry, checked one by one, names
 * exactly one service, so no event here targets two back ends at once.
 */
package ru.synetix.analytics

import ru.synetix.analytics.Service.APPS_FLYER
import ru.synetix.analytics.Service.FIREBASE
import ru.synetix.analytics.Service.YANDEX_METRIKA

/**
 * eventName, not the constant's name, is the event key: renaming a constant keeps its key, but
 * editing the string changes it. services defaults to a one-element list of YANDEX_METRIKA.
 */
enum class Event(val eventName: String,
                 val services: List<Service> = listOf(YANDEX_METRIKA)) {

    /**
     * These entries and every later one-argument entry use the default services list, so they
     * target only YANDEX_METRIKA.
     */
    ServerErrorShown("server_error_shown"),
    NetworkErrorShown("network_error_shown"),
    DeeplinkErrorShown("deeplink_error_shown"),
    StreamUnavailableWithRefreshShown("stream_unavailable_with_refresh_shown"),
    EditSaveErrorShown("edit_save_error_shown"),
    SearchResultErrorShown("search_result_error_shown"),
    BnbGamesSelected("bnb_games_selected"),
    DiscordBtnClicked("discord_btn_clicked"),

    //------------------------------ AUTH EVENTS ------------------------------
    LoginScreenShown("login_screen_shown"),
    LoginBtnClicked("login_btn_clicked"),
    SignUpBtnClicked("sign_up_btn_clicked"),
    FinishRegistrationBtnClicked("finish_registration_btn_clicked"),
    RegistrationSuccess("registration_success"),
    RegistrationSocialSuccess("registration_social_success"),
    ActivationSuccess("activation_success"),
    ActivationErrorShown("activation_error_shown"),
    RecoveryErrorShown("recovery_error_shown"),
    /**
     * Every entry whose key starts with "af_" passes a list holding only APPS_FLYER, so it is not
     * among the YANDEX_METRIKA events.
     */
    AfLoginBtnClick("af_login", listOf(APPS_FLYER)),
    AfRegistrationSuccess("af_registration", listOf(APPS_FLYER)),

    //------------------------------ MAIN SCREEN EVENTS ------------------------------
    HomeStartAllLiveBtnClicked("home_start_all_live_btn_clicked"),
    UserPolled("home_poll"),
    MyFollowedChannelsBtnClicked("my_followed_channels_btn_clicked"),
    XpHistoryBtnClicked("xp_history_btn_clicked"),
    EditProfileBtnClicked("edit_profile_btn_clicked"),

    //------------------------------ CHANNEL SCREEN EVENTS ------------------------------
    MyChannelScreenShown("my_channel_screen_shown"),
    EditChannelBtnClicked("edit_channel_btn_clicked"),
    ShareChannelBtnClicked("share_channel_btn_clicked"),

    //------------------------------ STREAM SCREEN EVENTS ------------------------------
    StreamScreenShown("stream_screen_shown"),
    /**
     * The only entry whose list holds FIREBASE, and FIREBASE alone.
     */
    LiveStreamScreenFromHomeLive("live_stream_screen_from_home_live", listOf(FIREBASE)),
    InfoPageSelected("info_page_selected"),
    OnlyChatBtnClicked("only_chat_btn_clicked"),
    ChatUsersBtnClicked("chat_users_btn_clicked"),
    ChatProfileBtnClicked("chat_profile_btn_clicked"),
    StreamScreenClosed("stream_screen_closed"),
    ShareStreamBtnClicked("share_stream_btn_clicked"),
    StreamLoaderShown("stream_loader_shown"),
    /**
     * Constant names and keys can differ in wording: StreamZoomed uses the key "stream_zoom_in"
     * and StreamDefault uses "stream_zoom_out".
     */
    StreamZoomed("stream_zoom_in"),
    StreamDefault("stream_zoom_out"),
    AfStream1min("af_stream_1min", listOf(APPS_FLYER)),
    AfStream15min("af_stream_15min", listOf(APPS_FLYER)),

    //------------------------------ LEAGUE SCREEN EVENTS ------------------------------
    LeagueTypeChanged("ls_leaderdoardtype"),
    LeagueBtnClick("league_btb_clicked"),
    LeaderboardChannelClicked("leaderboard_channel_clicked"),
    BuyBoostClick("ls_boost"),
    LeagueTagClick("ls_tag_click"),
    LeagueOnboardingEvent("ls_onboarding"),
    LeagueMenuClick("ls_menu_click"),
    LeagueMore("ls_more"),
    LeagueRegSuccess("ls_registration_sucsess"),
    LeagueRegSuccessOk("ls_registration_sucsess_ok"),
    LeagueRegSuccessClose("ls_registration_sucsess_close"),
    LeagueRegRules("ls_registration_rules"),
    AfLeagueClick("af_league", listOf(APPS_FLYER)),

    //------------------------------ SEARCH SCREEN EVENTS ------------------------------
    SearchGameClicked("search_game_clicked"),
    AfSearchClick("af_search", listOf(APPS_FLYER)),

    //------------------------------ AMAZING SCREEN EVENTS ------------------------------
    AmazingBtnClicked("amazing_btn_clicked"),
    TransferXpBtnClicked("transfer_xp_btn_clicked"),
    DonateBtnClicked("donate_btn_clicked"),
    SaloSwipedByUser("salo_swiped_by_user"),
    SortTypeChanged("sort_type_changed"),

    //------------------------------ MAIN BANNER EVENTS ---------------------------------
    MainBannerVisible("main_banner_visible"),
    MainBannerClick("main_banner_click"),

    //------------------------------ APPS FLYER -----------------------------------------
    AfCameraStreaming("af_stream_camera", listOf(APPS_FLYER)),
    AfGameStreaming("af_stream_game", listOf(APPS_FLYER)),
    AfPushClick("af_push_open", listOf(APPS_FLYER))
}
