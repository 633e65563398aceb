/*
 * Declares the Cicerone screens the app navigates between, each pairing a fragment factory call
 * with the metadata a navigator reads when placing it. Root tabs are NavigationContainerScreen
 * singleton objects that build a container fragment and expose its class. Every other destination
 * is a NavigationScreen subclass whose constructor captures the arguments later handed to the
 * fragment's createInstance. Besides the fragment, a NavigationScreen reports its Type, an
 * optional BottomTab, a DuplicateStrategy, a hidePrevScreen flag and optional shared views for
 * transitions. Fragments are built lazily: each getFragment call and each read of
 * navigationFragment makes a new instance, so reading both accessors yields two separate
 * fragments.
 */
package ru.synetix.mobile.view.navigation

import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import java.util.WeakHashMap
import kotlin.reflect.KClass
import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.channel.ChannelLink
import ru.synetix.mobile.domain.model.channel.ChannelLinkType
import ru.synetix.mobile.domain.model.channel.CustomChannelBlock
import ru.synetix.mobile.domain.model.chat.ChatCapability
import ru.synetix.mobile.domain.model.stream.Tag
import ru.synetix.mobile.util.types.Either
import ru.synetix.mobile.util.weakHashMapOf
import ru.synetix.mobile.view.channel.ban.ChannelBannedFragment
import ru.synetix.mobile.view.channel.challengelive.CLFragment
import ru.synetix.mobile.view.channel.links.ChannelLinksFragment
import ru.synetix.mobile.view.channel.links.newlink.ChooseLinkTypeFragment
import ru.synetix.mobile.view.channel.links.newlink.NewChannelLinkFragment
import ru.synetix.mobile.view.channel.main.ChannelFragment
import ru.synetix.mobile.view.chat.editchat.EditChatFragment
import ru.synetix.mobile.view.chat.sticker.StickersPanelDialog
import ru.synetix.mobile.view.chat.users.ChatUsersFragment
import ru.synetix.mobile.view.clip.UiClip
import ru.synetix.mobile.view.clip.create.ClipCreationFragment
import ru.synetix.mobile.view.clip.screen.ClipFragment
import ru.synetix.mobile.view.common.webview.WebViewFragment
import ru.synetix.mobile.view.deeplinkage.DeeplinkErrorFragment
import ru.synetix.mobile.view.game.game.GameFragment
import ru.synetix.mobile.view.league.guide.LeagueGuideFragment
import ru.synetix.mobile.view.league.info.LeagueInfoFragment
import ru.synetix.mobile.view.league.past_weeks.LeaguePastWeeksFragment
import ru.synetix.mobile.view.navigation.navcontainers.GamesNavigationContainerFragment
import ru.synetix.mobile.view.navigation.navcontainers.HomeNavigationContainerFragment
import ru.synetix.mobile.view.navigation.navcontainers.LeagueNavigationContainerFragment
import ru.synetix.mobile.view.navigation.navcontainers.NavigationContainerFragment
import ru.synetix.mobile.view.navigation.navcontainers.SearchNavigationContainerFragment
import ru.synetix.mobile.view.navigation.navcontainers.SubsNavigationContainerFragment
import ru.synetix.mobile.view.news.NewsFragment
import ru.synetix.mobile.view.settings.SettingsFragment
import ru.synetix.mobile.view.settings.channel.AvatarEditorFragment
import ru.synetix.mobile.view.settings.channel.ChannelDescriptionSettingFragment
import ru.synetix.mobile.view.settings.channel.ChannelNameSettingFragment
import ru.synetix.mobile.view.settings.channel.ChannelSettingsFragment
import ru.synetix.mobile.view.settings.channel.editblock.BlockImageEditorFragment
import ru.synetix.mobile.view.settings.channel.editblock.EditCustomBlockFragment
import ru.synetix.mobile.view.settings.notification.EditNotificationsFragment
import ru.synetix.mobile.view.settings.password.SettingsPasswordChangeFragment
import ru.synetix.mobile.view.settings.security.SecuritySettingsFragment
import ru.synetix.mobile.view.settings.video.VideoSettingsFragment
import ru.synetix.mobile.view.start.OldVersionErrorFragment
import ru.synetix.mobile.view.start.games.allgames.AllGamesFragment
import ru.synetix.mobile.view.start.games.filtertags.FilterTagsDialog
import ru.synetix.mobile.view.start.games.tag_search.TagSearchFragment
import ru.synetix.mobile.view.start.games.tagsstreams.TagsStreamsFragment
import ru.synetix.mobile.view.start.home.HomeStartFragment
import ru.synetix.mobile.view.start.home.archive.ArchiveStreamsFragment
import ru.synetix.mobile.view.start.search.SearchFragment
import ru.synetix.mobile.view.start.subs.SubscriptionsFragment
import ru.synetix.mobile.view.stream.StreamFragment
import ru.synetix.mobile.view.stream.gifts.GiftsPanelFragment
import ru.synetix.mobile.view.subscription.buy.BuySubscriptionDialog
import ru.synetix.mobile.view.subscription.mysubscriptions.MySubscriptionsFragment
import ru.synetix.mobile.view.subscription.subscribers.SubscribersFragment
import ru.synetix.mobile.view.support.LicencesFragment
import ru.synetix.mobile.view.support.SupportFragment
import ru.synetix.mobile.view.user.activation.ActivationErrorFragment
import ru.synetix.mobile.view.user.coins_history.CoinsHistoryFragment
import ru.synetix.mobile.view.user.followed.FollowedChannelsFragment
import ru.synetix.mobile.view.user.followed.current.CurrentFollowedChannelFragment
import ru.synetix.mobile.view.user.login.LoginFragment
import ru.synetix.mobile.view.user.login.LoginWithOtherServicesFragment
import ru.synetix.mobile.view.user.login.SocialProcessor
import ru.synetix.mobile.view.user.login_email.LoginEmailFragment
import ru.synetix.mobile.view.user.login_email.oauth.OauthData
import ru.synetix.mobile.view.user.login_email.oauth.OauthFragment
import ru.synetix.mobile.view.user.password_change.PasswordChangeFragment
import ru.synetix.mobile.view.user.password_change.PasswordDeeplinkErrorFragment
import ru.synetix.mobile.view.user.profile.ProfileFragment
import ru.synetix.mobile.view.user.profile.current.CurrentProfileFragment
import ru.synetix.mobile.view.user.registration.fill_fields.RegistrationFragment
import ru.synetix.mobile.view.user.registration.success.RegistrationSuccessFragment
import ru.synetix.mobile.view.user.restore.RestorePasswordFragment
import ru.synetix.mobile.view.user.restore.success.RestoreSuccessFragment
import ru.synetix.mobile.view.user.xp.history.XpHistoryFragment

