/*
 * Runs the buy-subscription screen as a state machine that starts in Loading and reacts to
 * mutations. An Init mutation emits two load effects, and effect() runs them asynchronously. Their
 * results come back as mutations through the shared mutations subject. Once both the current
 * subscription and the product list have arrived, maybeDataState turns Loading into Prolong or
 * BuyNew, and BuyNew may request a sticker pack load. Failures of the two core loads close the
 * screen through the CloseWithError action, while a sticker failure only sets a flag in the state.
 */
package ru.synetix.mobile.view.subscription.buy

import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject
import ru.synetix.mobile.App
import ru.synetix.mobile.domain.model.subscription.Benefit
import ru.synetix.mobile.domain.usecase.ChannelSubscriptionUC
import ru.synetix.mobile.storage.repository.IStickerRepository
import ru.synetix.mobile.storage.repository.ISubscriptionRepository
import ru.synetix.mobile.util.extension.list
import ru.synetix.mobile.util.mainThread
import ru.synetix.mobile.util.stateError
import ru.synetix.mobile.view.StatePresenter
import ru.synetix.mobile.view.subscription.buy.BuySubscriptionAction.CloseWithError
import ru.synetix.mobile.view.subscription.buy.BuySubscriptionEffect.LoadCurrentSubscription
import ru.synetix.mobile.view.subscription.buy.BuySubscriptionEffect.LoadProducts
import ru.synetix.mobile.view.subscription.buy.BuySubscriptionEffect.LoadStickers
import ru.synetix.mobile.view.subscription.buy.BuySubscriptionMutation.CurrentSubscriptionLoaded
import ru.synetix.mobile.view.subscription.buy.BuySubscriptionMutation.Init
import ru.synetix.mobile.view.subscription.buy.BuySubscriptionMutation.PeriodSelected
import ru.synetix.mobile.view.subscription.buy.BuySubscriptionMutation.ProductsLoaded
import ru.synetix.mobile.view.subscription.buy.BuySubscriptionMutation.StickersLoadError
import ru.synetix.mobile.view.subscription.buy.BuySubscriptionMutation.StickersLoaded
import ru.synetix.mobile.view.subscription.buy.BuySubscriptionState.BuyNew
import ru.synetix.mobile.view.subscription.buy.BuySubscriptionState.Loading
import ru.synetix.mobile.view.subscription.buy.BuySubscriptionState.Prolong

/**
 * The subject is handed to the base presenter, and effect() later pushes load results into it as
 * new mutations.
 */
class BuySubscriptionPresenter constructor(
        mutations: PublishSubject<BuySubscriptionMutation>,
        private val channelId: Long,
        private val channelName: String,
        private val sellerId: Long
) : StatePresenter<BuySubscriptionState, BuySubscriptionMutation, BuySubscriptionAction, BuySubscriptionEffect, Unit>(BuySubscriptionState.Loading(), mutations) {

    @Inject lateinit var subscriptionRepository: ISubscriptionRepository
    @Inject lateinit var stickerRepository: IStickerRepository

    private val channelSubscriptionUc: ChannelSubscriptionUC

    init {
        // Injection must run before the next line, because reading the lateinit
        // subscriptionRepository any earlier throws UninitializedPropertyAccessException.
        App.repositoryComponent.inject(this)

        channelSubscriptionUc = ChannelSubscriptionUC(subscriptionRepository, channelId)
    }

    /**
     * Computes a transition as the new state plus optional effects, where null means no effects. A
     * mutation that a state does not expect is passed to stateError, such as StickersLoaded
     * arriving while in Prolong.
     */
    override fun update(
            state: BuySubscriptionState,
            mutation: BuySubscriptionMutation
    ): Pair<BuySubscriptionState, List<BuySubscriptionEffect>?> = when (state) {
        is Loading -> when (mutation) {
            is Init -> state to listOf(LoadCurrentSubscription, LoadProducts)

            is CurrentSubscriptionLoaded -> maybeDataState(state.copy(currentSubscription = mutation.subscription))
            is ProductsLoaded -> maybeDataState(state.copy(products = mutation.products))

            else -> stateError(state, mutation)
        }
        is BuyNew -> when (mutation) {
            is StickersLoaded -> state.copy(stickers = mutation.stickers) to null
            is StickersLoadError -> state.copy(stickersErrorShown = true) to null
            is PeriodSelected -> state.copy(selectedProduct = mutation.product) to null

            else -> stateError(state, mutation)
        }
        is Prolong -> when (mutation) {
            is PeriodSelected -> state.copy(selectedProduct = mutation.product) to null

            else -> stateError(state, mutation)
        }
    }

    /**
     * Each effect starts one asynchronous load whose callbacks run on the main thread, so
     * mutations are emitted from there.
     */
    override fun effect(effect: BuySubscriptionEffect) {
        when (effect) {
            is LoadCurrentSubscription ->
                channelSubscriptionUc.run().observeOn(mainThread()).execute(
                        { mutations.onNext(CurrentSubscriptionLoaded(it)) },
                        { action(CloseWithError) }
                )

            is LoadProducts ->
                subscriptionRepository.getSellingSubscriptions(sellerId).observeOn(mainThread()).execute(
                        { mutations.onNext(ProductsLoaded(it)) },
                        { action(CloseWithError) }
                )

            is LoadStickers ->
                stickerRepository.getStickerpack(effect.stickerPackId).observeOn(mainThread()).execute(
                        { mutations.onNext(StickersLoaded(it.stickers)) },
                        { mutations.onNext(StickersLoadError) }
                )
        }
    }

    // Stays in loading until both the current subscription and the products have arrived
    private fun maybeDataState(loading: Loading): Pair<BuySubscriptionState, List<BuySubscriptionEffect>?> {
        val currentSubscription = loading.currentSubscription
        val products = loading.products

        // A null field means that result has not arrived yet, and the two loads may finish in
        // either order. For example, if ProductsLoaded comes first the state stays Loading, and a
        // later subscription whose value is null leads to BuyNew.
        return if (currentSubscription == null || products == null) {
            loading to null

        } else if (currentSubscription.value != null) {
            // A non-null value means a subscription already exists, so the screen offers a
            // prolongation. The first product is preselected, and first() throws on an empty list.
            Prolong(
                    channelId,
                    channelName,
                    currentSubscription.value,
                    products,
                    products.first()
            ) to null

        } else {
            // Only the first product's benefits are searched, and the id of its first StickerPack
            // benefit is taken, or null if it has none.
            val stickerPackId: Long? = products.first().benefits.filterIsInstance<Benefit.StickerPack>().firstOrNull()?.stickerPackId

            // stickersErrorShown starts as true when there is no pack id, so no sticker load is
            // pending for this state.
            val state = BuyNew(
                    channelId,
                    channelName,
                    stickersErrorShown = stickerPackId == null,
                    products = products,
                    selectedProduct = products.first()
            )

            // An effect list exists only when a pack id was found. Otherwise it is null and no
            // sticker request is made.
            val effects = stickerPackId?.let { LoadStickers(it).list() }

            state to effects

        }
    }
}
