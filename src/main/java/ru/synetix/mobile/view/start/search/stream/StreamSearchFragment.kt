/*
 * Shows stream search results in a live section and an archive section inside one scrolling
 * layout, and implements the view contract driven by StreamSearchPresenter. Query text goes from
 * onSearchQueryChange into the presenter. The presenter then calls back into the show and hide
 * methods to switch between progress, empty hint, error and result sections, and to page the two
 * result lists. The presenter is attached at the end of onViewCreated and detached at the start of
 * onDestroyView. Child views are looked up by id on every call instead of being cached, so the
 * methods that use requireView throw if called while no view exists.
 */
package ru.synetix.mobile.view.start.search.stream

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import javax.inject.Inject

import ru.synetix.analytics.Analytics
import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.setDrawableTop
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.hideKeyboard
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.util.types.left
import ru.synetix.mobile.util.types.right
import ru.synetix.mobile.util.view.ViewString
import ru.synetix.mobile.view.common.custom.CustomScrollView
import ru.synetix.mobile.view.common.custom.SectionViewGroup
import ru.synetix.mobile.view.common.salo.makeSalo
import ru.synetix.mobile.view.common.salo.styles.DefaultSalo
import ru.synetix.mobile.view.navigation.NavigationManager
import ru.synetix.mobile.view.navigation.Screens
import ru.synetix.mobile.view.start.search.SearchTabFragment
import ru.synetix.mobile.view.start.search.stream.archive.ArchiveSearchResultsView
import ru.synetix.mobile.view.start.search.stream.archive.SearchArchiveMediaContainerPreviewInfo
import ru.synetix.mobile.view.start.search.stream.live.LiveSearchResultsView

class StreamSearchFragment : SearchTabFragment(), IStreamSearchView {

    companion object {
        /**
         * Builds the fragment with no arguments, so there is no bundle state to read back later.
         */
        fun createInstance() = StreamSearchFragment()
    }

    /**
     * Filled by the injection in onCreate, so openStreamScreen relies on onCreate having run
     * first.
     */
    @Inject
    lateinit var navigationManager: NavigationManager

    /**
     * Created once per fragment instance and kept when the view is recreated; only its attachment
     * follows the view lifecycle.
     */
    private val presenter = StreamSearchPresenter()

    override val title = R.string.fragment_search_video_title

    /**
     * Nothing is stored here: both accessors pass straight through to the live results view. A
     * value set on one view instance is not carried over to a view created later, and requireView
     * throws if there is no view at all.
     */
    override var onLivePagingClickListener: (() -> Unit)?
        get() {
            return requireView().findViewById<LiveSearchResultsView?>(R.id.fragment_stream_search_live_rv)
                ?.onLivePagingClickListener
        }
        set(value) {
            requireView().findViewById<LiveSearchResultsView?>(R.id.fragment_stream_search_live_rv)?.let {
                it.onLivePagingClickListener = value
            }
        }