/**
 * Namespace only, with no state of its own: destination screens are created through their
 * constructors, and root containers are referenced as singleton objects.
 */
object Screens {

    /**
     * Stratygy which describe what will be happened with screens then we navigate to new screen
     */
    enum class DuplicateStrategy {
        /**
         * After navigation, we just stack new screen on a top of back stack
         */
        JUST_OPEN_NEW,

        /**
         * After navigation we go to first occurrence of screen in the stack
         */
        BACK_TO_OLD,

        /**
         * After navigation we replace prev instance of same screen with new
         */
        BACK_TO_OLD_AND_REPLACE
    }

    /**
     * The same actions with navigation fragment as in NavigationScreen
     * Use for root screens
     */
    abstract class NavigationContainerScreen : SupportAppScreen() {
        /**
         * Typed view of the container fragment. The objects below implement it by casting
         * `fragment`, which calls getFragment again, so each read builds a new container rather
         * than returning one already shown.
         */
        abstract val navigationFragment: NavigationContainerFragment
        //Class of the container fragment
        abstract val fragmentClass: KClass<*>

        /**
         * The object itself is one shared instance for the whole app, but the fragment it returns
         * is built anew on every getFragment call.
         */
        object HomeNavigationContainerScreen : NavigationContainerScreen() {
            // The return type is narrowed to the concrete container, so a caller holding this
            // object gets a HomeNavigationContainerFragment without a cast.
            override fun getFragment(): HomeNavigationContainerFragment = HomeNavigationContainerFragment.createInstance()
            override val navigationFragment: NavigationContainerFragment
                get() = fragment as NavigationContainerFragment
            // Holding the KClass lets code compare against existing fragments' classes without
            // calling getFragment, which would construct a new container as a side effect.
            override val fragmentClass = HomeNavigationContainerFragment::class
        }

        object SearchNavigationContainerScreen : NavigationContainerScreen() {
            override fun getFragment(): SearchNavigationContainerFragment = SearchNavigationContainerFragment.createInstance()
            override val navigationFragment: NavigationContainerFragment
                get() = fragment as NavigationContainerFragment
            override val fragmentClass = SearchNavigationContainerFragment::class
        }

        object SubsNavigationContainerScreen : NavigationContainerScreen() {
            override fun getFragment(): SubsNavigationContainerFragment = SubsNavigationContainerFragment.createInstance()
            override val navigationFragment: NavigationContainerFragment
                get() = fragment as NavigationContainerFragment
            override val fragmentClass = SubsNavigationContainerFragment::class
        }

        object LeagueNavigationContainerScreen : NavigationContainerScreen() {
            override fun getFragment(): LeagueNavigationContainerFragment = LeagueNavigationContainerFragment.createInstance()
            override val navigationFragment: NavigationContainerFragment
                get() = fragment as NavigationContainerFragment
            override val fragmentClass = LeagueNavigationContainerFragment::class
        }

        /**
         * Same shape as the other container screens. Only the fragment class differs, so a new
         * root tab needs all three members kept consistent: the factory call, the
         * navigationFragment cast and fragmentClass.
         */
        object GamesNavigationContainerScreen : NavigationContainerScreen() {
            override fun getFragment(): GamesNavigationContainerFragment = GamesNavigationContainerFragment.createInstance()
            override val navigationFragment: NavigationContainerFragment
                get() = fragment as NavigationContainerFragment
            override val fragmentClass = GamesNavigationContainerFragment::class
        }
    }

