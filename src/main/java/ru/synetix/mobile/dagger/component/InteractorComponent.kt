/*
 * Application-wide Dagger graph built only from the listed modules, with no component
 * dependencies, that fills @Inject members of presenters plus a parser, a handler and a fragment.
 * Each inject method is a members-injection entry: callers hand in an existing object, and Dagger
 * sets its annotated fields and methods from this graph. @Singleton bindings in the modules are
 * created once per component instance, so objects injected from the same instance share them.
 * Every @Inject member of every listed type must resolve from these 29 modules at compile time.
 */
package ru.synetix.mobile.dagger.component

import dagger.Component
import javax.inject.Singleton
import ru.synetix.mobile.dagger.module.AdsModule
import ru.synetix.mobile.dagger.module.AppVersionModule
import ru.synetix.mobile.dagger.module.BroadcastModule
import ru.synetix.mobile.dagger.module.CLModule
import ru.synetix.mobile.dagger.module.CacheModule
import ru.synetix.mobile.dagger.module.ChannelModule
import ru.synetix.mobile.dagger.module.ChatModule
import ru.synetix.mobile.dagger.module.ClipModule
import ru.synetix.mobile.dagger.module.CurrentChannelModule
import ru.synetix.mobile.dagger.module.CurrentUserModule
import ru.synetix.mobile.dagger.module.DatabaseModule
import ru.synetix.mobile.dagger.module.EventModule
import ru.synetix.mobile.dagger.module.FileModule
import ru.synetix.mobile.dagger.module.FirebaseModule
import ru.synetix.mobile.dagger.module.GameModule
import ru.synetix.mobile.dagger.module.LeagueModule
import ru.synetix.mobile.dagger.module.NetworkModule
import ru.synetix.mobile.dagger.module.NotificationModule
import ru.synetix.mobile.dagger.module.OAuthModule
import ru.synetix.mobile.dagger.module.PlayerModule
import ru.synetix.mobile.dagger.module.PushModule
import ru.synetix.mobile.dagger.module.ReCaptchaModule
import ru.synetix.mobile.dagger.module.SearchModule
import ru.synetix.mobile.dagger.module.SharedEventsModule
import ru.synetix.mobile.dagger.module.SocketModule
import ru.synetix.mobile.dagger.module.StreamModule
import ru.synetix.mobile.dagger.module.SubscriptionModule
import ru.synetix.mobile.dagger.module.UserModule
import ru.synetix.mobile.dagger.module.UserSettingsModule
import ru.synetix.mobile.view.broadcast_camera.view.BroadcastCameraPresenter
import ru.synetix.mobile.view.broadcast_display.BroadcastDisplayPresenter
import ru.synetix.mobile.view.broadcast_display.gamepicker.GamePickerPresenter
import ru.synetix.mobile.view.broadcast_display.service.BroadcastDisplayServicePresenter
import ru.synetix.mobile.view.broadcast_display.settings.BroadcastSettingsPresenter
import ru.synetix.mobile.view.channel.main.ChannelPresenter
import ru.synetix.mobile.view.chat.management.DeleteMessageBottomFragment
import ru.synetix.mobile.view.chat.management.ManageChatPresenter
import ru.synetix.mobile.view.chat.settings.chatmode.ChatModeBottomPresenter
import ru.synetix.mobile.view.chat.settings.slowmode.SlowModeBottomPresenter
import ru.synetix.mobile.view.chat.users.ChatUsersPresenter
import ru.synetix.mobile.view.common.component.amazing.AmazingPresenter
import ru.synetix.mobile.view.deeplinkage.DeepLinkParser
import ru.synetix.mobile.view.deeplinkage.DeeplinkPresenter
import ru.synetix.mobile.view.game.game.GamePresenter
import ru.synetix.mobile.view.settings.SettingsPresenter
import ru.synetix.mobile.view.settings.password.SettingsPasswordChangeHandler
import ru.synetix.mobile.view.settings.security.SecuritySettingsPresenter
import ru.synetix.mobile.view.start.AgreementPresenter
import ru.synetix.mobile.view.start.games.allgames.AllGamesPresenter
import ru.synetix.mobile.view.start.home.HomeStartPresenter
import ru.synetix.mobile.view.start.home.archive.ArchiveStreamsPresenter
import ru.synetix.mobile.view.start.home.games.HomeGamesPresenter
import ru.synetix.mobile.view.start.home.interesting.HomeInterestingPresenter
import ru.synetix.mobile.view.start.home.live.HomeLivePresenter
import ru.synetix.mobile.view.start.home.promoted.HomePromotedPresenter
import ru.synetix.mobile.view.start.search.channel.ChannelSearchPresenter
import ru.synetix.mobile.view.start.search.general.GeneralSearchPresenter
import ru.synetix.mobile.view.start.search.stream.StreamSearchPresenter
import ru.synetix.mobile.view.support.SupportPresenter
import ru.synetix.mobile.view.support.pdf.PdfPresenter
import ru.synetix.mobile.view.user.followed.FollowedChannelsPresenter
import ru.synetix.mobile.view.user.followed.current.CurrentFollowedChannelsPresenter
import ru.synetix.mobile.view.user.login.LoginPresenter
import ru.synetix.mobile.view.user.login_email.LoginEmailPresenter
import ru.synetix.mobile.view.user.login_email.oauth.OauthPresenter
import ru.synetix.mobile.view.user.password_change.PasswordChangePresenter
import ru.synetix.mobile.view.user.profile.ProfilePresenter
import ru.synetix.mobile.view.user.profile.current.CurrentProfilePresenter
import ru.synetix.mobile.view.user.registration.fill_fields.RegistrationPresenter
import ru.synetix.mobile.view.user.restore.RestorePasswordPresenter

