/*
 * Caches the app's Dagger components for screens and features in one process-wide object, so
 * callers get the same component instance until it is cleared. Most features use a
 * ComponentHolder, ComponentsHolder or PreInitComponentHolder, each given a lambda that calls
 * DaggerInitializer. The rest use private nullable fields with paired get and clear functions, and
 * channel links use a LongSparseArray keyed by instance id. Nearly every factory reads
 * App.viewComponent, so that must be ready before those components are requested; fcmComponent is
 * built as soon as the object is first accessed and reads App.context.
 */
package ru.synetix.mobile.dagger

import android.content.Context
import android.util.LongSparseArray
import ru.synetix.mobile.App
import ru.synetix.mobile.dagger.component.BroadcastCameraComponent
import ru.synetix.mobile.dagger.component.ChannelLinksScreenComponent
import ru.synetix.mobile.dagger.component.ChannelScreenComponent
import ru.synetix.mobile.dagger.component.ChannelSettingsScreenComponent
import ru.synetix.mobile.dagger.component.ChatSettingsComponent
import ru.synetix.mobile.dagger.component.ClipCreationScreenComponent
import ru.synetix.mobile.dagger.component.ClipScreenComponent
import ru.synetix.mobile.dagger.component.CoinHistoryScreenComponent
import ru.synetix.mobile.dagger.component.ComponentHolder
import ru.synetix.mobile.dagger.component.ComponentsHolder
import ru.synetix.mobile.dagger.component.EditCustomChannelBlockComponent
import ru.synetix.mobile.dagger.component.EmptyInitializer
import ru.synetix.mobile.dagger.component.FcmComponent
import ru.synetix.mobile.dagger.component.FilterTagsComponent
import ru.synetix.mobile.dagger.component.GiftsPanelComponent
import ru.synetix.mobile.dagger.component.GiftsPanelComponentInitializer
import ru.synetix.mobile.dagger.component.HomeStartScreenComponent
import ru.synetix.mobile.dagger.component.JoinLeagueComponent
import ru.synetix.mobile.dagger.component.LeagueInfoScreenComponent
import ru.synetix.mobile.dagger.component.LeaguePastWeeksScreenComponent
import ru.synetix.mobile.dagger.component.MarkdownComponent
import ru.synetix.mobile.dagger.component.MySubscriptionsScreenComponent
import ru.synetix.mobile.dagger.component.PlayerComponent
import ru.synetix.mobile.dagger.component.PreInitComponentHolder
import ru.synetix.mobile.dagger.component.StreamScreenComponent
import ru.synetix.mobile.dagger.component.SubscribersScreenComponent
import ru.synetix.mobile.dagger.component.SubscriptionsScreenComponent
import ru.synetix.mobile.dagger.component.TagSearchComponent
import ru.synetix.mobile.dagger.component.TagsStreamsScreenComponent
import ru.synetix.mobile.dagger.component.XpHistoryScreenComponent
import ru.synetix.mobile.util.extension.getOrPut

object Components {
    // Components holders
    val streamScreenComponent = ComponentHolder<StreamScreenComponent, Pair<Long, Long>> { (viewerId, instanceIdPair) ->
        DaggerInitializer.createStreamScreenComponent(App.viewComponent, viewerId, instanceIdPair)
    }

    /**
     * One channel-links component per instance id, so separate screen instances never share a
     * component; an entry lives until clearChannelLinksScreenComponent is called with that id.
     */
    private val channelLinksScreenComponents = LongSparseArray<ChannelLinksScreenComponent>()

    /**
     * Null means the component has not been built yet or was cleared; the matching getter rebuilds
     * it on demand.
     */
    private var homeStartScreenComponent: HomeStartScreenComponent? = null
    private var broadcastCameraComponent: BroadcastCameraComponent? = null

    private var subscriptionsScreenComponent: SubscriptionsScreenComponent? = null
    private var subscribersScreenComponent: SubscribersScreenComponent? = null
    private var mySubscriptionsScreenComponent: MySubscriptionsScreenComponent? = null

    private var channelSettingsComponent: ChannelSettingsScreenComponent? = null
    private var chatSettingsComponent: ChatSettingsComponent? = null