    /**
     * Screen of a NavigationFragment with its type, tab, duplicate strategy and shared views
     */
    abstract class NavigationScreen : SupportAppScreen() {
        //Views shared with the opened screen, mapped to view ids
        open val sharedViews: WeakHashMap<View, Int>? = null

        /**
         * Implementations either cast the result of getFragment or build the fragment here and
         * have getFragment cast back. In both cases each read creates a fresh fragment, so the
         * value should not be treated as a cached instance.
         */
        abstract val navigationFragment: NavigationFragment<*>

        /**
         * Abstract with no default, so every concrete screen must pick TAB, OVERLAY or MODAL
         * explicitly.
         */
        abstract val type: Type
        enum class Type {
            TAB,
            OVERLAY,
            MODAL
        }
        /**
         * Null unless a screen ties itself to a bottom tab. In this object only LeagueScreen
         * (LEAGUE), AllGamesScreen and TagsStreamsScreen (GAMES), and SubscriptionsScreen (SUBS)
         * set it.
         */
        open val tab: BottomTab? = null
        /**
         * JUST_OPEN_NEW by default. StreamScreen and ClipScreen override it with
         * BACK_TO_OLD_AND_REPLACE, and AllGamesScreen, TagsStreamsScreen and GiftsPanelScreen with
         * BACK_TO_OLD.
         */
        open val duplicateStrategy: DuplicateStrategy = DuplicateStrategy.JUST_OPEN_NEW
        /**
         * True by default. StickerPanelDialogScreen, GiftsPanelScreen and LoginScreen are the only
         * screens here that set it to false.
         */
        open val hidePrevScreen: Boolean = true
    }

    /**
     * Opens StreamFragment for one media container of a channel. The optional sharedView is not
     * passed to the fragment; it only feeds sharedViews.
     */
    class StreamScreen(
        private val mediaContainerId: Long,
        private val channelId: Long,
        sharedView: View? = null
    ) : NavigationScreen() {
        /**
         * Arguments go in the same order as the constructor, mediaContainerId then channelId; both
         * are Long, so swapping them would still compile.
         */
        override fun getFragment(): StreamFragment = StreamFragment.createInstance(mediaContainerId, channelId)
        override val navigationFragment: NavigationFragment<*>
            get() = fragment as NavigationFragment<*>
        /**
         * Built once, at construction. A passed view maps to R.id.sharedPreviewClose; without one,
         * the property is null rather than an empty map. Being a WeakHashMap, it does not keep the
         * view alive on its own, so the entry can disappear once the view is collected.
         */
        override val sharedViews: WeakHashMap<View, Int>? = if (sharedView != null) {
            weakHashMapOf(
                sharedView to R.id.sharedPreviewClose
            )
        } else null
        /**
         * Every StreamScreen returns this same key whatever its mediaContainerId and channelId, so
         * screens for different streams cannot be told apart by key.
         */
        override fun getScreenKey(): String = KEY
        override val type: Type = Type.OVERLAY
        override val duplicateStrategy: DuplicateStrategy = DuplicateStrategy.BACK_TO_OLD_AND_REPLACE
        companion object {
            /**
             * Evaluated once, when the companion is initialised, and readable without a screen
             * instance. canonicalName is null only for local or anonymous classes, so the "stream"
             * fallback only guards the nullable platform return for this nested class.
             */
            val KEY = StreamScreen::class.java.canonicalName ?: "stream"
        }
    }

    /**
     * Holds no constructor state, so every instance produces its fragment from the same
     * no-argument createInstance call.
     */
    class HomeStartScreen : NavigationScreen() {
        override fun getFragment(): HomeStartFragment = HomeStartFragment.createInstance()
        override val navigationFragment: NavigationFragment<*>
            get() = fragment as NavigationFragment<*>
        override val type: Type = Type.TAB
    }

    class SearchScreen : NavigationScreen() {
        override fun getFragment(): SearchFragment = SearchFragment.createInstance()
        override val navigationFragment: NavigationFragment<*>
            get() = fragment as NavigationFragment<*>
        override val type: Type = Type.TAB
    }

    class LeagueScreen : NavigationScreen() {
        override fun getFragment(): LeagueInfoFragment = LeagueInfoFragment.createInstance()
        override val navigationFragment: NavigationFragment<*>
            get() = fragment as NavigationFragment<*>
        /**
         * Ties the league info screen to BottomTab.LEAGUE. HomeStartScreen and SearchScreen,
         * though also TAB, leave tab null.
         */
        override val tab: BottomTab = BottomTab.LEAGUE
        override val type: Type = Type.TAB
    }

    class LeagueGuideScreen : NavigationScreen() {
        override fun getFragment(): LeagueGuideFragment = LeagueGuideFragment.createInstance()
        override val navigationFragment: NavigationFragment<*>
            get() = fragment as NavigationFragment<*>
        override val type: Type = Type.TAB
    }