    /**
     * Same pass-through as the live listener, but for the archive results view; after the view is
     * recreated, the new archive view starts without the earlier value.
     */
    override var onArchivePagingClickListener: (() -> Unit)?
        get() {
            return requireView().findViewById<ArchiveSearchResultsView?>(R.id.fragment_stream_search_archive_rv)
                ?.onArchivePagingClickListener
        }
        set(value) {
            requireView().findViewById<ArchiveSearchResultsView?>(R.id.fragment_stream_search_archive_rv)?.let {
                it.onArchivePagingClickListener = value
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before any view callback, so navigationManager is set by the time the presenter can
        // trigger navigation.
        App.viewComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_stream_search, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A failure while setting the error icon is caught and ignored
        try {
            requireView().findViewById<TextView>(R.id.fragment_stream_search_error)
                .setDrawableTop(R.drawable.ic_search_error)
            // The values built by right and left are not used; the try only keeps the setup below
            // running.
            right(Unit)
        } catch (e: Throwable) {
            left(e)
        }

        // Both result views get the lifecycle before the presenter is attached, so they already
        // have it when the first presenter call reaches them.
        requireView().findViewById<LiveSearchResultsView>(R.id.fragment_stream_search_live_rv).lifecycle = lifecycle
        requireView().findViewById<ArchiveSearchResultsView>(R.id.fragment_stream_search_archive_rv).lifecycle = lifecycle

        // Attaching last means every child view has been set up before the presenter can call any
        // view method.
        presenter.attachView(this)
    }

    override fun onDestroyView() {
        // Detaching before super.onDestroyView stops presenter calls while requireView still
        // returns the view.
        presenter.detachView()

        super.onDestroyView()
    }

    override fun onSearchQueryChange(queryText: String) {
        // Each change is handed to the presenter through its queryText setter; no filtering or
        // delay happens here.
        presenter.queryText = queryText
    }

    override fun setOnStartScrollListener(listener: () -> Unit) {
        // Replaces any earlier scroll state listener. Only the start of a scroll is forwarded to
        // the caller.
        requireView().findViewById<CustomScrollView>(R.id.fragment_stream_search_scroll)
            .onScrollStateListener = object : CustomScrollView.OnScrollStateListener {
                override fun onStartScroll() {
                    listener()
                }
            }
    }

    /**
     * This method, showEmptyResultsHint and showSearchError each set the same five views so that
     * exactly one of progress, hint or error is visible and both result sections are hidden.
     */
    override fun showProgress() {
        requireView().findViewById<ProgressBar>(R.id.fragment_stream_search_progress).show()
        requireView().findViewById<TextView>(R.id.fragment_stream_search_empty_hint).hide()
        requireView().findViewById<TextView>(R.id.fragment_stream_search_error).hide()
        requireView().findViewById<SectionViewGroup>(R.id.fragment_stream_search_live_section).hide()
        requireView().findViewById<SectionViewGroup>(R.id.fragment_stream_search_archive_section).hide()
    }

    override fun showEmptyResultsHint() {
        requireView().findViewById<ProgressBar>(R.id.fragment_stream_search_progress).hide()
        requireView().findViewById<TextView>(R.id.fragment_stream_search_empty_hint).show()
        requireView().findViewById<TextView>(R.id.fragment_stream_search_error).hide()
        requireView().findViewById<SectionViewGroup>(R.id.fragment_stream_search_live_section).hide()
        requireView().findViewById<SectionViewGroup>(R.id.fragment_stream_search_archive_section).hide()
    }

    override fun showSearchError() {
        // The same analytics event is sent from showPagingError, so full-screen failures and
        // paging failures are reported alike.
        Analytics.Common.reportSearchResultErrorShown()
        requireView().findViewById<ProgressBar>(R.id.fragment_stream_search_progress).hide()
        requireView().findViewById<TextView>(R.id.fragment_stream_search_empty_hint).hide()
        requireView().findViewById<TextView>(R.id.fragment_stream_search_error).show()
        requireView().findViewById<SectionViewGroup>(R.id.fragment_stream_search_live_section).hide()
        requireView().findViewById<SectionViewGroup>(R.id.fragment_stream_search_archive_section).hide()
    }

    override fun hideKeyboard() {
        // Uses the nullable view, so unlike the other methods a call made after the view is gone
        // does nothing instead of throwing.
        view?.let { it.hideKeyboard() }
    }

    override fun showLivePagingNextBtn() {
        // The paging methods below only forward to the matching results view, which owns the next
        // button and paging progress.
        requireView().findViewById<LiveSearchResultsView>(R.id.fragment_stream_search_live_rv).showLivePagingNextBtn()
    }

    override fun showLivePagingProgress() {
        requireView().findViewById<LiveSearchResultsView>(R.id.fragment_stream_search_live_rv).showLivePagingProgress()
    }

    override fun hideLivePagingProgress() {
        requireView().findViewById<LiveSearchResultsView>(R.id.fragment_stream_search_live_rv).hideLivePagingProgress()
    }

    override fun showArchivePagingNextBtn() {
        requireView().findViewById<ArchiveSearchResultsView>(R.id.fragment_stream_search_archive_rv).showArchivePagingNextBtn()
    }

    override fun showArchivePagingProgress() {
        requireView().findViewById<ArchiveSearchResultsView>(R.id.fragment_stream_search_archive_rv).showArchivePagingProgress()
    }

    override fun hideArchivePagingProgress() {
        requireView().findViewById<ArchiveSearchResultsView>(R.id.fragment_stream_search_archive_rv).hideArchivePagingProgress()
    }

    override fun setOnLiveSelectedListener(listener: (SearchMediaContainerPreviewInfo, View) -> Unit) {
        requireView().findViewById<LiveSearchResultsView>(R.id.fragment_stream_search_live_rv).setOnLiveSelectedListener(listener)
    }

    override fun setOnArchiveSelectedListener(listener: (SearchArchiveMediaContainerPreviewInfo, View) -> Unit) {
        requireView().findViewById<ArchiveSearchResultsView>(R.id.fragment_stream_search_archive_rv).setOnArchiveSelectedListener(listener)
    }

    /**
     * Leaves the archive section untouched, so calling this and showArchiveResultsSection shows
     * both sections. The title is formatted with the count: a resultsCount of 3 is passed as the
     * format argument of the live section title string.
     */
    override fun showLiveResultsSection(resultsCount: Int) {
        requireView().findViewById<ProgressBar>(R.id.fragment_stream_search_progress).hide()
        requireView().findViewById<TextView>(R.id.fragment_stream_search_empty_hint).hide()
        requireView().findViewById<TextView>(R.id.fragment_stream_search_error).hide()
        requireView().findViewById<SectionViewGroup>(R.id.fragment_stream_search_live_section).show()
        requireView().findViewById<SectionViewGroup>(R.id.fragment_stream_search_live_section)
            .title = resources.getString(R.string.fragment_search_live_section_title, resultsCount)
    }

    /**
     * Mirror of showLiveResultsSection for the archive section; the live section keeps whatever
     * visibility it already had.
     */
    override fun showArchiveResultsSection(resultsCount: Int) {
        requireView().findViewById<ProgressBar>(R.id.fragment_stream_search_progress).hide()
        requireView().findViewById<TextView>(R.id.fragment_stream_search_empty_hint).hide()
        requireView().findViewById<TextView>(R.id.fragment_stream_search_error).hide()
        requireView().findViewById<SectionViewGroup>(R.id.fragment_stream_search_archive_section).show()
        requireView().findViewById<SectionViewGroup>(R.id.fragment_stream_search_archive_section)
            .title = resources.getString(R.string.fragment_search_archive_section_title, resultsCount)
    }

    /**
     * isFirstPage and the list are passed through unchanged; the results view decides how a page
     * joins what is already shown.
     */
    override fun showLiveSearchResults(isFirstPage: Boolean, streams: List<SearchMediaContainerPreviewInfo>) {
        requireView().findViewById<LiveSearchResultsView>(R.id.fragment_stream_search_live_rv)
            .showLiveSearchResults(isFirstPage, streams)
    }

    override fun showArchiveSearchResults(
        isFirstPage: Boolean,
        mediaContainers: List<SearchArchiveMediaContainerPreviewInfo>
    ) {
        requireView().findViewById<ArchiveSearchResultsView>(R.id.fragment_stream_search_archive_rv)
            .showArchiveSearchResults(isFirstPage, mediaContainers)
    }

    /**
     * A paging failure leaves the progress, hint, error and section visibility as they are and
     * shows a bar with the search error text instead of the full-screen error.
     */
    override fun showPagingError() {
        Analytics.Common.reportSearchResultErrorShown()
        showSalobar(
            makeSalo(DefaultSalo(null to ViewString.Resource(R.string.fragment_search_error))),
            1.0f
        )
    }

    override fun openStreamScreen(mediaContainerId: Long, channelId: Long, sharedView: View?) {
        // sharedView may be null and is passed into the screen as it is.
        navigationManager.open(Screens.StreamScreen(mediaContainerId, channelId, sharedView))
    }
}