    /**
     * Unlike the holders, this component is created eagerly while the object initializes, so
     * App.context must be set before anything touches Components.
     */
    val fcmComponent: FcmComponent = DaggerInitializer.createFcmComponent(App.context)

    /**
     * EmptyInitializer as the second type argument marks holders whose factory needs no caller
     * data; the component depends only on App.viewComponent.
     */
    val clipCreationScreenComponent = ComponentHolder<ClipCreationScreenComponent, EmptyInitializer> {
        DaggerInitializer.createClipCreationComponent(App.viewComponent)
    }

    /**
     * The factory takes no arguments, so whatever ComponentsHolder keeps separate, each component
     * it builds comes from the same App.viewComponent.
     */
    val clipScreenComponents = ComponentsHolder<ClipScreenComponent, EmptyInitializer> {
        DaggerInitializer.createClipComponent(App.viewComponent)
    }
    /**
     * The declared initializer type is Context, yet the lambda ignores it and calls
     * createPlayerComponent with no arguments.
     */
    val playerComponent = ComponentHolder<PlayerComponent, Context> {
        DaggerInitializer.createPlayerComponent()
    }

    val tagsStreamsComponent = ComponentHolder<TagsStreamsScreenComponent, EmptyInitializer> {
        DaggerInitializer.createTagsStreamsScreenComponent(App.viewComponent)
    }
    val filterTagsComponent = ComponentHolder<FilterTagsComponent, EmptyInitializer> {
        DaggerInitializer.createFilterTagsComponent(App.viewComponent)
    }
    val tagSearchComponent = ComponentHolder<TagSearchComponent, EmptyInitializer> {
        DaggerInitializer.createTagSearchComponent(App.viewComponent)
    }

    val channelComponents = ComponentsHolder<ChannelScreenComponent, EmptyInitializer> {
        DaggerInitializer.createChannelComponent(App.viewComponent)
    }

    /**
     * Unlike the other holders, this factory passes the Context argument straight to
     * DaggerInitializer and does not use App.viewComponent.
     */
    val markdownComponent = PreInitComponentHolder<MarkdownComponent, Context> {
        DaggerInitializer.createMarkdownComponent(it)
    }

    val editCustomChannelBlockComponent = ComponentHolder<EditCustomChannelBlockComponent, EmptyInitializer> {
        DaggerInitializer.createEditCustomBlockComponent(App.viewComponent)
    }

    val xpHistoryComponent = ComponentHolder<XpHistoryScreenComponent, EmptyInitializer> {
        DaggerInitializer.createXpHistoryScreenComponent(App.viewComponent)
    }
    val coinsHistoryComponent = ComponentHolder<CoinHistoryScreenComponent, EmptyInitializer> {
        DaggerInitializer.createCoinHistoryScreenComponent(App.viewComponent)
    }
    /**
     * The Int given by the caller is forwarded as the factory's second argument.
     */
    val leagutPastWeeksComponent = ComponentHolder<LeaguePastWeeksScreenComponent, Int> {
        DaggerInitializer.createLeaguePastWeeksScreenComponent(App.viewComponent, it)
    }
    val leagueInfoComponent = ComponentHolder<LeagueInfoScreenComponent, EmptyInitializer> {
        DaggerInitializer.createLeagueInfoScreenComponent(App.viewComponent)
    }
    /**
     * The caller's GiftsPanelComponentInitializer is passed unchanged to the factory next to
     * App.viewComponent.
     */
    val giftsPanelComponent = ComponentHolder<GiftsPanelComponent, GiftsPanelComponentInitializer> {
        DaggerInitializer.createGiftsPanelComponent(App.viewComponent, it)
    }
    /**
     * The Pair is split into two Booleans in order, first then second, so swapping them at the
     * call site changes which factory parameter each value fills.
     */
    val joinLeagueComponent: ComponentHolder<JoinLeagueComponent, Pair<Boolean, Boolean>> = ComponentHolder {
        DaggerInitializer.createJoinLeagueComponent(App.viewComponent, it.first, it.second)
    }

