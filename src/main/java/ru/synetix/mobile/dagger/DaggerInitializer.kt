/*
 * Builds the app's Dagger components, each through its generated Dagger* builder. The repository,
 * interactor, FCM and markdown graphs are built from a Context, and the player graph from
 * App.context. The view graph gets only a navigation module. Most screen graphs take an already
 * built ViewComponent as a dependency, plus screen values such as ids or flags. The object keeps
 * no state, so each call returns a new component whose scoped objects live only as long as the
 * caller holds it. A ViewComponent must therefore be built first, with createFragmentComponent,
 * before any screen component that needs it.
 */
package ru.synetix.mobile.dagger

import android.content.Context

import ru.synetix.mobile.App
import ru.synetix.mobile.dagger.component.BroadcastCameraComponent
import ru.synetix.mobile.dagger.component.ChannelLinksScreenComponent
import ru.synetix.mobile.dagger.component.ChannelScreenComponent
import ru.synetix.mobile.dagger.component.ChannelSettingsScreenComponent
import ru.synetix.mobile.dagger.component.ChatSettingsComponent
import ru.synetix.mobile.dagger.component.ClipCreationScreenComponent
import ru.synetix.mobile.dagger.component.ClipScreenComponent
import ru.synetix.mobile.dagger.component.CoinHistoryScreenComponent
import ru.synetix.mobile.dagger.component.DaggerBroadcastCameraComponent
import ru.synetix.mobile.dagger.component.DaggerChannelLinksScreenComponent
import ru.synetix.mobile.dagger.component.DaggerChannelScreenComponent
import ru.synetix.mobile.dagger.component.DaggerChannelSettingsScreenComponent
import ru.synetix.mobile.dagger.component.DaggerChatSettingsComponent
import ru.synetix.mobile.dagger.component.DaggerClipCreationScreenComponent
import ru.synetix.mobile.dagger.component.DaggerClipScreenComponent
import ru.synetix.mobile.dagger.component.DaggerCoinHistoryScreenComponent
import ru.synetix.mobile.dagger.component.DaggerEditCustomChannelBlockComponent
import ru.synetix.mobile.dagger.component.DaggerFcmComponent
import ru.synetix.mobile.dagger.component.DaggerFilterTagsComponent
import ru.synetix.mobile.dagger.component.DaggerGiftsPanelComponent
import ru.synetix.mobile.dagger.component.DaggerHomeStartScreenComponent
import ru.synetix.mobile.dagger.component.DaggerInteractorComponent
import ru.synetix.mobile.dagger.component.DaggerJoinLeagueComponent
import ru.synetix.mobile.dagger.component.DaggerLeagueInfoScreenComponent
import ru.synetix.mobile.dagger.component.DaggerLeaguePastWeeksScreenComponent
import ru.synetix.mobile.dagger.component.DaggerMarkdownComponent
import ru.synetix.mobile.dagger.component.DaggerMySubscriptionsScreenComponent
import ru.synetix.mobile.dagger.component.DaggerPlayerComponent
import ru.synetix.mobile.dagger.component.DaggerRepositoryComponent
import ru.synetix.mobile.dagger.component.DaggerStreamScreenComponent
import ru.synetix.mobile.dagger.component.DaggerSubscribersScreenComponent
import ru.synetix.mobile.dagger.component.DaggerSubscriptionsScreenComponent
import ru.synetix.mobile.dagger.component.DaggerTagSearchComponent
import ru.synetix.mobile.dagger.component.DaggerTagsStreamsScreenComponent
import ru.synetix.mobile.dagger.component.DaggerViewComponent
import ru.synetix.mobile.dagger.component.DaggerXpHistoryScreenComponent
import ru.synetix.mobile.dagger.component.EditCustomChannelBlockComponent
import ru.synetix.mobile.dagger.component.FcmComponent
import ru.synetix.mobile.dagger.component.FilterTagsComponent
import ru.synetix.mobile.dagger.component.GiftsPanelComponent
import ru.synetix.mobile.dagger.component.GiftsPanelComponentInitializer
import ru.synetix.mobile.dagger.component.HomeStartScreenComponent
import ru.synetix.mobile.dagger.component.InteractorComponent
import ru.synetix.mobile.dagger.component.JoinLeagueComponent
import ru.synetix.mobile.dagger.component.LeagueInfoScreenComponent
import ru.synetix.mobile.dagger.component.LeaguePastWeeksScreenComponent
import ru.synetix.mobile.dagger.component.MarkdownComponent
import ru.synetix.mobile.dagger.component.MySubscriptionsScreenComponent
import ru.synetix.mobile.dagger.component.PlayerComponent
import ru.synetix.mobile.dagger.component.RepositoryComponent
import ru.synetix.mobile.dagger.component.StreamScreenComponent
import ru.synetix.mobile.dagger.component.SubscribersScreenComponent
import ru.synetix.mobile.dagger.component.SubscriptionsScreenComponent
import ru.synetix.mobile.dagger.component.TagSearchComponent
import ru.synetix.mobile.dagger.component.TagsStreamsScreenComponent
import ru.synetix.mobile.dagger.component.ViewComponent
import ru.synetix.mobile.dagger.component.XpHistoryScreenComponent
import ru.synetix.mobile.dagger.module.AppVersionModule
import ru.synetix.mobile.dagger.module.BroadcastCameraModule
import ru.synetix.mobile.dagger.module.BroadcastModule
import ru.synetix.mobile.dagger.module.ChannelLinksScreenModule
import ru.synetix.mobile.dagger.module.ChannelModule
import ru.synetix.mobile.dagger.module.ChatModule
import ru.synetix.mobile.dagger.module.ChatSettingsModule
import ru.synetix.mobile.dagger.module.CurrentChannelModule
import ru.synetix.mobile.dagger.module.CurrentUserModule
import ru.synetix.mobile.dagger.module.DatabaseModule
import ru.synetix.mobile.dagger.module.FileModule
import ru.synetix.mobile.dagger.module.GameModule
import ru.synetix.mobile.dagger.module.HomeStartScreenModule
import ru.synetix.mobile.dagger.module.LeagueModule
import ru.synetix.mobile.dagger.module.MySubscriptionsScreenModule
import ru.synetix.mobile.dagger.module.NavigationModule
import ru.synetix.mobile.dagger.module.NetworkModule
import ru.synetix.mobile.dagger.module.ReCaptchaModule
import ru.synetix.mobile.dagger.module.SearchModule
import ru.synetix.mobile.dagger.module.SocketModule
import ru.synetix.mobile.dagger.module.StreamModule
import ru.synetix.mobile.dagger.module.SubscribersScreenModule
import ru.synetix.mobile.dagger.module.SubscriptionsScreenModule
import ru.synetix.mobile.dagger.module.UserModule

