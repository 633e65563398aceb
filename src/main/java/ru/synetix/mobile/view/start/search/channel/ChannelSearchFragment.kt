/*
 * Renders the channel tab of the search screen and acts as the passive view for
 * ChannelSearchPresenter. The layout holds a progress indicator, an empty-results hint, an error
 * view, a results section header and a result list. The four state methods switch among the first
 * four, while paging calls and the paging listener go to the list. Query text goes to the
 * presenter, which is attached once the layout exists and detached before the views are destroyed.
 */
package ru.synetix.mobile.view.start.search.channel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_channel_search.*

import ru.synetix.analytics.Analytics
import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.hideKeyboard
import ru.synetix.mobile.util.extension.view.setDrawableTop
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.util.types.left
import ru.synetix.mobile.util.types.right
import ru.synetix.mobile.util.view.ViewString
import ru.synetix.mobile.view.channel.info.ChannelInfo
import ru.synetix.mobile.view.common.custom.CustomScrollView
import ru.synetix.mobile.view.common.salo.makeSalo
import ru.synetix.mobile.view.common.salo.styles.DefaultSalo
import ru.synetix.mobile.view.navigation.NavigationManager
import ru.synetix.mobile.view.navigation.Screens
import ru.synetix.mobile.view.start.search.SearchTabFragment

class ChannelSearchFragment : SearchTabFragment(), IChannelSearchView {

    @Inject
    lateinit var navigationManager: NavigationManager

    override val title: Int = R.string.fragment_search_channel_title
    /**
     * Created with the fragment rather than with its view, so the presenter and its query text
     * outlive a destroyed and recreated view.
     */
    private val presenter = ChannelSearchPresenter()

    /**
     * Backed by the list itself: the safe calls make reads return null and drop writes while no
     * layout exists, so the presenter sets it only after attachment.
     */
    override var onPagingNextClickListener: (() -> Unit)?
        get() = fragment_channel_search_rv?.onPagingNextClickListener
        set(value) {
            fragment_channel_search_rv?.onPagingNextClickListener = value
        }

    companion object {
        fun createInstance() = ChannelSearchFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen here, before openChannelScreen can use navigationManager.
        App.viewComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_channel_search, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            fragment_channel_search_error.setDrawableTop(R.drawable.ic_search_error)
            right(Unit)
        } catch (e: Throwable) {
            left(e)
        }
        // Attached only after the layout is inflated, so the presenter can call show methods and
        // install listeners on existing views right away.
        presenter.attachView(this)
        fragment_channel_search_rv.lifecycle = lifecycle
        fragment_channel_search_scroll.isScrollable = true
    }

    override fun onDestroyView() {
        // Detaching before the views go away stops later query changes from starting a search that
        // would try to update them.
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onSearchQueryChange(queryText: String) {
        // Restarts the search while the presenter has a view; otherwise the value waits for the
        // next attach.
        presenter.queryText = queryText
    }

    override fun setOnStartScrollListener(listener: () -> Unit) {
        fragment_channel_search_scroll.onScrollStateListener = object : CustomScrollView.OnScrollStateListener {
            override fun onStartScroll() {
                listener.invoke()
            }
        }
    }

    /**
     * Each of the four state methods shows exactly one of progress, empty hint, error view and
     * results section, and hides the other three.
     */
    override fun showProgress() {
        fragment_channel_search_progress.show()
        fragment_channel_search_empty_hint.hide()
        fragment_channel_search_error.hide()
        fragment_channel_search_section.hide()
    }

    override fun showEmptyResultsHint() {
        fragment_channel_search_progress.hide()
        fragment_channel_search_empty_hint.show()
        fragment_channel_search_error.hide()
        fragment_channel_search_section.hide()
    }

    override fun showSearchError() {
        Analytics.Common.reportSearchResultErrorShown()
        fragment_channel_search_progress.hide()
        fragment_channel_search_empty_hint.hide()
        fragment_channel_search_error.show()
        fragment_channel_search_section.hide()
    }

    override fun hideKeyboard() {
        view?.hideKeyboard()
    }

    override fun setOnChannelSelectedListener(listener: (ChannelInfo) -> Unit) {
        fragment_channel_search_rv.setOnChannelSelectedListener(listener)
    }

    override fun showChannelResultsSection(resultsCount: Int) {
        fragment_channel_search_progress.hide()
        fragment_channel_search_empty_hint.hide()
        fragment_channel_search_error.hide()
        fragment_channel_search_section.show()
        // The total count fills the section title, so 42 results give that string formatted with
        // 42.
        fragment_channel_search_section.title = resources.getString(R.string.fragment_search_channel_section_title, resultsCount)
    }

    override fun showChannelSearchResults(isFirstPage: Boolean, channels: List<ChannelInfo>) {
        fragment_channel_search_rv.showChannelSearchResults(isFirstPage, channels)
    }

    override fun showPagingNextBtn() {
        fragment_channel_search_rv.showPagingNextBtn()
    }

    override fun showPagingProgress() {
        fragment_channel_search_rv.showPagingProgress()
    }

    override fun hidePagingProgress() {
        fragment_channel_search_rv.hidePagingProgress()
    }

    override fun showPagingError() {
        Analytics.Common.reportSearchResultErrorShown()
        // A paging failure uses a transient bar rather than the error view, so results already
        // listed stay visible.
        showSalobar(makeSalo(DefaultSalo(null to ViewString.Resource(R.string.fragment_search_error))), 1.0f)
    }

    override fun openChannelScreen(channelId: Long) {
        navigationManager.open(Screens.ChannelScreen(channelId))
    }
}
