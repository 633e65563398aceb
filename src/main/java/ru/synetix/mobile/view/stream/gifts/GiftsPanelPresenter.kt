/*
 * Runs the gift panel of a stream: it holds authorization, wallet balances, viewers-league
 * membership and the list of purchasable gifts in one immutable state, and turns gift clicks into
 * purchases or error messages. Mutations go into update, which returns the next state plus
 * optional effects; effect then calls repositories or BuyGiftUC, and their results come back as
 * new mutations. Startup begins with an authorization check in init, and only an authorized result
 * or a login queues the subscriptions and gift loading. Purchase outcomes arrive later on the use
 * case's event stream and are matched back to panel gifts by code.
 */
package ru.synetix.mobile.view.stream.gifts

import javax.inject.Inject

import ru.synetix.mobile.App
import ru.synetix.mobile.domain.interactor.LeagueType
import ru.synetix.mobile.domain.model.WalletCurrency
import ru.synetix.mobile.domain.usecase.BuyGiftUC
import ru.synetix.mobile.domain.usecase.BuyGiftUC.GiftsEvent.BuyGiftsError
import ru.synetix.mobile.domain.usecase.BuyGiftUC.GiftsEvent.BuyGiftsSuccess
import ru.synetix.mobile.domain.usecase.BuyGiftUC.GiftsEvent.MaxAmountReached
import ru.synetix.mobile.storage.repository.ICurrentUserRepository
import ru.synetix.mobile.storage.repository.IGiftRepository
import ru.synetix.mobile.storage.repository.ILeagueRepository
import ru.synetix.mobile.util.realNow
import ru.synetix.mobile.util.extension.isNetworkNotAvailable
import ru.synetix.mobile.util.extension.list
import ru.synetix.mobile.util.extension.replace
import ru.synetix.mobile.view.StatePresenter
import ru.synetix.mobile.view.stream.gifts.GiftsPanelAction.ShowErrorSalo
import ru.synetix.mobile.view.stream.gifts.GiftsPanelEffect.Action
import ru.synetix.mobile.view.stream.gifts.GiftsPanelEffect.BuyGift
import ru.synetix.mobile.view.stream.gifts.GiftsPanelEffect.InitSubscriptions
import ru.synetix.mobile.view.stream.gifts.GiftsPanelEffect.LoadGifts
import ru.synetix.mobile.view.stream.gifts.GiftsPanelEffect.LoadIsAuthorized
import ru.synetix.mobile.view.stream.gifts.GiftsPanelEffect.LoadIsInLeague
import ru.synetix.mobile.view.stream.gifts.GiftsPanelMutation.BuyGiftsEvent
import ru.synetix.mobile.view.stream.gifts.GiftsPanelMutation.GiftClick
import ru.synetix.mobile.view.stream.gifts.GiftsPanelMutation.GiftsReceived
import ru.synetix.mobile.view.stream.gifts.GiftsPanelMutation.IsAuthorizedReceived
import ru.synetix.mobile.view.stream.gifts.GiftsPanelMutation.IsInViewersLeagueReceived
import ru.synetix.mobile.view.stream.gifts.GiftsPanelMutation.LoggedIn
import ru.synetix.mobile.view.stream.gifts.GiftsPanelMutation.WalletsReceived

/**
 * League membership starts unknown (null) when the streamer is in a league or the stream has the
 * league tag, so LoadIsInLeague can settle it; with both flags false it is false from the start.
 */