    class ArchiveStreamsScreen : NavigationScreen() {
        override fun getFragment(): ArchiveStreamsFragment = ArchiveStreamsFragment.createInstance()
        override val navigationFragment: NavigationFragment<*>
            get() = fragment as NavigationFragment<*>
        override val type: Type = Type.TAB
    }

    /**
     * stageId is a public val, unlike most constructor arguments here, so callers can read it back
     * from the screen as well as having it forwarded to the fragment.
     */
    class LeaguePastWeeksScreen(val stageId: Int) : NavigationScreen() {
        override fun getFragment(): LeaguePastWeeksFragment = LeaguePastWeeksFragment.createInstance(stageId)
        override val navigationFragment: NavigationFragment<*>
            get() = fragment as NavigationFragment<*>
        override val type: Type = Type.TAB
    }

    /**
     * fromTagsStreamsScreen has no default here, unlike in FilterTagsScreen, so every caller must
     * pass the flag explicitly.
     */
    class TagSearchScreen(private val selectedTags: List<Tag>, private val fromTagsStreamsScreen: Boolean) : NavigationScreen() {
        override fun getFragment(): TagSearchFragment = TagSearchFragment.createInstance(selectedTags, fromTagsStreamsScreen)
        override val navigationFragment: NavigationFragment<*>
            get() = fragment as NavigationFragment<*>
        override val type: Type = Type.OVERLAY
    }

    /**
     * profileId is read only when isCurrentProfile is false. For the current profile it is
     * ignored; if a caller omits it for another profile, the 0L default is forwarded as is.
     */
    class ProfileScreen(private val isCurrentProfile: Boolean, private val profileId: Long = 0L) : NavigationScreen() {
        /**
         * Reverses the usual direction: getFragment delegates to navigationFragment because the
         * fragment class depends on the flag, which keeps the branch in one place.
         */
        override fun getFragment(): Fragment = navigationFragment as Fragment
        override val navigationFragment: NavigationFragment<*>
            get() = if (isCurrentProfile) CurrentProfileFragment.createInstance() else ProfileFragment.createInstance(profileId)
        override val type: Type = Type.TAB
    }

    /**
     * Both arguments have defaults, so ChannelScreen() opens ChannelFragment with channelId 0 and
     * isNeedOpenClips false.
     */
    class ChannelScreen(private val channelId: Long = 0L, private val isNeedOpenClips: Boolean = false) : NavigationScreen() {
        override fun getFragment(): ChannelFragment = ChannelFragment.createInstance(channelId, isNeedOpenClips)
        override val navigationFragment: NavigationFragment<*>
            get() = fragment as NavigationFragment<*>
        override val type: Type = Type.TAB
    }

    class ChannelBannedScreen : NavigationScreen() {
        override fun getFragment(): ChannelBannedFragment = ChannelBannedFragment.createInstance()
        override val navigationFragment: NavigationFragment<*>
            get() = fragment as NavigationFragment<*>
        override val type: Type = Type.TAB
    }

    class OldVersionErrorScreen : NavigationScreen() {
        override fun getFragment(): OldVersionErrorFragment = OldVersionErrorFragment.createInstance()
        override val navigationFragment: NavigationFragment<*>
            get() = fragment as NavigationFragment<*>
        override val type: Type = Type.OVERLAY
    }

    class SupportScreen : NavigationScreen() {
        override fun getFragment(): SupportFragment = SupportFragment.createInstance()
        override val navigationFragment: NavigationFragment<*>
            get() = fragment as NavigationFragment<*>
        override val type: Type = Type.OVERLAY
    }

    class LicencesScreen : NavigationScreen() {
        override fun getFragment(): LicencesFragment = LicencesFragment.createInstance()
        override val navigationFragment: NavigationFragment<*>
            get() = fragment as NavigationFragment<*>
        override val type: Type = Type.OVERLAY
    }

    /**
     * Same flag-driven choice as ProfileScreen: profileId reaches a fragment only through
     * FollowedChannelsFragment, when isCurrentProfile is false.
     */
    class FollowedChannelsScreen(private val isCurrentProfile: Boolean, private val profileId: Long = 0L) : NavigationScreen() {
        override fun getFragment(): Fragment = navigationFragment as Fragment
        override val navigationFragment: NavigationFragment<*>
            get() = if (isCurrentProfile) CurrentFollowedChannelFragment.createInstance() else FollowedChannelsFragment.createInstance(profileId)
        override val type: Type = Type.TAB
    }

    /**
     * The xp value is forwarded unchanged to XpHistoryFragment, with no range check in the screen.
     * LeagueCoinsHistoryScreen does the same with coins.
     */
    class ProfileXpHistoryScreen(private val xp: Int) : NavigationScreen() {
        override fun getFragment(): XpHistoryFragment = XpHistoryFragment.createInstance(xp)
        override val navigationFragment: NavigationFragment<*>
            get() = fragment as NavigationFragment<*>
        override val type: Type = Type.TAB
    }

    class LeagueCoinsHistoryScreen(private val coins: Int) : NavigationScreen() {
        override fun getFragment(): CoinsHistoryFragment = CoinsHistoryFragment.createInstance(coins)
        override val navigationFragment: NavigationFragment<*>
            get() = fragment as NavigationFragment<*>
        override val type: Type = Type.TAB
    }