/**
 * A stateless factory with no caching: calling the same method twice yields two separate graphs.
 * Any sharing across screens has to come from the caller keeping and reusing the returned
 * component.
 */
object DaggerInitializer {

    /**
     * Builds the repository graph. NetworkModule, DatabaseModule and BroadcastModule are made from
     * the given context, and the other modules through no-argument constructors. The module
     * instances created here belong to this component only and are not passed to the interactor
     * graph built below.
     */
    fun createRepositoryComponent(context: Context): RepositoryComponent = DaggerRepositoryComponent.builder()
        .streamModule(StreamModule())
        .chatModule(ChatModule())
        .channelModule(ChannelModule())
        .currentUserModule(CurrentUserModule())
        .userModule(UserModule())
        .channelModule(ChannelModule())
        .currentChannelModule(CurrentChannelModule())
        .networkModule(NetworkModule(context))
        .currentUserModule(CurrentUserModule())
        .databaseModule(DatabaseModule(context))
        .broadcastModule(BroadcastModule(context))
        .build()

    /**
     * Builds the interactor graph with a wider module set than the repository graph, adding
     * search, socket, reCAPTCHA, league, file, game and app-version modules. NetworkModule,
     * DatabaseModule and BroadcastModule are constructed again from the context, so this graph
     * holds module instances distinct from the repository graph's.
     */
    fun createInteractorComponent(context: Context): InteractorComponent = DaggerInteractorComponent.builder()
        .streamModule(StreamModule())
        .chatModule(ChatModule())
        .currentUserModule(CurrentUserModule())
        .userModule(UserModule())
        .channelModule(ChannelModule())
        .currentChannelModule(CurrentChannelModule())
        .searchModule(SearchModule())
        .networkModule(NetworkModule(context))
        .databaseModule(DatabaseModule(context))
        .socketModule(SocketModule())
        .reCaptchaModule(ReCaptchaModule())
        .leagueModule(LeagueModule())
        .fileModule(FileModule())
        .gameModule(GameModule())
        .broadcastModule(BroadcastModule(context))
        .appVersionModule(AppVersionModule())
        .build()