class GiftsPanelPresenter(
    val streamId: Long,
    val channelId: Long,
    val mcId: Long,
    val streamerInLeague: Boolean,
    val streamWithLeagueTag: Boolean
) : StatePresenter<GiftsPanelState, GiftsPanelMutation, GiftsPanelAction, GiftsPanelEffect, GiftsPanelInitData>(
    initialState = GiftsPanelState(streamWithLeagueTag, inViewersLeague = if (!streamerInLeague && !streamWithLeagueTag) false else null)
) {

    @Inject
    lateinit var currentUserRepository: ICurrentUserRepository

    @Inject
    lateinit var giftRepository: IGiftRepository

    @Inject
    lateinit var leagueRepository: ILeagueRepository

    /**
     * This list is shared by IsAuthorizedReceived and LoggedIn, so every login re-queues the same
     * effects; subscribeOnGiftsErrors is guarded, but the wallet subscription is not.
     */
    private val authorizedInitialEffects = mutableListOf<GiftsPanelEffect>(
        GiftsPanelEffect.InitSubscriptions,
        GiftsPanelEffect.LoadGifts
    ).also {
        // This calls the private function, which is true when either league flag is set.
        if (streamerInLeague()) {
            it += GiftsPanelEffect.LoadIsInLeague
        }
    }

    private val buyGiftUc: BuyGiftUC

    /**
     * Set on the first subscribeOnGiftsErrors call, which stops init and InitSubscriptions from
     * subscribing twice.
     */
    private var giftsEventsSubscribed = false

    init {
        // Injection has to come first because the use case below reads giftRepository.
        App.repositoryComponent.inject(this)

        buyGiftUc = BuyGiftUC(
            giftRepository = giftRepository,
            streamId = streamId,
            channelId = channelId
        )

        // Runs the effect directly instead of through update, because there is no mutation yet to
        // react to.
        effect(GiftsPanelEffect.LoadIsAuthorized)
        // Purchase events are subscribed before authorization is known.
        subscribeOnGiftsErrors()
    }

    override fun update(
        state: GiftsPanelState,
        mutation: GiftsPanelMutation
    ): Pair<GiftsPanelState, List<GiftsPanelEffect>?> = when (mutation) {
        is IsAuthorizedReceived -> state.copy(authorized = mutation.authorized) to if (mutation.authorized) authorizedInitialEffects else null
        is LoggedIn -> state.copy(authorized = true) to authorizedInitialEffects
        is WalletsReceived -> state.copy(xp = mutation.xp, coins = mutation.coins) to null
        is IsInViewersLeagueReceived -> state.copy(inViewersLeague = mutation.inViewersLeague) to null
        is GiftsReceived -> {
            // On streams without league status, gifts flagged leagueGift are dropped.
            val gifts = if (streamerInLeague()) {
                mutation.gifts.map { UiPanelGift.wrap(it) }
            } else {
                mutation.gifts.filter { !it.leagueGift }.map { UiPanelGift.wrap(it) }
            }

            state.copy(gifts = gifts) to null
        }
        is GiftClick -> {
            // A gift that has reached its maximum amount is ignored, with no effect and no
            // message.
            if (mutation.panelGift.maxAmountReached) {
                state to null
            } else {
                val gift = mutation.panelGift.gift
                when (gift.currency) {
                    WalletCurrency.XP -> {
                        // An XP gift needs only enough balance, and a price equal to the balance
                        // is enough.
                        if (gift.price <= state.xp) {
                            state to BuyGift(gift).list()
                        } else {
                            state to Action(ShowErrorSalo(GiftsPanelAction.SaloError.NotEnoughXp)).list()
                        }
                    }
                    WalletCurrency.COIN -> {
                        // Checks run in order and only the first failure is reported; with no
                        // league tag and zero coins the user sees LeagueTagRequired, not
                        // NotEnoughCoins.
                        when {
                            !streamWithLeagueTag -> {
                                state to Action(ShowErrorSalo(GiftsPanelAction.SaloError.LeagueTagRequired)).list()
                            }
                            // A null value, meaning membership is still loading, is treated as not
                            // in the league.
                            state.inViewersLeague != true -> {
                                state to Action(ShowErrorSalo(GiftsPanelAction.SaloError.ViewersLeagueOnly)).list()
                            }
                            state.coins < gift.price -> {
                                state to Action(ShowErrorSalo(GiftsPanelAction.SaloError.NotEnoughCoins)).list()
                            }
                            // The time left is cooldownReadyTs minus now; ready at 10000 with now
                            // at 7000 gives Cooldown(3000).
                            realNow() < gift.cooldownReadyTs -> {
                                state to Action(ShowErrorSalo(GiftsPanelAction.SaloError.Cooldown(gift.cooldownReadyTs - realNow()))).list()
                            }
                            else -> {
                                state to BuyGift(gift).list()
                            }
                        }
                    }
                }
            }
        }
        is BuyGiftsEvent -> {
            val event = mutation.event
            val gifts = state.gifts

            // An event whose code matches no panel gift leaves the state unchanged.
            gifts.firstOrNull { it.gift.code == event.giftCode }?.let { gift ->
                val giftWithEffects: Pair<UiPanelGift, List<GiftsPanelEffect>?> = when (event) {
                    is MaxAmountReached -> gift.copy(maxAmountReached = true) to null
                    is BuyGiftsSuccess -> gift.copy(gift = event.gift, maxAmountReached = false) to null
                    is BuyGiftsError -> gift.copy(maxAmountReached = false) to buyErrorEffects(event.error)
                }
                // Only the matched element is swapped; success stores the gift sent back by the
                // event, and an error clears maxAmountReached and also shows an error message.
                state.copy(gifts = gifts.replace(gift, giftWithEffects.first)) to giftWithEffects.second
            } ?: run {
                state to null
            }
        }
    }

    /**
     * Effects with no branch here fall through to the empty else.
     */
    override fun effect(effect: GiftsPanelEffect) {
        when {
            effect == InitSubscriptions -> {
                subscribeOnGiftsErrors()
                subscribeOnWallets()
            }
            effect == LoadIsAuthorized -> {
                // A failed authorization check counts as unauthorized, so no gift loading starts.
                currentUserRepository.isAuthorized()
                    .onErrorReturn { false }
                    .executeSafely { mutation(IsAuthorizedReceived(it)) }
            }
            effect == LoadIsInLeague -> {
                // If membership cannot be loaded, the panel shows the error and closes.
                leagueRepository.isInLeague(LeagueType.LS_S7_VIEWERS)
                    .execute(
                        onSuccess = { mutation(IsInViewersLeagueReceived(it)) },
                        onError = { showLoadErrorAndClose() }
                    )
            }
            effect == LoadGifts -> {
                // The gift list is loaded for mcId; a failure closes the panel the same way.
                giftRepository.getGifts(mcId)
                    .execute(
                        onSuccess = { mutation(GiftsReceived(it)) },
                        onError = { showLoadErrorAndClose() }
                    )
            }
            effect is BuyGift -> {
                buyGiftUc.buyGift(effect.gift)
            }
            effect is Action -> {
                action(effect.action)
            }
            else -> {
            }
        }
    }

    private fun subscribeOnGiftsErrors() {
        // Needed because this is called from both init and the InitSubscriptions effect.
        if (giftsEventsSubscribed) return
        giftsEventsSubscribed = true
        buyGiftUc.events()
            .executeSafely { mutation(BuyGiftsEvent(it)) }
    }

    private fun subscribeOnWallets() {
        currentUserRepository.observeUserChanged()
            .executeSafely {
                // Changes with no current user are skipped, and a missing XP value counts as 0.
                it.get()?.let { user ->
                    mutation(WalletsReceived(user.xp?.current ?: 0, user.coins))
                }
            }
    }

    private fun buyErrorEffects(error: Throwable): List<GiftsPanelEffect> {
        // Network-unavailable errors get their own message, and every other failure shows
        // BuyUnknown.
        val saloError: GiftsPanelAction.SaloError = if (error.isNetworkNotAvailable()) {
            GiftsPanelAction.SaloError.BuyNetwork
        } else {
            GiftsPanelAction.SaloError.BuyUnknown
        }
        return Action(ShowErrorSalo(saloError)).list()
    }

    private fun showLoadErrorAndClose() {
        // The error action is sent before Close.
        action(ShowErrorSalo(GiftsPanelAction.SaloError.Load))
        action(GiftsPanelAction.Close)
    }

    /**
     * Either the streamer's league membership or the stream's league tag enables league behaviour.
     */
    private fun streamerInLeague() = streamerInLeague || streamWithLeagueTag
}
