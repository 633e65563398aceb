/*
 * Sends named analytics events from feature code to AppMetrica, Firebase Analytics and AppsFlyer,
 * or only to logcat until setup has run. initAnalytics must be called first with the Application
 * context: it activates each SDK, stores the context and the Firebase instance, and only then sets
 * isActivated. Each nested object groups the report functions for one screen or feature. Those
 * functions build key/value pairs, mostly through param, and pass them to the private send, which
 * reads event.services to choose the targets. The shared state is the activation flag plus two
 * lateinit fields, and only send reads them, on its activated path.
 */
package ru.synetix.analytics

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import java.util.Locale

object Analytics {

    /**
     * Guards every use of the lateinit fields. While it is false, send only logs, so a report made
     * before initAnalytics never reads an uninitialized property.
     */
    private var isActivated = false

    /**
     * Kept for AppsFlyer trackEvent, which takes a Context on every event.
     */
    private lateinit var context: Context
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Expects the Application context, because initYandexMetrika casts it to Application and would
     * throw ClassCastException for any other Context. The steps run in order and isActivated is
     * set last, so if an SDK call throws, the flag stays false and later events are only logged.
     */
    fun initAnalytics(applicationContext: Context, androidId: String) {
        context = applicationContext

        // Both SDK keys come from string resources, so this context must be able to resolve them.
        val appMetricaKey = applicationContext.getString(R.string.appmetrica_key)
        initYandexMetrika(appMetricaKey, applicationContext)

        val appsFlyerKey = applicationContext.getString(R.string.appsflyer_key)
        initAppsFlyer(appsFlyerKey, applicationContext, androidId)

        firebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext)