    /**
     * Although the name mentions a fragment, this returns the ViewComponent that most screen
     * factories below require. Only NavigationModule is supplied, so any other module the
     * component declares must be one Dagger can construct on its own.
     */
    fun createFragmentComponent(): ViewComponent = DaggerViewComponent.builder()
        .navigationModule(NavigationModule())
        .build()

    /**
     * Both mcId and channelId are set on the builder, so the built graph is fixed to that one
     * pair. Opening a different stream or channel needs a new component rather than reuse of this
     * one.
     */
    fun createStreamScreenComponent(
        viewComponent: ViewComponent, mcId: Long, channelId: Long
    ): StreamScreenComponent = DaggerStreamScreenComponent.builder()
        .viewComponent(viewComponent)
        .mcId(mcId)
        .channelId(channelId)
        .build()

    /**
     * Combines a fresh BroadcastCameraModule with the caller's ViewComponent. Dagger's build()
     * requires the view component to be set, so omitting it fails at build time rather than at
     * injection.
     */
    fun createBroadcastCameraComponent(
        viewComponent: ViewComponent,
    ): BroadcastCameraComponent = DaggerBroadcastCameraComponent.builder()
        .broadcastCameraModule(BroadcastCameraModule())
        .viewComponent(viewComponent)
        .build()

    /**
     * Follows the common screen pattern: a new module instance for the screen plus the shared
     * ViewComponent as the dependency.
     */
    fun createHomeStartScreenComponent(viewComponent: ViewComponent): HomeStartScreenComponent = DaggerHomeStartScreenComponent.builder()
        .homeStartScreenModule(HomeStartScreenModule())
        .viewComponent(viewComponent)
        .build()

    fun createChannelLinksScreenComponent(viewComponent: ViewComponent): ChannelLinksScreenComponent = DaggerChannelLinksScreenComponent.builder()
        .channelLinksScreenModule(ChannelLinksScreenModule())
        .viewComponent(viewComponent)
        .build()

    fun createSubscriptionsScreenComponent(viewComponent: ViewComponent): SubscriptionsScreenComponent = DaggerSubscriptionsScreenComponent.builder()
        .subscriptionsScreenModule(SubscriptionsScreenModule())
        .viewComponent(viewComponent)
        .build()

    fun createSubscribersScreenComponent(viewComponent: ViewComponent): SubscribersScreenComponent = DaggerSubscribersScreenComponent.builder()
        .subscribersScreenModule(SubscribersScreenModule())
        .viewComponent(viewComponent)
        .build()

    fun createMySubscriptionsScreenComponent(viewComponent: ViewComponent): MySubscriptionsScreenComponent = DaggerMySubscriptionsScreenComponent.builder()
        .mySubscriptionsScreenModule(MySubscriptionsScreenModule())
        .viewComponent(viewComponent)
        .build()

    /**
     * Needs only a context for NetworkModule and no ViewComponent, so it can be built outside any
     * screen. Each call makes a new NetworkModule as well.
     */
    fun createFcmComponent(context: Context): FcmComponent = DaggerFcmComponent.builder()
        .networkModule(NetworkModule(context))
        .build()

    fun createChatSettingsComponent(viewComponent: ViewComponent): ChatSettingsComponent = DaggerChatSettingsComponent.builder()
        .chatSettingsModule(ChatSettingsModule())
        .viewComponent(viewComponent)
        .build()

    /**
     * Only the view component is supplied. Any module this component declares must have a
     * constructor Dagger can call itself, since build() demands every module it cannot create.
     */
    fun createChannelSettingsComponent(viewComponent: ViewComponent): ChannelSettingsScreenComponent = DaggerChannelSettingsScreenComponent.builder()
        .viewComponent(viewComponent)
        .build()

    fun createClipCreationComponent(viewComponent: ViewComponent): ClipCreationScreenComponent = DaggerClipCreationScreenComponent.builder()
        .viewComponent(viewComponent)
        .build()

