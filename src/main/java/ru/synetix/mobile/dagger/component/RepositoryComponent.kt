/*
 * Defines the app-wide singleton graph that merges the listed modules and pushes their bindings
 * into objects built elsewhere, either by the framework or by hand. Presenters created in screen
 * modules, such as JoinLeaguePresenter in JoinLeagueModule, receive only their constructor
 * arguments there and get their remaining members through the matching method here. @Singleton
 * bindings are cached per RepositoryComponent instance, so callers share them only when they use
 * the same instance.
 */
package ru.synetix.mobile.dagger.component

import dagger.Component
import javax.inject.Singleton
import ru.synetix.mobile.CommonInitializer
import ru.synetix.mobile.background.ClipViewWorker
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
import ru.synetix.mobile.dagger.module.PushModule
import ru.synetix.mobile.dagger.module.ReCaptchaModule
import ru.synetix.mobile.dagger.module.RepositoryModule
import ru.synetix.mobile.dagger.module.SharedEventsModule
import ru.synetix.mobile.dagger.module.SocketModule
import ru.synetix.mobile.dagger.module.StickerModule
import ru.synetix.mobile.dagger.module.StreamModule
import ru.synetix.mobile.dagger.module.SubscriptionModule
import ru.synetix.mobile.dagger.module.TagsRepositoryModule
import ru.synetix.mobile.dagger.module.UserModule
import ru.synetix.mobile.dagger.module.UserSettingsModule
import ru.synetix.mobile.domain.FCMManager
import ru.synetix.mobile.view.broadcast_camera.service.BroadcastCameraService
import ru.synetix.mobile.view.broadcast_camera.view.BroadcastCameraPresenter
import ru.synetix.mobile.view.broadcast_display.BroadcastDisplayPresenter
import ru.synetix.mobile.view.channel.challengelive.CLPresenter
import ru.synetix.mobile.view.channel.info.presenter.ChannelFollowPresenter
import ru.synetix.mobile.view.channel.links.ChannelLinksPresenter
import ru.synetix.mobile.view.channel.links.newlink.NewChannelLinkPresenter
import ru.synetix.mobile.view.channel.main.ChannelPresenter
import ru.synetix.mobile.view.chat.ChatPresenter
import ru.synetix.mobile.view.chat.editchat.EditChatPresenter
import ru.synetix.mobile.view.clip.create.ClipCreationPresenter
import ru.synetix.mobile.view.clip.screen.ClipPresenter
import ru.synetix.mobile.view.dev.DevActivity
import ru.synetix.mobile.view.league.info.LeagueInfoPresenter
import ru.synetix.mobile.view.league.join.JoinLeaguePresenter
import ru.synetix.mobile.view.league.past_weeks.LeaguePastWeeksPresenter
import ru.synetix.mobile.view.settings.channel.ChannelSettingsPresenter
import ru.synetix.mobile.view.settings.channel.editblock.EditCustomBlockPresenter
import ru.synetix.mobile.view.settings.notification.EditNotificationPresenter
import ru.synetix.mobile.view.settings.video.VideoSettingsPresenter
import ru.synetix.mobile.view.start.CommonRequests
import ru.synetix.mobile.view.start.games.filtertags.FilterTagsPresenter
import ru.synetix.mobile.view.start.games.tag_search.TagSearchPresenter
import ru.synetix.mobile.view.start.games.tagsstreams.TagsStreamsPresenter
import ru.synetix.mobile.view.start.intentproc.NavigationIntentPresenter
import ru.synetix.mobile.view.start.subs.SubscriptionsPresenter
import ru.synetix.mobile.view.stream.StreamPresenter
import ru.synetix.mobile.view.stream.gifts.GiftsPanelPresenter
import ru.synetix.mobile.view.subscription.buy.BuySubscriptionPresenter
import ru.synetix.mobile.view.subscription.mysubscriptions.MySubscriptionsPresenter
import ru.synetix.mobile.view.subscription.subscribers.SubscribersPresenter
import ru.synetix.mobile.view.user.UserPresenter
import ru.synetix.mobile.view.user.coins_history.CoinHistoryPresenter
import ru.synetix.mobile.view.user.xp.history.XpHistoryPresenter