        isActivated = true
    }

    private fun initYandexMetrika(key: String, context: Context) {
        val config = YandexMetricaConfig
            .newConfigBuilder(key)
            .withLogs()
            .build()
        YandexMetrica.activate(context, config)
        // This cast is the reason initAnalytics needs the Application instance.
        YandexMetrica.enableActivityAutoTracking(context as Application)
    }

    private fun initAppsFlyer(key: String, context: Context, androidId: String) {
        val appsFlyer = AppsFlyerLib.getInstance()
        appsFlyer.init(
            key,
            object : AppsFlyerConversionListener {
                override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
                    // map is used only to log each attribution key and value; the list it returns
                    // is discarded.
                    conversionData?.map {
                        Log.i("AppsFlyer_5.4.0", "conversion_attribute:  ${it.key} = ${it.value}")
                    }
                }

                override fun onConversionDataFail(errorMessage: String?) {
                    Log.e("AppsFlyer_5.4.0", "error onAttributionFailure :  $errorMessage")
                }

                override fun onAppOpenAttribution(conversionData: MutableMap<String, String>?) {
                    conversionData?.map {
                        Log.d("AppsFlyer_5.4.0", "onAppOpen_attribute: ${it.key} = ${it.value}")
                    }
                }

                override fun onAttributionFailure(errorMessage: String?) {
                    Log.e("AppsFlyer_5.4.0", "error onAttributionFailure :  $errorMessage")
                }
            },
            context
        )
        // The Android ID is set as the customer user ID before startTracking is called.
        appsFlyer.setCustomerUserId(androidId)
        appsFlyer.startTracking(context)
    }

    /**
     * Sends one event to each service listed in event.services. AppMetrica and AppsFlyer get
     * params.toMap(), which keeps the value types and, for a duplicate key, the last value.
     * Firebase gets every value converted to a String. For example, param("channel_id", 42L)
     * reaches AppMetrica as the Long 42 but reaches Firebase as "42".
     */
    private fun send(event: Event, vararg params: Pair<String, Any>) {
        if (isActivated) {
            if (Service.YANDEX_METRIKA in event.services) {
                YandexMetrica.reportEvent(event.eventName, params.toMap())
            }

            if (Service.FIREBASE in event.services) {
                // When there are no params, Firebase is given a null bundle rather than an empty
                // one.
                val bundle = if (params.isEmpty()) {
                    null
                } else {
                    Bundle().apply {
                        params.forEach {
                            putString(it.first, it.second.toString())
                        }
                    }
                }
                firebaseAnalytics.logEvent(event.eventName, bundle)
            }

            if (Service.APPS_FLYER in event.services) {
                val appsFlyer = AppsFlyerLib.getInstance()
                appsFlyer.trackEvent(context, event.eventName, params.toMap())
            }
        } else {
            // Builds one readable logcat line. With ("status","live") and ("from","push") it
            // appends " param:statusvalue:live param:fromvalue:push" to the event name.
            val bundleString = params.fold("") { acc, str ->
                "$acc param:${str.first}value:${str.second}"
            }
            Log.d("AnalyticsEvents", event.eventName + bundleString)
        }
    }

    /**
     * Lowercases String values with the root locale, so "SNACK" becomes "snack" on every device.
     * Non-String values such as Long, Boolean and enum objects pass through unchanged.
     */
    private fun param(name: String, value: Any) = name to (if (value is String) value.lowercase(Locale.ROOT) else value)

    /**
     * Error events send the enum constant's name, lowercased by param, so ErrorType.SNACK goes out
     * as error_type=snack.
     */
    object Common {
        fun reportServerErrorShown(errorType: ErrorType) =
            send(Event.ServerErrorShown, param(ErrorType.NAME, errorType.name))

        fun reportNetworkErrorShown(errorType: ErrorType) =
            send(Event.NetworkErrorShown, param(ErrorType.NAME, errorType.name))

        fun reportDeeplinkErrorShown() =
            send(Event.DeeplinkErrorShown)

        fun reportStreamUnavailableWithRefreshShown() =
            send(Event.StreamUnavailableWithRefreshShown)

        // EditFrom.CHANNEL is sent as from=channel, using the same key as the stream and sorting
        // origins.
        fun reportEditSaveErrorShown(from: EditFrom) =
            send(Event.EditSaveErrorShown, param(EditFrom.NAME, from.name))

        fun reportSearchResultErrorShown() =
            send(Event.SearchResultErrorShown)

        fun reportBnbGamesSelected() =
            send(Event.BnbGamesSelected)

        fun reportDiscordBtnClicked() =
            send(Event.DiscordBtnClicked)

        enum class ErrorType {
            SNACK,
            SCREEN;

            companion object {
                const val NAME = "error_type"
            }
        }

        enum class EditFrom {
            PROFILE,
            CHANNEL;

            companion object {
                const val NAME = "from"
            }
        }
    }

    object Authorization {
        fun reportLoginScreenShown() =
            send(Event.LoginScreenShown)

        fun reportLoginBtnClicked() =
            send(Event.LoginBtnClicked)

        fun reportSignUpBtnClicked() =
            send(Event.SignUpBtnClicked)

        fun reportFinishRegistrationBtnClicked() =
            send(Event.FinishRegistrationBtnClicked)

        fun reportRegistrationSuccess() =
            send(Event.RegistrationSuccess)

        /**
         * The social name is passed as a String, so param lowercases it before sending.
         */
        fun reportRegistrationSocialSuccess(socialName: String) =
            send(Event.RegistrationSocialSuccess, param("social_name", socialName))

        fun reportActivationSuccess() =
            send(Event.ActivationSuccess)

        fun reportActivationErrorShown() =
            send(Event.ActivationErrorShown)

        fun reportRecoveryErrorShown() =
            send(Event.RecoveryErrorShown)

        /**
         * Builds the pair directly instead of through param and lowercases with Locale.US, so
         * LoginType.VK is sent as login_type=vk.
         */
        fun reportAfLoginBtnClick(loginType: LoginType) =
            send(Event.AfLoginBtnClick, "login_type" to loginType.name.lowercase(Locale.US))

        fun reportAfRegistrationSuccess() =
            send(Event.AfRegistrationSuccess)

        enum class LoginType {
            GOOGLE,
            VK,
            YANDEX,
            FACEBOOK,
            TWITCH,
            EMAIL
        }
    }

    object HomeStart {

        private const val PollParamName = "answer"
        private const val PollYes = "yes"
        private const val PollNo = "no"

        fun reportHomeStartAllLiveBtnClicked() =
            send(Event.HomeStartAllLiveBtnClicked)

        /**
         * The Boolean is turned into the strings yes or no under the key answer, not sent as a raw
         * Boolean.
         */
        fun reportHomePoll(isAccepted: Boolean) =
            send(Event.UserPolled, param(PollParamName, if (isAccepted) PollYes else PollNo))
    }

    object Profile {
        fun reportMyFollowedChannelsBtnClicked() =
            send(Event.MyFollowedChannelsBtnClicked)

        fun reportXpHistoryBtnClicked() =
            send(Event.XpHistoryBtnClicked)

        fun reportEditProfileBtnClicked() =
            send(Event.EditProfileBtnClicked)
    }

    object Channel {
        fun reportMyChannelScreenShown() =
            send(Event.MyChannelScreenShown)

        fun reportEditChannelBtnClicked() =
            send(Event.EditChannelBtnClicked)

        fun reportShareChannelBtnClicked() =
            send(Event.ShareChannelBtnClicked)
    }

    object Stream {

        private const val PARAM_CHANNEL_ID = "channel_id"
        private const val PARAM_FIRST_CLICK = "first_click"

        /**
         * Always sends StreamScreenShown with the channel id, status and origin. Only the LIVE
         * plus HOME_LIVE pair also sends LiveStreamScreenFromHomeLive, so that case produces two
         * events from one call.
         */
        fun reportStreamScreenShown(channelId: Long, status: Status, from: OpenedFrom) {
            send(
                Event.StreamScreenShown,
                param(PARAM_CHANNEL_ID, channelId),
                param(Status.NAME, status.name),
                param(OpenedFrom.NAME, from.name)
            )
            if (status == Status.LIVE && from == OpenedFrom.HOME_LIVE) {
                send(Event.LiveStreamScreenFromHomeLive)
            }
        }

        /**
         * The Boolean passes through param unchanged: AppMetrica and AppsFlyer receive true or
         * false, while Firebase receives the text "true" or "false".
         */
        fun reportInfoPageSelected(isFirstClick: Boolean) =
            send(Event.InfoPageSelected, param(PARAM_FIRST_CLICK, isFirstClick))

        fun reportOnlyChatBtnClicked() =
            send(Event.OnlyChatBtnClicked)

        fun reportChatUsersBtnClicked() =
            send(Event.ChatUsersBtnClicked)

        fun reportChatProfileBtnClicked() =
            send(Event.ChatProfileBtnClicked)

        fun reportStreamScreenClosed(from: ClosedFrom) =
            send(Event.StreamScreenClosed, param(ClosedFrom.NAME, from.name))

        fun reportShareStreamBtnClicked() =
            send(Event.ShareStreamBtnClicked)

        /**
         * Sends both enum names lowercased, so Status.LIVE with NetworkType.WI_FI becomes
         * status=live and network_type=wi_fi.
         */
        fun reportStreamLoaderShown(status: Status, networkType: NetworkType) =
            send(Event.StreamLoaderShown, param(Status.NAME, status.name), param(NetworkType.NAME, networkType.name))

        /**
         * Each call sends exactly one of two events, chosen by the zoom state.
         */
        fun reportStreamZoom(zoomed: Boolean) =
            send(if (zoomed) Event.StreamZoomed else Event.StreamDefault)

        fun reportAfStream1Min() =
            send(Event.AfStream1min)

        fun reportAfStream15Min() =
            send(Event.AfStream15min)

        /**
         * Maps only to LIVE or ARCHIVE; NO_INFO is never returned here.
         */
        fun getStatus(live: Boolean) = if (live) Status.LIVE else Status.ARCHIVE

        enum class Status {
            LIVE,
            ARCHIVE,
            NO_INFO;

            companion object {
                const val NAME = "status"
            }
        }

        /**
         * Several enums share the key "from" through NAME, so only the event sent tells which kind
         * of origin the value belongs to.
         */
        enum class OpenedFrom {
            HOME_INTERESTING,
            HOME_PROMO,
            HOME_LIVE,
            HOME_ARCHIVE,
            ALL_LIVE,
            SEARCH,
            CHANNEL_STREAMS,
            CHANNEL_HEADER,
            GAME,
            MY_CURRENT_STREAM,
            PUSH,
            DEEPLINK,
            TAG,
            FAVORITE;

            companion object {
                const val NAME = "from"
            }
        }

        enum class ClosedFrom {
            CLOSE_BTN,
            FLING;

            companion object {
                const val NAME = "from"
            }
        }

        enum class NetworkType {
            WI_FI,
            OTHER;

            companion object {
                const val NAME = "network_type"
            }
        }
    }

    object League {
        /**
         * League params send each enum's code string, not its name. The codes are already
         * lowercase, so param leaves them as they are; MoreScreen.PREREGISTRATION goes out as
         * screen=pre-registration.
         */
        fun reportLeagueTypeChanged(type: LeagueType) {
            send(Event.LeagueTypeChanged, param("leaderboards_type", type.code))
        }

        fun reportLeaderboardChannelClicked() =
            send(Event.LeaderboardChannelClicked)

        fun leagueTabClick() =
            send(Event.LeagueBtnClick)

        fun reportAfLeagueClick() =
            send(Event.AfLeagueClick)

        fun reportBuyBoostClick() =
            send(Event.BuyBoostClick)

        fun reportLeagueTagClick() =
            send(Event.LeagueTagClick)

        fun reportLeagueMenuClick(menuType: MenuType) =
            send(Event.LeagueMenuClick, param("type", menuType.code))

        fun reportOnboardingEvent(clickType: OnboardingClickType) =
            send(Event.LeagueOnboardingEvent, param("steps", clickType.code))

        fun reportLeagueMore(screen: MoreScreen) =
            send(Event.LeagueMore, param("screen", screen.code))


        /**
         * The origin is sent under the key screen, the same key reportLeagueMore uses for a
         * different enum.
         */
        fun reportLeagueRegSuccess(from: LeagueSuccessFrom) =
            send(Event.LeagueRegSuccess, param("screen", from.code))

        fun reportLeagueRegSuccessOk() =
            send(Event.LeagueRegSuccessOk)

        fun reportLeagueRegSuccessClose() =
            send(Event.LeagueRegSuccessClose)

        fun reportLeagueRegRules() =
            send(Event.LeagueRegRules)

        /**
         * Each code is fixed in the constructor, so renaming a constant does not change the value
         * sent.
         */
        enum class LeagueType(val code: String) {
            STREAMERS("streamers"),
            VIEWERS("viewers")
        }

        enum class MenuType(val code: String) {
            GUIDE("guide"),
            RULES("rules"),
            REPORT("report"),
            LEAVE("leave")
        }

        enum class OnboardingClickType(val code: String) {
            NEXT("next"),
            SKIP("skip"),
            CLOSE("close")
        }

        enum class MoreScreen(val code: String) {
            GUIDE("guide"),
            PREREGISTRATION("pre-registration")
        }

        enum class LeagueSuccessFrom(val code: String) {
            LEAGUE("league"),
            CHANNEL("channel"),
            STREAM("stream")
        }
    }

    object Search {
        fun reportSearchGameClicked() =
            send(Event.SearchGameClicked)

        fun reportAfSearchClick() =
            send(Event.AfSearchClick)
    }

    object Amazing {

        private const val PARAM_CHANNEL_ID = "channel_id"

        fun reportAmazingBtnClicked(from: From) =
            send(Event.AmazingBtnClicked, param(From.NAME, from.name))

        /**
         * channelId stays a Long for AppMetrica and AppsFlyer; only Firebase receives it as text.
         */
        fun reportTransferXpBtnClicked(channelId: Long) =
            send(Event.TransferXpBtnClicked, param(PARAM_CHANNEL_ID, channelId))

        fun reportDonateBtnClicked() =
            send(Event.DonateBtnClicked)

        enum class From {
            STREAM,
            CHANNEL;

            companion object {
                const val NAME = "from"
            }
        }
    }

    object Salo {
        fun reportSaloSwipedByUser(direction: SwipeDirection) =
            send(Event.SaloSwipedByUser, param("direction", direction.name))

        /**
         * The constants use mixed case, but param lowercases the name, so Right is sent as
         * direction=right.
         */
        enum class SwipeDirection {
            Left,
            Right,
            Up,
            Down
        }
    }

    object StreamSorting {
        /**
         * Sends two params. For example, HOME with POPULAR is sent as from=home and type=popular.
         */
        fun reportSortTypeSelected(from: From, type: Type) =
            send(Event.SortTypeChanged, param(From.NAME, from.name), param(Type.NAME, type.name))

        enum class From {
            HOME,
            ARCHIVE,
            CHANNEL,
            GAME,
            SUBSCRIPTIONS,
            TAGS;

            companion object {
                const val NAME = "from"
            }
        }

        enum class Type {
            POPULAR,
            DATE;

            companion object {
                const val NAME = "type"
            }
        }
    }

    object Ads {
        /**
         * Both banner reports send no params, so Firebase receives a null bundle for them.
         */
        fun reportMainBannerVisible() =
            send(Event.MainBannerVisible)

        fun reportMainBannerClick() =
            send(Event.MainBannerClick)
    }

    object Streaming {
        /**
         * The services that receive these events come from each Event's services list, not from
         * the Af prefix in the event name.
         */
        fun reportAfCameraStreaming() =
            send(Event.AfCameraStreaming)

        fun reportAfGameStreaming() =
            send(Event.AfGameStreaming)
    }

    object Push {
        /**
         * Sends a single event with no params; whether AppsFlyer receives it is decided by
         * Event.AfPushClick's services.
         */
        fun reportPushClick() =
            send(Event.AfPushClick)
    }

}
