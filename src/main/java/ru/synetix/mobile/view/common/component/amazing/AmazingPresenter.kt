/*
 * Presents a widget through which the signed-in user transfers XP to a channel, moving the view
 * through placeholder, enough-XP, not-enough-XP, already-praised, loading, success and
 * non-authorized states. Attaching a view calls init, which loads the user's XP and then asks the
 * channel interactor whether a transfer is allowed. A click runs transferAmazing and then fetches
 * the username for the success state. Every failure goes to onAmazingError, which maps it to a
 * view state or hands it to the listener. updateChannelInfo must run before init, and the XP init
 * loads is cached for the later transfer.
 */
package ru.synetix.mobile.view.common.component.amazing

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import ru.synetix.analytics.Analytics
import ru.synetix.mobile.App
import ru.synetix.mobile.domain.error.StorageError
import ru.synetix.mobile.domain.error.TransferAmazingError
import ru.synetix.mobile.domain.interactor.IChannelInteractor
import ru.synetix.mobile.domain.interactor.ICurrentUserInteractor
import ru.synetix.mobile.domain.model.FeatureToggleKey
import ru.synetix.mobile.domain.model.channel.AmazingState
import ru.synetix.mobile.storage.service.preference.FeatureTogglePreference
import ru.synetix.mobile.util.extension.getDiffWithNow
import ru.synetix.mobile.view.BasePresenter
import ru.synetix.mobile.view.channel.info.ChannelInfo
import ru.synetix.mobile.view.user.profile.ProfileMapper

class AmazingPresenter : BasePresenter<IAmazingView>() {

    @Inject
    lateinit var channelInteractor: IChannelInteractor

    @Inject
    lateinit var currentUserInteractor: ICurrentUserInteractor

    private var amazingChangeListener: AmazingChangeListener? = null

    private var channelId: Long? = null
    private var donationUrl: String? = null
    private var createChallengeUrl: String? = null
    private var currentXp: Int? = null

    init {
        App.interactorComponent.inject(this)
    }

    /**
     * Clicks are wired and the stored create-challenge link re-applied on every attach, so a newly
     * attached view gets the same state before loading starts.
     */
    override fun afterViewAttached(attachedView: IAmazingView) {
        attachedView.setAmazingClickListener { onAmazingClicked() }
        attachedView.setLoginButtonClickListener { attachedView.showLoginScreen() }
        attachedView.updateClBtn(createChallengeUrl)

        init()
    }

    /**
     * Only stores the values and triggers no reload, so it has to be called before the view
     * attaches for the availability check to see the channel.
     */
    fun updateChannelInfo(channelInfo: ChannelInfo) {

        channelId = channelInfo.id
        donationUrl = channelInfo.donationUrl
    }

    /**
     * Kept in a field so afterViewAttached can re-apply it to a view attached later.
     */
    fun updateCreateChallengeLink(url: String?) {

        createChallengeUrl = url

        view?.updateClBtn(url)
    }

    fun init() {
        view?.showPlaceholders()

        val single = currentUserInteractor.getUserXp()
            .map { ProfileMapper.getProfileCurrentXpInfo(it) }
            .observeOn(AndroidSchedulers.mainThread())

        single.execute(
            { (currentXp) ->
                requestAmazingAvailability(currentXp)
                // Cached for onAmazingClicked and onAmazingTransfered; the availability request
                // takes the value as a parameter instead.
                this.currentXp = currentXp
            },
            { throwable ->
                onAmazingError(throwable)
            }
        )
    }

    private fun requestAmazingAvailability(currentXp: Int) {
        // With no channel id no request is made, so the placeholders shown by init stay visible.
        val channelId = this.channelId ?: return

        val single = channelInteractor.getAmazingAvailability(channelId)
            .observeOn(AndroidSchedulers.mainThread())
            // Placeholders are hidden once the request finishes, whether it succeeded or failed
            .doOnEvent { _, _ ->
                view?.hidePlaceholders(showDonateButton = !FeatureTogglePreference.isFeatureEnabled(FeatureToggleKey.NO_DONATE_BUTTONS) && donationUrl != null)
            }

        single.execute(
            { onAmazingAvailabilityReceived(it, currentXp) },
            { onAmazingError(it) }
        )
    }

