/*
 * Registers the app's settings as typed preference objects with fixed keys and adds helpers on top
 * of them. Callers use the fields directly or through the indexing operators. clearMainPrefs wipes
 * the token, login, admin and user state, and the Rx helpers defer a read or write until
 * subscription.
 */
package ru.synetix.mobile.storage.service.preference

import ru.synetix.mobile.view.broadcast_display.settings.VASettings
import ru.synetix.mobile.view.chat.editchat.StickerSize
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

object Preferences {
    val token = StringPreference("token")
    val accessToken = StringPreference("access_token")
    val refreshToken = StringPreference("refresh_token")
    val captchaToken = StringPreference("captcha_token")
    val isLogin = BooleanPreference("is_login")
    val isAdmin = BooleanPreference("is_admin")
    val ageConfirmed = BooleanPreference("is_age_confirmed")

    val cachedLogin = StringPreference("cached_login")

    val notificationCancelTimeMS = LongPreference("alert_cancel_time")

    /**
     * The server's last Date header, as written by NetworkManager.
     */
    val serverTimestamp = StringPreference("server_timestamp")

    val user = UserPreference

    val broadcastVASettings = BroadcastSettingsPreference()

    // Chat settings
    val chatSettingsStickerSizeCode = IntPreference("sticker_size", StickerSize.MEDIUM.code)
    val chatSettingsSubscriptionsAlerts = BooleanPreference("show_alerts", true)
    val chatSettingMentions = BooleanPreference("show_mentions", true)
    val pipEnabled = BooleanPreference("pip_enabled", true)
    val soundOnBlockedScreenEnabled = BooleanPreference("sound_on_blocked_screen_enabled")

    val leakCanaryEnabled = BooleanPreference("leak_canary", true)
    val sessionCount = IntPreference("session_count", 0)
    val pollEverShown = BooleanPreference("poll_ever_shown")
    /**
     * Returns -1 until a value is saved.
     */
    val preferredQuality = IntPreference("preferred_quality", -1)
    val leagueOnboardingShown = BooleanPreference("league_onboarding_shown_ls7")
    val firTreeExpanded = BooleanPreference("fir_tree_expanded", true)

    /**
     * Only preferences whose read type equals their write type fit here. StringPreference reads
     * String?, so it cannot be indexed this way.
     */
    operator fun <T> get(preference: BasePreference<T, T>): T = preference.get()

    operator fun <T> set(preference: BasePreference<T, T>, value: T) = preference.set(value)
}

fun clearMainPrefs() {
    Preferences.refreshToken.clear()
    Preferences.captchaToken.clear()
    Preferences.accessToken.clear()
    Preferences.token.clear()
    // isLogin is written as false rather than removed; since it defaults to false, get returns
    // false either way.
    Preferences.isLogin.set(false)
    Preferences.isAdmin.clear()
    Preferences.user.clear()
}

/**
 * set runs only on subscription, on whatever scheduler the caller subscribes on.
 */
fun <T> BasePreference<T, T>.writeAsync(value: T): Completable =
    Completable.fromAction { set(value) }

fun <T> BasePreference<T, T>.readAsync(): Single<T> {
    return Single.fromCallable { this.get() }
}

/**
 * Each call reads and parses the stored JSON again and returns the default preset if none is
 * saved.
 */
fun getPrefVASettings(): VASettings = Preferences.broadcastVASettings.get()

/**
 * Read from the saved settings on each access, so a mute saved since shows.
 */
val isBroadcastAudioEnabled: Boolean get() = getPrefVASettings().audioSettings.enabled