    fun createClipComponent(viewComponent: ViewComponent): ClipScreenComponent = DaggerClipScreenComponent.builder()
        .viewComponent(viewComponent)
        .build()

    /**
     * Takes no parameter and reads App.context instead. It can only be called once App.context
     * holds a usable Context, or DatabaseModule receives whatever value it has at that moment.
     */
    fun createPlayerComponent(): PlayerComponent = DaggerPlayerComponent.builder()
        .databaseModule(DatabaseModule(App.context))
        .build()

    fun createTagsStreamsScreenComponent(viewComponent: ViewComponent): TagsStreamsScreenComponent = DaggerTagsStreamsScreenComponent.builder()
        .viewComponent(viewComponent)
        .build()

    fun createFilterTagsComponent(viewComponent: ViewComponent): FilterTagsComponent = DaggerFilterTagsComponent.builder()
        .viewComponent(viewComponent)
        .build()

    fun createTagSearchComponent(viewComponent: ViewComponent): TagSearchComponent = DaggerTagSearchComponent.builder()
        .viewComponent(viewComponent)
        .build()

    fun createChannelComponent(viewComponent: ViewComponent): ChannelScreenComponent = DaggerChannelScreenComponent.builder()
        .viewComponent(viewComponent)
        .build()

    /**
     * The context is handed to the builder directly rather than wrapped in a module, so objects in
     * this graph obtain it from the component itself.
     */
    fun createMarkdownComponent(context: Context): MarkdownComponent = DaggerMarkdownComponent.builder()
        .context(context)
        .build()

    /**
     * The function name says "CustomBlock" while the component is EditCustomChannelBlockComponent.
     * Callers must look for it under this shorter name.
     */
    fun createEditCustomBlockComponent(viewComponent: ViewComponent): EditCustomChannelBlockComponent = DaggerEditCustomChannelBlockComponent.builder()
        .viewComponent(viewComponent)
        .build()

    fun createXpHistoryScreenComponent(viewComponent: ViewComponent): XpHistoryScreenComponent = DaggerXpHistoryScreenComponent.builder()
        .viewComponent(viewComponent)
        .build()

    fun createCoinHistoryScreenComponent(viewComponent: ViewComponent): CoinHistoryScreenComponent = DaggerCoinHistoryScreenComponent.builder()
        .viewComponent(viewComponent)
        .build()

    /**
     * The builder methods here carry a set prefix, unlike the earlier factories, because the names
     * come from this component's own builder declaration. stageId is fixed for the component's
     * lifetime, so another stage needs a new component.
     */
    fun createLeaguePastWeeksScreenComponent(viewComponent: ViewComponent, stageId: Int): LeaguePastWeeksScreenComponent = DaggerLeaguePastWeeksScreenComponent.builder()
        .setViewComponent(viewComponent)
        .setStageId(stageId)
        .build()

    /**
     * Like the past-weeks factory, this uses the set-prefixed builder method and needs nothing
     * beyond the ViewComponent.
     */
    fun createLeagueInfoScreenComponent(viewComponent: ViewComponent): LeagueInfoScreenComponent = DaggerLeagueInfoScreenComponent.builder()
        .setViewComponent(viewComponent)
        .build()

    /**
     * Besides the ViewComponent, the builder receives the caller's GiftsPanelComponentInitializer
     * instance. Every object built from this graph that depends on it sees that same initializer.
     */
    fun createGiftsPanelComponent(viewComponent: ViewComponent, initializer: GiftsPanelComponentInitializer): GiftsPanelComponent = DaggerGiftsPanelComponent.builder()
        .viewComponent(viewComponent)
        .initializer(initializer)
        .build()

    /**
     * Both booleans are fixed on the builder and cannot be changed after build(). For example, a
     * graph built with includeOnboarding = true and includeJoin = false keeps those values.
     * Showing a different combination of the two steps requires building a new component.
     */
    fun createJoinLeagueComponent(viewComponent: ViewComponent, includeOnboarding: Boolean, includeJoin: Boolean): JoinLeagueComponent = DaggerJoinLeagueComponent.builder()
        .setViewComponent(viewComponent)
        .includeOnboarding(includeOnboarding)
        .includeJoin(includeJoin)
        .build()
}