    private fun onDonateClicked() {
        Analytics.Amazing.reportDonateBtnClicked()

        donationUrl?.let {
            view?.openUrl(it)
        }
    }

    private fun onAmazingClicked() {
        val channelId = channelId!!
        Analytics.Amazing.reportTransferXpBtnClicked(channelId)

        view?.showLoadingState(currentXp ?: 0)
        amazingChangeListener?.onLoading()

        val single = channelInteractor.transferAmazing(channelId)
            .observeOn(AndroidSchedulers.mainThread())

        single.execute(
            ::onAmazingTransfered,
            ::onAmazingError
        )
    }

    private fun onAmazingAvailabilityReceived(
        amazingState: AmazingState,
        currentXp: Int
    ) {
        val diffWithNext = amazingState.nextAmazingDate?.getDiffWithNow()

        view?.apply {
            // Branch order matters: an allowed transfer wins over a pending next date, and a next
            // date wins over an XP shortfall. A state with none of these goes to the listener as
            // an IllegalArgumentException.
            when {
                amazingState.allowed -> {
                    showEnoughXpState(currentXp, amazingState.xpCost)
                    amazingChangeListener?.onEnoughXp()
                }
                diffWithNext != null -> showAlreadyPraisedState(diffWithNext)
                amazingState.xpNeeded != null -> showNotEnoughXpState(currentXp, amazingState.xpNeeded!!)
                else -> amazingChangeListener?.onError(IllegalArgumentException())
            }
        }
    }

    private fun onAmazingTransfered(amazingState: AmazingState) {
        // For example, 500 XP and a cost of 100 leave 400; if no XP was cached, the cost is
        // subtracted from itself and 0 is shown.
        val xpLeft = (currentXp ?: amazingState.xpCost) - amazingState.xpCost
        // The username is looked up off the main thread and the success state shown once it arrives.
        val single = currentUserInteractor.getUsername()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        single.execute(
            { currentUserName -> view?.showSuccessState(xpLeft, currentUserName) },
            { onAmazingError(it) }
        )
    }

    private fun onAmazingError(error: Throwable) {
        when (error) {
            is TransferAmazingError -> {
                when (error.code) {
                    TransferAmazingError.Code.RECENT_XP_TRANSFER_EXISTS -> {
                        // A missing next date is passed to the view as 0 ms.
                        val nextAmazingTime = error.nextAmazingDate?.getDiffWithNow() ?: 0L

                        view?.showAlreadyPraisedState(nextAmazingTime)
                    }
                    TransferAmazingError.Code.NOT_ENOUGH_XP -> {
                        view?.apply {
                            // For example, a cost of 100 with 30 needed shows 70 as current XP,
                            // while 150 needed is coerced up to 0.
                            val xpRemained = (error.xpCost - (error.xpNeeded ?: 0)).coerceAtLeast(0)

                            showNotEnoughXpState(xpRemained, error.xpNeeded ?: 0)
                        }
                    }
                    else -> {}
                }
            }
            is StorageError.AuthorizationError -> {
                // Unlike hidePlaceholders, only the feature toggle decides the donate button here;
                // the donation URL is not checked.
                view?.showNonAuthorizedState(!FeatureTogglePreference.isFeatureEnabled(FeatureToggleKey.NO_DONATE_BUTTONS))
                amazingChangeListener?.onNonAuthorized()
            }
            else -> amazingChangeListener?.onError(error)
        }
    }

    /**
     * onNonAuthorized follows an authorization error, onEnoughXp an allowed transfer, onLoading
     * the start of a transfer, and onError any other failure.
     */
    interface AmazingChangeListener {
        fun onNonAuthorized()
        fun onEnoughXp()
        fun onLoading()
        fun onError(throwable: Throwable)
    }
}