    class AllGamesScreen : NavigationScreen() {
        override fun getFragment(): AllGamesFragment = AllGamesFragment.createInstance()
        override val navigationFragment: NavigationFragment<*>
            get() = fragment as NavigationFragment<*>
        override val type: Type = Type.TAB
        /**
         * AllGamesScreen and TagsStreamsScreen share both tab GAMES and BACK_TO_OLD, so the two
         * games-tab destinations behave alike when reopened.
         */
        override val duplicateStrategy: DuplicateStrategy = DuplicateStrategy.BACK_TO_OLD
        override val tab: BottomTab = BottomTab.GAMES
    }

    class GameScreen(private val gameId: Long) : NavigationScreen() {
        override fun getFragment(): GameFragment = GameFragment.createInstance(gameId)
        override val navigationFragment: NavigationFragment<*>
            get() = fragment as NavigationFragment<*>
        override val type: Type = Type.TAB
    }

    class ChannelLinksScreen(private val channelId: Long) : NavigationScreen() {
        override fun getFragment(): ChannelLinksFragment = ChannelLinksFragment.createInstance(channelId)
        override val navigationFragment: NavigationFragment<*>
            get() = fragment as NavigationFragment<*>
        override val type: Type = Type.OVERLAY
    }

    /**
     * linkCreatedCallback is a Kotlin lambda held by the screen and attached to each fragment it
     * builds. It does not go through createInstance's arguments.
     */
    class ChooseLinkTypeScreen(private val channelId: Long, private val linkCreatedCallback: (ChannelLink) -> Unit) : NavigationScreen() {
        /**
         * Routing getFragment through navigationFragment means the callback is attached whichever
         * of the two accessors the navigator calls.
         */
        override fun getFragment(): Fragment = navigationFragment as Fragment
        override val navigationFragment: NavigationFragment<*>
            get() = ChooseLinkTypeFragment.createInstance(channelId).also { it.linkCreatedCallback = linkCreatedCallback }
        override val type: Type = Type.OVERLAY
    }

    /**
     * Unlike in ChooseLinkTypeScreen, the callback is nullable, and it is assigned even when null,
     * so the fragment's linkCreatedCallback can be null here.
     */
    class NewChannelLinkScreen(private val channelId: Long, private val linkType: ChannelLinkType, private val linkCreatedCallback: ((ChannelLink) -> Unit)?) : NavigationScreen() {
        override fun getFragment(): Fragment = navigationFragment as Fragment
        override val navigationFragment: NavigationFragment<*>
            get() = NewChannelLinkFragment.createInstance(channelId, linkType).also { it.linkCreatedCallback = linkCreatedCallback }
        override val type: Type = Type.OVERLAY
    }

    class ChatUsersScreen(private val channelId: Long, private val streamId: Long,
                          private val availableActions: Set<ChatCapability>) : NavigationScreen() {

        /**
         * Passes streamId before channelId, the reverse of this constructor's order. Both are
         * Long, so a mismatch after editing either signature would not be caught by the compiler.
         */
        override fun getFragment(): ChatUsersFragment = ChatUsersFragment.createInstance(streamId, channelId, availableActions)
        override val navigationFragment: NavigationFragment<*>
            get() = fragment as NavigationFragment<*>
        override val type: Type = Type.OVERLAY
    }

    class SubscriptionsScreen : NavigationScreen() {
        override fun getFragment(): SubscriptionsFragment = SubscriptionsFragment.createInstance()
        override val navigationFragment: NavigationFragment<*>
            get() = fragment as NavigationFragment<*>
        override val type: Type = Type.TAB
        override val tab: BottomTab = BottomTab.SUBS
    }

    /**
     * Forwards isCurrentChannel, channelId and channelName to CLFragment in constructor order.
     */
    class CLScreen(private val isCurrentChannel: Boolean, private val channelId: Long, private val channelName: String) : NavigationScreen() {
        override fun getFragment(): CLFragment = CLFragment.createInstance(isCurrentChannel, channelId, channelName)
        override val navigationFragment: NavigationFragment<*>
            get() = fragment as NavigationFragment<*>
        override val type: Type = Type.TAB
    }

    /**
     * All four values go to BuySubscriptionDialog in constructor order. navigationFragment still
     * casts that dialog to NavigationFragment, so a ClassCastException is thrown on read if the
     * class is not one.
     */
    class BuySubscriptionScreen(private val channelId: Long, private val channelName: String, private val sellerId: Long, private val peekHeight: Int) : NavigationScreen() {
        override fun getFragment(): BuySubscriptionDialog = BuySubscriptionDialog.createInstance(channelId, channelName, sellerId, peekHeight)
        override val navigationFragment: NavigationFragment<*>
            get() = fragment as NavigationFragment<*>
        override val type: Type = Type.OVERLAY
    }

