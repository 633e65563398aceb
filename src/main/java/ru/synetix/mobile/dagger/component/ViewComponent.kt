/*
 * Declares the application-wide Dagger graph for activities, fragments, dialogs and custom views.
 * Dagger generates an implementation that builds objects from the eight listed modules and,
 * through each inject overload, writes them into the @Inject members of an instance it did not
 * create. The Android framework creates these instances, so each must be passed to its matching
 * inject call, and its injected fields stay unset until then. The four no-argument methods at the
 * end expose selected bindings so that dependent components, such as XpHistoryScreenComponent, can
 * reuse them.
 */
package ru.synetix.mobile.dagger.component

import dagger.Component
import io.reactivex.rxjava3.subjects.Subject
import javax.inject.Singleton
import ru.synetix.mobile.dagger.module.AppVersionModule
import ru.synetix.mobile.dagger.module.ChannelModule
import ru.synetix.mobile.dagger.module.CommonRequestsModule
import ru.synetix.mobile.dagger.module.CurrentUserModule
import ru.synetix.mobile.dagger.module.NavigationModule
import ru.synetix.mobile.dagger.module.NetworkModule
import ru.synetix.mobile.dagger.module.ScreenResultModule
import ru.synetix.mobile.dagger.module.TagsViewModule
import ru.synetix.mobile.view.channel.ban.ChannelBannedFragment
import ru.synetix.mobile.view.channel.challengelive.CLFragment
import ru.synetix.mobile.view.channel.links.newlink.ChooseLinkTypeFragment
import ru.synetix.mobile.view.channel.links.newlink.NewChannelLinkFragment
import ru.synetix.mobile.view.channel.stream.ChannelListItemView
import ru.synetix.mobile.view.chat.management.ManageChatBottomFragment
import ru.synetix.mobile.view.chat.settings.chatmode.ChatModeBottomFragment
import ru.synetix.mobile.view.chat.settings.slowmode.SlowModeBottomFragment
import ru.synetix.mobile.view.chat.users.ChatUsersFragment
import ru.synetix.mobile.view.common.component.amazing.AmazingDialog
import ru.synetix.mobile.view.common.component.streamsort.SortStreamView
import ru.synetix.mobile.view.common.webview.WebViewFragment
import ru.synetix.mobile.view.deeplinkage.DeeplinkActivity
import ru.synetix.mobile.view.deeplinkage.DeeplinkErrorFragment
import ru.synetix.mobile.view.game.game.GameFragment
import ru.synetix.mobile.view.league.guide.LeagueGuideFragment
import ru.synetix.mobile.view.navigation.NavigationManager
import ru.synetix.mobile.view.navigation.navcontainers.GamesNavigationContainerFragment
import ru.synetix.mobile.view.navigation.navcontainers.HomeNavigationContainerFragment
import ru.synetix.mobile.view.navigation.navcontainers.LeagueNavigationContainerFragment
import ru.synetix.mobile.view.navigation.navcontainers.SearchNavigationContainerFragment
import ru.synetix.mobile.view.navigation.navcontainers.SubsNavigationContainerFragment
import ru.synetix.mobile.view.navigation.screenresult.ScreenResultProvider
import ru.synetix.mobile.view.news.NewsFragment
import ru.synetix.mobile.view.settings.SettingsFragment
import ru.synetix.mobile.view.settings.notification.EditNotificationsFragment
import ru.synetix.mobile.view.settings.password.SettingsPasswordChangeFragment
import ru.synetix.mobile.view.settings.security.SecuritySettingsFragment
import ru.synetix.mobile.view.settings.video.VideoSettingsFragment
import ru.synetix.mobile.view.start.MainActivity
import ru.synetix.mobile.view.start.OldVersionErrorFragment
import ru.synetix.mobile.view.start.games.allgames.AllGamesFragment
import ru.synetix.mobile.view.start.games.filtertags.FilterTagsButton
import ru.synetix.mobile.view.start.games.tagsstreams.NewSelectedTags
import ru.synetix.mobile.view.start.home.archive.ArchiveStreamsFragment
import ru.synetix.mobile.view.start.home.archive.HomeArchiveMediaContainerView
import ru.synetix.mobile.view.start.home.games.HomeGamesView
import ru.synetix.mobile.view.start.home.live.HomeLiveMediaContainerView
import ru.synetix.mobile.view.start.search.SearchFragment
import ru.synetix.mobile.view.start.search.channel.ChannelSearchFragment
import ru.synetix.mobile.view.start.search.general.GeneralSearchFragment
import ru.synetix.mobile.view.start.search.stream.StreamSearchFragment
import ru.synetix.mobile.view.stream.OrientationController
import ru.synetix.mobile.view.subscription.buy.BuySubscriptionDialog
import ru.synetix.mobile.view.support.LicencesFragment
import ru.synetix.mobile.view.support.SupportFragment
import ru.synetix.mobile.view.user.UserView
import ru.synetix.mobile.view.user.activation.ActivationErrorFragment
import ru.synetix.mobile.view.user.followed.base.BaseFollowedChannelsFragment
import ru.synetix.mobile.view.user.login.LoginFragment
import ru.synetix.mobile.view.user.login.LoginWithOtherServicesFragment
import ru.synetix.mobile.view.user.login_email.LoginEmailFragment
import ru.synetix.mobile.view.user.login_email.oauth.OauthFragment
import ru.synetix.mobile.view.user.password_change.PasswordChangeFragment
import ru.synetix.mobile.view.user.password_change.PasswordDeeplinkErrorFragment
import ru.synetix.mobile.view.user.profile.base.BaseProfileFragment
import ru.synetix.mobile.view.user.registration.fill_fields.RegistrationFragment
import ru.synetix.mobile.view.user.registration.success.RegistrationSuccessFragment
import ru.synetix.mobile.view.user.restore.RestorePasswordFragment
import ru.synetix.mobile.view.user.restore.success.RestoreSuccessFragment