/**
 * Компонент для зависимостей интерактора
 */
@Singleton
@Component(
    modules = [
        ChatModule::class,
        StreamModule::class,
        UserModule::class,
        CurrentUserModule::class,
        ChannelModule::class,
        CurrentChannelModule::class,
        SearchModule::class,
        AppVersionModule::class,
        GameModule::class,
        FileModule::class,
        LeagueModule::class,
        ReCaptchaModule::class,
        SocketModule::class,
        DatabaseModule::class,
        NetworkModule::class,
        EventModule::class,
        BroadcastModule::class,
        CLModule::class,
        NotificationModule::class,
        UserSettingsModule::class,
        ClipModule::class,
        SubscriptionModule::class,
        PushModule::class,
        OAuthModule::class,
        PlayerModule::class,
        FirebaseModule::class,
        AdsModule::class,
        SharedEventsModule::class,
        CacheModule::class
    ]
)
interface InteractorComponent {
    /**
     * The camera, display, game picker, display service and settings presenters for broadcasting
     * each take their dependencies from the same singleton graph.
     */
    fun inject(presenter: BroadcastCameraPresenter)
    fun inject(presenter: BroadcastDisplayPresenter)
    fun inject(presenter: GamePickerPresenter)
    fun inject(presenter: BroadcastDisplayServicePresenter)
    fun inject(presenter: BroadcastSettingsPresenter)
    /**
     * The parameter name is shared by most methods here, but only the parameter type selects the
     * overload.
     */
    fun inject(presenter: ChannelPresenter)
    fun inject(presenter: DeleteMessageBottomFragment)
    fun inject(presenter: ManageChatPresenter)
    fun inject(presenter: ChatModeBottomPresenter)
    fun inject(presenter: SlowModeBottomPresenter)
    fun inject(presenter: ChatUsersPresenter)
    fun inject(presenter: AmazingPresenter)
    /**
     * The deep link parser receives its members here too, so its dependencies come from the same
     * singletons as DeeplinkPresenter's.
     */
    fun inject(presenter: DeepLinkParser)
    fun inject(presenter: DeeplinkPresenter)
    fun inject(presenter: GamePresenter)
    fun inject(presenter: SettingsPresenter)
    /**
     * The password change handler and security settings presenter get their objects from this
     * graph; they share them with SettingsPresenter only when the same component instance injects
     * all of them.
     */
    fun inject(settingsPasswordChangeHandler: SettingsPasswordChangeHandler)
    fun inject(securitySettingsPresenter: SecuritySettingsPresenter)
    fun inject(presenter: AgreementPresenter)
    fun inject(presenter: AllGamesPresenter)
    /**
     * Home start presenter; the tab presenters listed after it take their dependencies from the
     * same singleton bindings.
     */
    fun inject(presenter: HomeStartPresenter)
    fun inject(presenter: ArchiveStreamsPresenter)
    fun inject(presenter: HomeGamesPresenter)
    fun inject(presenter: HomeInterestingPresenter)
    fun inject(presenter: HomeLivePresenter)
    fun inject(presenter: HomePromotedPresenter)
    /**
     * The channel, general and stream search presenters draw from the same singleton bindings, so
     * any state held in those scoped objects is visible to all three.
     */
    fun inject(presenter: ChannelSearchPresenter)
    fun inject(presenter: GeneralSearchPresenter)
    fun inject(presenter: StreamSearchPresenter)
    /**
     * A type with no matching overload here, and no listed supertype, does not compile when passed
     * to inject.
     */
    fun inject(presenter: SupportPresenter)
    fun inject(presenter: PdfPresenter)
    fun inject(presenter: FollowedChannelsPresenter)
    fun inject(presenter: CurrentFollowedChannelsPresenter)
    /**
     * Login, email login and OAuth presenters; the OAuth overload names its parameter differently,
     * which has no effect on resolution.
     */
    fun inject(presenter: LoginPresenter)
    fun inject(presenter: LoginEmailPresenter)
    fun inject(oauthPresenter: OauthPresenter)
    fun inject(presenter: PasswordChangePresenter)
    fun inject(presenter: ProfilePresenter)
    fun inject(presenter: CurrentProfilePresenter)
    /**
     * Adding a screen means adding an overload here and keeping every one of its injected
     * dependencies bindable from these modules.
     */
    fun inject(presenter: RegistrationPresenter)
    fun inject(presenter: RestorePasswordPresenter)
}