    class SubscribersScreen(private val channelId: Long) : NavigationScreen() {
        override fun getFragment(): SubscribersFragment = SubscribersFragment.createInstance(channelId)
        override val navigationFragment: NavigationFragment<*>
            get() = fragment as NavigationFragment<*>
        override val type: Type = Type.TAB
    }

    class MySubscriptionsScreen : NavigationScreen() {
        override fun getFragment(): MySubscriptionsFragment = MySubscriptionsFragment.createInstance()
        override val navigationFragment: NavigationFragment<*>
            get() = fragment as NavigationFragment<*>
        override val type: Type = Type.TAB
    }

    /**
     * All four fields are nullable and are forwarded unchanged; the screen substitutes no
     * defaults, so handling of missing parts is left to NewsFragment.
     */
    class NewsScreen(private val title: String?, private val body: String?, private val imageUrl: String?, private val url: String?) : NavigationScreen() {
        override fun getFragment(): NewsFragment = NewsFragment.createInstance(title, body, imageUrl, url)
        override val navigationFragment: NavigationFragment<*>
            get() = fragment as NavigationFragment<*>
        override val type: Type = Type.OVERLAY
    }

    /**
     * This screen and the seven settings and chat-edit screens after it take no arguments and
     * differ only in fragment class. All are OVERLAY with the default duplicate strategy and
     * hidePrevScreen.
     */
    class SettingsScreen : NavigationScreen() {
        override fun getFragment(): SettingsFragment = SettingsFragment.createInstance()
        override val navigationFragment: NavigationFragment<*>
            get() = fragment as NavigationFragment<*>
        override val type: Type = Type.OVERLAY
    }

    class ChannelSettingsScreen : NavigationScreen() {
        override fun getFragment(): ChannelSettingsFragment = ChannelSettingsFragment.createInstance()
        override val navigationFragment: NavigationFragment<*>
            get() = fragment as NavigationFragment<*>
        override val type: Type = Type.OVERLAY
    }

    class ChannelNameSettingScreen : NavigationScreen() {
        override fun getFragment(): ChannelNameSettingFragment = ChannelNameSettingFragment.createInstance()
        override val navigationFragment: NavigationFragment<*>
            get() = fragment as NavigationFragment<*>
        override val type: Type = Type.OVERLAY
    }

    class ChannelDescriptionSettingScreen : NavigationScreen() {
        override fun getFragment(): ChannelDescriptionSettingFragment = ChannelDescriptionSettingFragment.createInstance()
        override val navigationFragment: NavigationFragment<*>
            get() = fragment as NavigationFragment<*>
        override val type: Type = Type.OVERLAY
    }

    class EditChatScreen : NavigationScreen() {
        override fun getFragment(): EditChatFragment = EditChatFragment.createInstance()
        override val navigationFragment: NavigationFragment<*>
            get() = fragment as NavigationFragment<*>
        override val type: Type = Type.OVERLAY
    }

    class SecuritySettingsScreen : NavigationScreen() {
        override fun getFragment(): SecuritySettingsFragment = SecuritySettingsFragment.createInstance()
        override val navigationFragment: NavigationFragment<*>
            get() = fragment as NavigationFragment<*>
        override val type: Type = Type.OVERLAY
    }

    class VideoSettingsScreen : NavigationScreen() {
        override fun getFragment(): VideoSettingsFragment = VideoSettingsFragment.createInstance()
        override val navigationFragment: NavigationFragment<*>
            get() = fragment as NavigationFragment<*>
        override val type: Type = Type.OVERLAY
    }

    class EditNotificationsScreen : NavigationScreen() {
        override fun getFragment(): EditNotificationsFragment = EditNotificationsFragment.createInstance()
        override val navigationFragment: NavigationFragment<*>
            get() = fragment as NavigationFragment<*>
        override val type: Type = Type.OVERLAY
    }

    /**
     * uri is a public val, unlike BlockImageEditorScreen's private one, and is passed to
     * AvatarEditorFragment as given.
     */
    class AvatarEditorScreen(val uri: Uri) : NavigationScreen() {
        override fun getFragment(): AvatarEditorFragment = AvatarEditorFragment.createInstance(uri)
        override val navigationFragment: NavigationFragment<*>
            get() = fragment as NavigationFragment<*>
        override val type: Type = Type.OVERLAY
    }

    class ClipCreationScreen(private val mcId: Long) : NavigationScreen() {
        override fun getFragment(): ClipCreationFragment = ClipCreationFragment.createInstance(mcId)
        override val navigationFragment: NavigationFragment<*>
            get() = fragment as NavigationFragment<*>
        override val type: Type = Type.OVERLAY
    }