@Singleton
@Component(
        modules = [
            NavigationModule::class,
            AppVersionModule::class,
            ChannelModule::class,
            CurrentUserModule::class,
            NetworkModule::class,
            ScreenResultModule::class,
            TagsViewModule::class,
            CommonRequestsModule::class
        ]
)
/**
 * Dagger generates the implementation of this interface; a binding that a requested member needs
 * but no listed module supplies is reported when the project is compiled, not at run time.
 */
interface ViewComponent {
    fun inject(fragment: ChannelBannedFragment)
    fun inject(fragment: CLFragment)
    fun inject(fragment: ChooseLinkTypeFragment)
    fun inject(fragment: NewChannelLinkFragment)
    fun inject(view: ChannelListItemView)
    fun inject(view: ManageChatBottomFragment)
    fun inject(view: ChatModeBottomFragment)
    fun inject(view: SlowModeBottomFragment)
    fun inject(fragment: ChatUsersFragment)
    fun inject(fragment: AmazingDialog)
    fun inject(view: SortStreamView)
    fun inject(fragment: WebViewFragment)
    fun inject(activity: DeeplinkActivity)
    fun inject(fragment: DeeplinkErrorFragment)
    fun inject(fragment: GameFragment)
    /**
     * Dagger chooses the overload by parameter type only, so a parameter named view that takes a
     * fragment behaves exactly like one named fragment.
     */
    fun inject(view: LeagueGuideFragment)
    fun inject(fragment: GamesNavigationContainerFragment)
    fun inject(fragment: HomeNavigationContainerFragment)
    fun inject(fragment: LeagueNavigationContainerFragment)
    fun inject(fragment: SearchNavigationContainerFragment)
    fun inject(fragment: SubsNavigationContainerFragment)
    fun inject(fragment: NewsFragment)
    fun inject(fragment: SettingsFragment)
    fun inject(fragment: EditNotificationsFragment)
    fun inject(fragment: SettingsPasswordChangeFragment)
    fun inject(fragment: SecuritySettingsFragment)
    fun inject(fragment: VideoSettingsFragment)
    fun inject(activity: MainActivity)
    fun inject(view: OldVersionErrorFragment)
    fun inject(fragment: AllGamesFragment)
    fun inject(view: FilterTagsButton)
    fun inject(fragment: ArchiveStreamsFragment)
    fun inject(view: HomeArchiveMediaContainerView)
    fun inject(view: HomeGamesView)
    fun inject(view: HomeLiveMediaContainerView)
    fun inject(fragment: SearchFragment)
    fun inject(fragment: ChannelSearchFragment)
    fun inject(fragment: GeneralSearchFragment)
    fun inject(fragment: StreamSearchFragment)
    fun inject(fragment: BuySubscriptionDialog)
    fun inject(view: LicencesFragment)
    fun inject(view: SupportFragment)
    fun inject(view: UserView)
    fun inject(fragment: ActivationErrorFragment)
    fun inject(fragment: BaseFollowedChannelsFragment)
    fun inject(fragment: LoginFragment)
    fun inject(fragment: LoginWithOtherServicesFragment)
    fun inject(fragment: LoginEmailFragment)
    fun inject(fragment: OauthFragment)
    fun inject(fragment: PasswordChangeFragment)
    fun inject(fragment: PasswordDeeplinkErrorFragment)
    /**
     * Same rule as above: subclasses of BaseProfileFragment get only the members known to
     * BaseProfileFragment and its supertypes injected through this overload.
     */
    fun inject(fragment: BaseProfileFragment)
    fun inject(fragment: RegistrationFragment)
    fun inject(fragment: RegistrationSuccessFragment)
    fun inject(fragment: RestorePasswordFragment)
    fun inject(fragment: RestoreSuccessFragment)

    /**
     * A dependent component can see only the bindings that its dependency exposes through
     * provision methods like these four; every other binding from the modules above stays
     * invisible to XpHistoryScreenComponent and any other component that depends on this one.
     */
    fun navigationManager(): NavigationManager
    fun orientationController(): OrientationController
    fun screenResultProvider(): ScreenResultProvider
    /**
     * An RxJava Subject is both an Observer and an Observable, so code holding this binding can
     * both push NewSelectedTags values with onNext and subscribe to receive them.
     */
    fun tagsEvents(): Subject<NewSelectedTags>
}