@Singleton
@Component(
    modules = [
        ChatModule::class,
        StreamModule::class,
        UserModule::class,
        CurrentUserModule::class,
        ChannelModule::class,
        CurrentChannelModule::class,
        AppVersionModule::class,
        GameModule::class,
        FileModule::class,
        ReCaptchaModule::class,
        LeagueModule::class,
        NetworkModule::class,
        DatabaseModule::class,
        SocketModule::class,
        CLModule::class,
        BroadcastModule::class,
        CLModule::class,
        NotificationModule::class,
        EventModule::class,
        UserSettingsModule::class,
        SubscriptionModule::class,
        StickerModule::class,
        PushModule::class,
        ClipModule::class,
        TagsRepositoryModule::class,
        FirebaseModule::class,
        RepositoryModule::class,
        SharedEventsModule::class,
        CacheModule::class
    ]
)
interface RepositoryComponent {

    //entry points
    fun inject(initializer: CommonInitializer)
    /**
     * These entry-point objects are not constructed by this graph, so they receive its bindings
     * through this call rather than through a constructor.
     */
    fun inject(worker: ClipViewWorker)
    fun inject(fcmManager: FCMManager)
    /**
     * The service and BroadcastCameraPresenter have separate methods, and injecting one does not
     * fill the other.
     */
    fun inject(service: BroadcastCameraService)

    fun inject(presenter: BroadcastCameraPresenter)
    fun inject(presenter: BroadcastDisplayPresenter)

    fun inject(presenter: CLPresenter)

    fun inject(presenter: ChannelFollowPresenter)
    fun inject(presenter: ChannelLinksPresenter)
    fun inject(presenter: NewChannelLinkPresenter)
    fun inject(presenter: ChannelPresenter)

    fun inject(presenter: ChatPresenter)
    fun inject(presenter: EditChatPresenter)

    fun inject(presenter: ClipCreationPresenter)
    fun inject(presenter: ClipPresenter)

    /**
     * The activity gets members from the whole singleton graph, not from a screen-scoped
     * component.
     */
    fun inject(devActivity: DevActivity)

    fun inject(presenter: LeagueInfoPresenter)
    fun inject(presenter: JoinLeaguePresenter)
    /**
     * This presenter already carries its stageId from the screen graph, and this call adds the
     * app-wide members.
     */
    fun inject(presenter: LeaguePastWeeksPresenter)

    fun inject(presenter: ChannelSettingsPresenter)
    fun inject(presenter: EditCustomBlockPresenter)
    fun inject(presenter: EditNotificationPresenter)
    fun inject(presenter: VideoSettingsPresenter)

    fun inject(requests: CommonRequests)

    fun inject(presenter: FilterTagsPresenter)
    fun inject(presenter: TagSearchPresenter)
    fun inject(presenter: TagsStreamsPresenter)
    fun inject(presenter: NavigationIntentPresenter)
    fun inject(presenter: SubscriptionsPresenter)

    /**
     * The stream screen's own component injects only view-side targets such as fragments, so these
     * two presenters get their members only here.
     */
    fun inject(presenter: StreamPresenter)
    fun inject(presenter: GiftsPanelPresenter)

    fun inject(presenter: BuySubscriptionPresenter)
    /**
     * The subscription presenters are injected here, while their fragments are injected by
     * MySubscriptionsScreenComponent, SubscribersScreenComponent and SubscriptionsScreenComponent
     * under different scopes.
     */
    fun inject(presenter: MySubscriptionsPresenter)
    fun inject(presenter: SubscribersPresenter)

    fun inject(presenter: UserPresenter)
    fun inject(presenter: CoinHistoryPresenter)
    fun inject(presenter: XpHistoryPresenter)
}