    /**
     * Only clipId is required. uiClip and positionInList default to null and go to ClipFragment as
     * given, while sharedPreviewView is used only to build sharedViews.
     */
    class ClipScreen(private val clipId: Long, private val uiClip: UiClip? = null,
                     sharedPreviewView: View? = null, private val positionInList: Int? = null) : NavigationScreen() {
        override fun getFragment(): ClipFragment = ClipFragment.createInstance(clipId, uiClip, positionInList)
        override val navigationFragment: NavigationFragment<*>
            get() = fragment as NavigationFragment<*>
        /**
         * Built once, as in StreamScreen, but the view maps to R.id.sharedPreviewVideo; without a
         * view, the property is null.
         */
        override val sharedViews: WeakHashMap<View, Int>? = if (sharedPreviewView != null) {
            weakHashMapOf(
                sharedPreviewView to R.id.sharedPreviewVideo
            )
        } else null
        override val type: Type = Type.OVERLAY
        /**
         * Shares BACK_TO_OLD_AND_REPLACE with StreamScreen but has no getScreenKey override, so
         * its key comes from SupportAppScreen's default rather than a companion constant.
         */
        override val duplicateStrategy: DuplicateStrategy = DuplicateStrategy.BACK_TO_OLD_AND_REPLACE
    }

    class TagsStreamsScreen(private val selectedTags: List<Tag>) : NavigationScreen() {
        override fun getFragment(): TagsStreamsFragment = TagsStreamsFragment.createInstance(selectedTags)
        override val navigationFragment: NavigationFragment<*>
            get() = fragment as NavigationFragment<*>
        override val type: Type = Type.TAB
        override val duplicateStrategy: DuplicateStrategy = DuplicateStrategy.BACK_TO_OLD
        override val tab: BottomTab = BottomTab.GAMES
    }

    /**
     * fromTagsStreamsScreen defaults to false. The fragment is a dialog class, yet the screen
     * leaves hidePrevScreen at true, unlike StickerPanelDialogScreen.
     */
    class FilterTagsScreen(private val selectedTags: List<Tag>, private val fromTagsStreamsScreen: Boolean = false) : NavigationScreen() {
        override fun getFragment(): FilterTagsDialog = FilterTagsDialog.createInstance(selectedTags, fromTagsStreamsScreen)
        override val navigationFragment: NavigationFragment<*>
            get() = fragment as NavigationFragment<*>
        override val type: Type = Type.OVERLAY
    }

    /**
     * blockOrOrder is forwarded as a single Either value; the screen never inspects which side it
     * holds, leaving that to EditCustomBlockFragment.
     */
    class EditCustomBlockScreen(private val blockOrOrder: Either<CustomChannelBlock, Int>) : NavigationScreen() {
        override fun getFragment(): EditCustomBlockFragment = EditCustomBlockFragment.createInstance(blockOrOrder)
        override val navigationFragment: NavigationFragment<*>
            get() = fragment as NavigationFragment<*>
        override val type: Type = Type.OVERLAY
    }

    class BlockImageEditorScreen(private val uri: Uri) : NavigationScreen() {
        override fun getFragment(): BlockImageEditorFragment = BlockImageEditorFragment.createInstance(uri)
        override val navigationFragment: NavigationFragment<*>
            get() = fragment as NavigationFragment<*>
        override val type: Type = Type.OVERLAY
    }

    /**
     * peekHeight is forwarded unchanged. This is one of three screens here with hidePrevScreen
     * false, alongside GiftsPanelScreen and LoginScreen.
     */
    class StickerPanelDialogScreen(private val peekHeight: Int) : NavigationScreen() {
        override fun getFragment(): StickersPanelDialog = StickersPanelDialog.createInstance(peekHeight)
        override val navigationFragment: NavigationFragment<*>
            get() = fragment as NavigationFragment<*>
        override val type: Type = Type.OVERLAY
        override val hidePrevScreen: Boolean = false
    }

    class DeeplinkErrorScreen : NavigationScreen() {
        override fun getFragment(): DeeplinkErrorFragment = DeeplinkErrorFragment.createInstance()
        override val navigationFragment: NavigationFragment<*>
            get() = fragment as NavigationFragment<*>
        override val type: Type = Type.OVERLAY
    }

    /**
     * Builds its fragment inside navigationFragment, like ChooseLinkTypeScreen but without a
     * callback. Each of the six values goes to GiftsPanelFragment in constructor order; the two
     * Booleans sit next to each other, so their order matters when editing.
     */
    class GiftsPanelScreen(private val streamId: Long, private val channelId: Long,
                           private val mcId: Long, private val streamerInLeague: Boolean,
                           private val streamWithLeagueTag: Boolean, private val inputHeight: Int) : NavigationScreen() {
        override fun getFragment(): Fragment = navigationFragment as Fragment
        override val navigationFragment: NavigationFragment<*>
            get() = GiftsPanelFragment.createInstance(streamId, channelId, mcId, streamerInLeague, streamWithLeagueTag, inputHeight)
        override val type: Type = Type.OVERLAY
        override val hidePrevScreen: Boolean = false
        /**
         * The only screen here that overrides both duplicateStrategy (BACK_TO_OLD) and
         * hidePrevScreen (false).
         */
        override val duplicateStrategy: DuplicateStrategy = DuplicateStrategy.BACK_TO_OLD
    }

    class LoginScreen : NavigationScreen() {
        override fun getFragment(): LoginFragment = LoginFragment.createInstance()
        override val navigationFragment: NavigationFragment<*>
            get() = fragment as NavigationFragment<*>
        override val type: Type = Type.OVERLAY
        override val hidePrevScreen: Boolean = false
    }

