/*
 * Declares what the home start screen must support, building on the live-section view contract. A
 * caller can read the vertical scroll amount and pass it back later to restore position. It also
 * shows and hides the sections and the refresh indicator, opens a media container screen, shows
 * notification and current-stream links, and attaches and detaches the presenters of the promoted,
 * games, interesting and live child sections.
 */
package ru.synetix.mobile.view.start.home

import android.view.View
import ru.synetix.mobile.view.BasePresenter
import ru.synetix.mobile.view.start.home.games.IHomeGamesView
import ru.synetix.mobile.view.start.home.interesting.IHomeInterestingView
import ru.synetix.mobile.view.start.home.live.IHomeLiveView
import ru.synetix.mobile.view.start.home.promoted.IHomePromotedSectionView

interface IHomeStartView : IHomeLiveView {

    /**
     * Returns the value that scrollToPosition takes, so a saved amount can be passed back
     * unchanged.
     */
    fun getRecyclerVerticalScrollAmount(): Int

    fun scrollToPosition(verticalScrollAmount: Int)




	fun hideGamesSection()
	fun hidePromoSection()
	fun hideInterestingSection()

	fun showTopViews()

	fun showRefresh()

	fun hideRefresh()


	fun showPromoSection()


	fun showNewVersionInfo()

	fun showMediaContainerScreen(mediaContainerId: Long, channelId: Long, sharedView: View)

	/**
	 * Each attach method has a matching detach method that takes the same presenter instance, so
	 * the section views are tied to their presenters only between the two calls.
	 */
	fun attachPromotedPresenter(presenter: BasePresenter<IHomePromotedSectionView>)
	fun detachPromotedPresenter(presenter: BasePresenter<IHomePromotedSectionView>)

	fun attachGamesPresenter(presenter: BasePresenter<IHomeGamesView>)
	fun detachGamesPresenter(presenter: BasePresenter<IHomeGamesView>)

	fun attachInterestingPresenter(presenter: BasePresenter<IHomeInterestingView>)
	fun detachInterestingPresenter(presenter: BasePresenter<IHomeInterestingView>)

	fun attachLivePresenter(presenter: BasePresenter<IHomeLiveView>)
	fun detachLivePresenter(presenter: BasePresenter<IHomeLiveView>)

	fun showNotificationText(text: String)
	/**
	 * The listener given here is the one the link runs on click; hideCurrentStreamLink takes no
	 * listener.
	 */
	fun showCurrentStreamLink(onClickListener: (View) -> Unit)
	fun hideCurrentStreamLink()
}