    /**
     * The elvis returns the cached instance if present; otherwise a new component is created and
     * stored by also before it is returned, so later calls reuse it.
     */
    fun getBroadcastCameraComponent(): BroadcastCameraComponent {
        return broadcastCameraComponent
               ?: DaggerInitializer.createBroadcastCameraComponent(App.viewComponent).also {
                   broadcastCameraComponent = it
               }
    }

    /**
     * Only the cached reference is dropped; objects that already hold the old component keep using
     * it, and the next getter call creates a new one.
     */
    fun clearBroadcastCemeraComponent() {
        this.broadcastCameraComponent = null
    }

    /**
     * Follows the same lazy pattern: the first call after start or after
     * clearHomeStartScreenComponent builds the component, later calls return that instance.
     */
    fun getHomeStartScreenComponent(): HomeStartScreenComponent {
        return homeStartScreenComponent
               ?: DaggerInitializer.createHomeStartScreenComponent(App.viewComponent).also {
                   homeStartScreenComponent = it
               }
    }

    fun clearHomeStartScreenComponent() {
        homeStartScreenComponent = null
    }

    /**
     * The project's getOrPut extension is given the instance id and a factory building the
     * component from App.viewComponent; the id decides which cached entry is used.
     */
    fun getChannelLinksScreenComponent(forInstanceId: Long): ChannelLinksScreenComponent =
            channelLinksScreenComponents.getOrPut(forInstanceId) {
                DaggerInitializer.createChannelLinksScreenComponent(App.viewComponent)
            }

    /**
     * Removes only the entry for this id; LongSparseArray.remove does nothing when the id has no
     * entry.
     */
    fun clearChannelLinksScreenComponent(dyingInstanceId: Long) {
        channelLinksScreenComponents.remove(dyingInstanceId)
    }

    /**
     * Lazily builds and caches one subscriptions-screen component, shared by every caller until
     * clearSubscriptionsScreenComponent runs.
     */
    fun getSubscriptionsScreenComponent(): SubscriptionsScreenComponent {
        return subscriptionsScreenComponent
            ?: DaggerInitializer.createSubscriptionsScreenComponent(App.viewComponent).also {
                subscriptionsScreenComponent = it
            }
    }

    fun clearSubscriptionsScreenComponent() {
        subscriptionsScreenComponent = null
    }

    fun getSubscribersScreenComponent(): SubscribersScreenComponent {
        return subscribersScreenComponent
                ?: DaggerInitializer.createSubscribersScreenComponent(App.viewComponent).also {
                    subscribersScreenComponent = it
                }
    }

    /**
     * Resetting to null makes the next getSubscribersScreenComponent call build a new component
     * instead of returning this one.
     */
    fun clearSubscribersScreenComponent() {
        subscribersScreenComponent = null
    }

    /**
     * Same create-once pattern as the other getters, with its own field, so clearing another
     * screen's component leaves this one untouched.
     */
    fun getMySubscriptionsScreenComponent(): MySubscriptionsScreenComponent {
        return mySubscriptionsScreenComponent
                ?: DaggerInitializer.createMySubscriptionsScreenComponent(App.viewComponent).also {
                    mySubscriptionsScreenComponent = it
                }
    }

    fun clearMySubscriptionsScreenComponent() {
        mySubscriptionsScreenComponent = null
    }

    /**
     * Returns the cached chat-settings component or builds one from App.viewComponent, storing it
     * for later calls.
     */
    fun getChatSettingsComponent(): ChatSettingsComponent {
        return chatSettingsComponent
                ?: DaggerInitializer.createChatSettingsComponent(App.viewComponent).also {
                    chatSettingsComponent = it
                }
    }

    fun clearChatSettingsComponent() {
        chatSettingsComponent = null
    }

    /**
     * The channel-settings component is built on first request and then reused until
     * clearChannelSettingsComponent sets the field back to null.
     */
    fun getChannelSettingsComponent(): ChannelSettingsScreenComponent {
        return channelSettingsComponent
                ?: DaggerInitializer.createChannelSettingsComponent(App.viewComponent).also {
                    channelSettingsComponent = it
                }
    }

    /**
     * After this call, getChannelSettingsComponent creates a new component on its next call.
     */
    fun clearChannelSettingsComponent() {
        channelSettingsComponent = null
    }
}