    /**
     * tempToken is held by the screen for as long as the screen object lives, and is forwarded on
     * every getFragment call.
     */
    class PasswordChangeScreen(private val tempToken: String) : NavigationScreen() {
        override fun getFragment(): PasswordChangeFragment = PasswordChangeFragment.createInstance(tempToken)
        override val navigationFragment: NavigationFragment<*>
            get() = fragment as NavigationFragment<*>
        override val type: Type = Type.OVERLAY
    }

    /**
     * Both arguments have defaults; a null saloTextId and recoverEmail false are forwarded as
     * such.
     */
    class LoginEmailScreen(private val saloTextId: Int? = null, private val recoverEmail: Boolean = false) : NavigationScreen() {
        override fun getFragment(): LoginEmailFragment = LoginEmailFragment.createInstance(saloTextId, recoverEmail)
        override val navigationFragment: NavigationFragment<*>
            get() = fragment as NavigationFragment<*>
        override val type: Type = Type.OVERLAY
    }

    class PasswordDeeplinkErrorScreen : NavigationScreen() {
        override fun getFragment(): PasswordDeeplinkErrorFragment = PasswordDeeplinkErrorFragment.createInstance()
        override val navigationFragment: NavigationFragment<*>
            get() = fragment as NavigationFragment<*>
        override val type: Type = Type.OVERLAY
    }

    class ActivationErrorScreen : NavigationScreen() {
        override fun getFragment(): ActivationErrorFragment = ActivationErrorFragment.createInstance()
        override val navigationFragment: NavigationFragment<*>
            get() = fragment as NavigationFragment<*>
        override val type: Type = Type.OVERLAY
    }

    /**
     * email is optional and is forwarded as null when omitted, unlike RestorePasswordScreen and
     * RestoreSuccessScreen, which require a non-null email.
     */
    class RegistrationScreen(private val email: String? = null) : NavigationScreen() {
        override fun getFragment(): RegistrationFragment = RegistrationFragment.createInstance(email)
        override val navigationFragment: NavigationFragment<*>
            get() = fragment as NavigationFragment<*>
        override val type: Type = Type.OVERLAY
    }

    class RegistrationSuccessScreen : NavigationScreen() {
        override fun getFragment(): RegistrationSuccessFragment = RegistrationSuccessFragment.createInstance()
        override val navigationFragment: NavigationFragment<*>
            get() = fragment as NavigationFragment<*>
        override val type: Type = Type.OVERLAY
    }

    /**
     * url and title are required. rc is nullable but has no default, so callers must pass null
     * explicitly when they have none.
     */
    class WebViewScreen(private val url: String, private val title: String, private val rc: Int?) : NavigationScreen() {
        override fun getFragment(): WebViewFragment = WebViewFragment.createInstance(url, title, rc)
        override val navigationFragment: NavigationFragment<*>
            get() = fragment as NavigationFragment<*>
        override val type: Type = Type.OVERLAY
    }

    class RestorePasswordScreen(private val email: String) : NavigationScreen() {
        override fun getFragment(): RestorePasswordFragment = RestorePasswordFragment.createInstance(email)
        override val navigationFragment: NavigationFragment<*>
            get() = fragment as NavigationFragment<*>
        override val type: Type = Type.OVERLAY
    }

    /**
     * The screenType parameter's type is nested in OauthFragment's companion, so renaming or
     * moving it there also changes this constructor.
     */
    class OauthScreen(private val data: OauthData, private val screenType: OauthFragment.Companion.ScreenType) : NavigationScreen() {
        override fun getFragment(): OauthFragment = OauthFragment.createInstance(data, screenType)
        override val navigationFragment: NavigationFragment<*>
            get() = fragment as NavigationFragment<*>
        override val type: Type = Type.OVERLAY
    }

    class RestoreSuccessScreen(private val email: String) : NavigationScreen() {
        override fun getFragment(): RestoreSuccessFragment = RestoreSuccessFragment.createInstance(email)
        override val navigationFragment: NavigationFragment<*>
            get() = fragment as NavigationFragment<*>
        override val type: Type = Type.OVERLAY
    }

    /**
     * The SocialProcessor is passed straight to createInstance, and the screen keeps its own
     * reference for as long as it exists.
     */
    class LoginWithOtherServicesScreen(private val socialProcessor: SocialProcessor) : NavigationScreen() {
        override fun getFragment(): LoginWithOtherServicesFragment = LoginWithOtherServicesFragment.createInstance(socialProcessor)
        override val navigationFragment: NavigationFragment<*>
            get() = fragment as NavigationFragment<*>
        override val type: Type = Type.OVERLAY
    }

    /**
     * Takes no arguments, unlike PasswordChangeScreen, which needs tempToken.
     */
    class SettingsPasswordChangeScreen : NavigationScreen() {
        override fun getFragment(): SettingsPasswordChangeFragment = SettingsPasswordChangeFragment.createInstance()
        override val navigationFragment: NavigationFragment<*>
            get() = fragment as NavigationFragment<*>
        override val type: Type = Type.OVERLAY
    }
}
