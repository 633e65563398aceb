/*
 * Shows the combined search tab, with live streams, archived streams, channels and games on one
 * screen, as the passive view for GeneralSearchPresenter. The presenter is built with the
 * fragment. It is attached at the end of onViewCreated, once the result lists have the view
 * lifecycle, and detached in onDestroyView. While attached it drives the screen only through this
 * class's interface methods. The query arrives through onSearchQueryChange and is stored on the
 * presenter. The presenter hands back listeners that are wired into the result views and section
 * buttons, and it requests screen changes that are passed to the injected NavigationManager.
 * createInstance gives the presenter its two "all" callbacks before the fragment is shown.
 */
package ru.synetix.mobile.view.start.search.general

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
import ru.synetix.mobile.domain.model.game.Game
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.hideKeyboard
import ru.synetix.mobile.util.extension.view.setDrawableTop
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.util.types.left
import ru.synetix.mobile.util.types.right
import ru.synetix.mobile.view.channel.info.ChannelInfo
import ru.synetix.mobile.view.common.custom.CustomScrollView
import ru.synetix.mobile.view.common.custom.SectionViewGroup
import ru.synetix.mobile.view.navigation.NavigationManager
import ru.synetix.mobile.view.navigation.Screens
import ru.synetix.mobile.view.start.search.SearchTabFragment
import ru.synetix.mobile.view.start.search.channel.ChannelSearchResultsView
import ru.synetix.mobile.view.start.search.game.GameSearchResultsView
import ru.synetix.mobile.view.start.search.stream.SearchMediaContainerPreviewInfo
import ru.synetix.mobile.view.start.search.stream.archive.ArchiveSearchResultsView
import ru.synetix.mobile.view.start.search.stream.archive.SearchArchiveMediaContainerPreviewInfo
import ru.synetix.mobile.view.start.search.stream.live.LiveSearchResultsView

/**
 * View half of the general search screen; every method other than the lifecycle overrides is an
 * IGeneralSearchView call made by the presenter.
 */
class GeneralSearchFragment : SearchTabFragment(), IGeneralSearchView {

    /**
     * String resource id returned as this tab's title to the SearchTabFragment base.
     */
    override val title: Int = R.string.fragment_search_general_title

    /**
     * Created with the fragment instance rather than the view, so it outlives view recreation and
     * can receive callbacks in createInstance before any view exists.
     */
    private val presenter = GeneralSearchPresenter()

    /**
     * Filled by App.viewComponent in onCreate and used only by the open*Screen methods; reading it
     * before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var navigationManager: NavigationManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs after super.onCreate and before any view exists, so navigationManager is
        // ready before the presenter is attached.
        App.viewComponent.inject(this)
    }

    /**
     * attachToRoot is false because the fragment framework adds the returned view to the container
     * itself.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_general_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A failure while setting the error drawable is captured and ignored
        try {
            requireView().findViewById<TextView>(R.id.fragment_general_search_error).setDrawableTop(R.drawable.ic_search_error)
            Unit.right()
        } catch (e: Throwable) {
            e.left()
        }
        // The three result lists get the view lifecycle, not the fragment's, so they follow the
        // view when it is destroyed and recreated; this happens before attachView so the lists are
        // bound before the presenter can push data.
        requireView().findViewById<LiveSearchResultsView>(R.id.fragment_general_search_live_rv).lifecycle = viewLifecycleOwner.lifecycle
        requireView().findViewById<ArchiveSearchResultsView>(R.id.fragment_general_search_archive_rv).lifecycle = viewLifecycleOwner.lifecycle
        requireView().findViewById<ChannelSearchResultsView>(R.id.fragment_general_search_channels_rv).lifecycle = viewLifecycleOwner.lifecycle
        // Attaching last means every view the presenter reaches through requireView is already
        // inflated and set up.
        presenter.attachView(this)
    }

    override fun onDestroyView() {
        // Detaching before super means the presenter stops calling into the view before it is torn
        // down; after onDestroyView, requireView throws IllegalStateException.
        presenter.detachView()
        super.onDestroyView()
    }

    /**
     * Each query change is written straight to the presenter property; this method does nothing
     * else.
     */
    override fun onSearchQueryChange(queryText: String) { presenter.queryText = queryText }

    /**
     * Assigning the property replaces any earlier scroll listener, so only the latest
     * presenter-supplied callback runs when scrolling starts.
     */
    override fun setOnStartScrollListener(listener: () -> Unit) {
            requireView().findViewById<CustomScrollView>(R.id.fragment_general_search_scroll)
                    .onScrollStateListener = object : CustomScrollView.OnScrollStateListener {
                        override fun onStartScroll() {
                            listener()
                        }
                    }
    }

    /**
     * The progress, empty and error states each show exactly one of the three status views and
     * hide all four result sections, so the last call made decides what the screen shows.
     */
    override fun showProgress() {
        requireView().findViewById<ProgressBar>(R.id.fragment_general_search_progress).show()
        requireView().findViewById<TextView>(R.id.fragment_general_search_empty_hint).hide()
        requireView().findViewById<TextView>(R.id.fragment_general_search_error).hide()
        requireView().findViewById<SectionViewGroup>(R.id.fragment_general_search_live_section).hide()
        requireView().findViewById<SectionViewGroup>(R.id.fragment_general_search_channels_section).hide()
        requireView().findViewById<SectionViewGroup>(R.id.fragment_general_search_archive_section).hide()
        requireView().findViewById<SectionViewGroup>(R.id.fragment_general_search_game_section).hide()
    }

    override fun showEmptyResultsHint() {
        requireView().findViewById<ProgressBar>(R.id.fragment_general_search_progress).hide()
        requireView().findViewById<TextView>(R.id.fragment_general_search_empty_hint).show()
        requireView().findViewById<TextView>(R.id.fragment_general_search_error).hide()
        requireView().findViewById<SectionViewGroup>(R.id.fragment_general_search_live_section).hide()
        requireView().findViewById<SectionViewGroup>(R.id.fragment_general_search_channels_section).hide()
        requireView().findViewById<SectionViewGroup>(R.id.fragment_general_search_archive_section).hide()
        requireView().findViewById<SectionViewGroup>(R.id.fragment_general_search_game_section).hide()
    }

    override fun showSearchError() {
        // The analytics event is sent each time the error state is requested, even if it is
        // already on screen.
        Analytics.Common.reportSearchResultErrorShown()

        requireView().findViewById<ProgressBar>(R.id.fragment_general_search_progress).hide()
        requireView().findViewById<TextView>(R.id.fragment_general_search_empty_hint).hide()
        requireView().findViewById<TextView>(R.id.fragment_general_search_error).show()
        requireView().findViewById<SectionViewGroup>(R.id.fragment_general_search_live_section).hide()
        requireView().findViewById<SectionViewGroup>(R.id.fragment_general_search_channels_section).hide()
        requireView().findViewById<SectionViewGroup>(R.id.fragment_general_search_archive_section).hide()
        requireView().findViewById<SectionViewGroup>(R.id.fragment_general_search_game_section).hide()
    }

    /**
     * Uses the nullable view, so a call after the view is gone returns Unit instead of throwing
     * the way requireView would.
     */
    override fun hideKeyboard() = view?.hideKeyboard() ?: Unit

    /**
     * The callback from the presenter becomes the channel section's "all" button action.
     */
    override fun showChannelAllButton(onClickListener: () -> Unit) =
            requireView().findViewById<SectionViewGroup>(R.id.fragment_general_search_channels_section).showAllButton(onClickListener)

    /**
     * The same callback goes to both the live and archive sections, so either button leads to the
     * same stream "all" action.
     */
    override fun showStreamAllButton(onClickListener: () -> Unit) {
        requireView().findViewById<SectionViewGroup>(R.id.fragment_general_search_live_section).showAllButton(onClickListener)
        requireView().findViewById<SectionViewGroup>(R.id.fragment_general_search_archive_section).showAllButton(onClickListener)
    }

    /**
     * The listener receives the tapped item together with its View, which can later serve as the
     * shared view when opening a stream.
     */
    override fun setOnArchiveSelectedListener(listener: (SearchArchiveMediaContainerPreviewInfo, View) -> Unit) =
            requireView().findViewById<ArchiveSearchResultsView>(R.id.fragment_general_search_archive_rv).setOnArchiveSelectedListener(listener)

    override fun setOnLiveSelectedListener(listener: (SearchMediaContainerPreviewInfo, View) -> Unit) =
            requireView().findViewById<LiveSearchResultsView>(R.id.fragment_general_search_live_rv).setOnLiveSelectedListener(listener)

    /**
     * Game taps report only the numeric id, which matches what openGameScreen takes.
     */
    override fun setOnGameSelectedListener(listener: (Long) -> Unit) =
            requireView().findViewById<GameSearchResultsView>(R.id.fragment_general_search_game_rv).setOnGameClickListener(listener)

    override fun setOnChannelSelectedListener(listener: (channelInfo: ChannelInfo) -> Unit) =
            requireView().findViewById<ChannelSearchResultsView>(R.id.fragment_general_search_channels_rv)
                    .setOnChannelSelectedListener(listener)

    /**
     * The section methods hide the status views but leave other sections alone, so several
     * sections can be shown one after another; for example, showProgress followed by
     * showLiveResultsSection(3) and showChannelResultsSection(1) leaves both the live and channel
     * sections visible.
     */
    override fun showGameResultsSection() {
        requireView().findViewById<ProgressBar>(R.id.fragment_general_search_progress).hide()
        requireView().findViewById<TextView>(R.id.fragment_general_search_empty_hint).hide()
        requireView().findViewById<TextView>(R.id.fragment_general_search_error).hide()

        requireView().findViewById<SectionViewGroup>(R.id.fragment_general_search_game_section).show()
    }

    override fun showLiveResultsSection(resultsCount: Int) {
        requireView().findViewById<ProgressBar>(R.id.fragment_general_search_progress).hide()
        requireView().findViewById<TextView>(R.id.fragment_general_search_empty_hint).hide()
        requireView().findViewById<TextView>(R.id.fragment_general_search_error).hide()

        requireView().findViewById<SectionViewGroup>(R.id.fragment_general_search_live_section).show()
        // The count is put into the section's title string as a format argument, so resultsCount 3
        // puts 3 into the live section's title.
        requireView().findViewById<SectionViewGroup>(R.id.fragment_general_search_live_section).title =
                resources.getString(R.string.fragment_search_live_section_title, resultsCount)
    }

    override fun showChannelResultsSection(resultsCount: Int) {
        requireView().findViewById<ProgressBar>(R.id.fragment_general_search_progress).hide()
        requireView().findViewById<TextView>(R.id.fragment_general_search_empty_hint).hide()
        requireView().findViewById<TextView>(R.id.fragment_general_search_error).hide()

        requireView().findViewById<SectionViewGroup>(R.id.fragment_general_search_channels_section).show()
        // Same pattern as the live section: show the section, then put the count into its title.
        requireView().findViewById<SectionViewGroup>(R.id.fragment_general_search_channels_section).title =
                resources.getString(R.string.fragment_search_channel_section_title, resultsCount)
    }

    override fun showArchiveResultsSection(resultsCount: Int) {
        requireView().findViewById<ProgressBar>(R.id.fragment_general_search_progress).hide()
        requireView().findViewById<TextView>(R.id.fragment_general_search_empty_hint).hide()
        requireView().findViewById<TextView>(R.id.fragment_general_search_error).hide()

        requireView().findViewById<SectionViewGroup>(R.id.fragment_general_search_archive_section).show()
        requireView().findViewById<SectionViewGroup>(R.id.fragment_general_search_archive_section).title =
                resources.getString(R.string.fragment_search_archive_section_title, resultsCount)
    }

    /**
     * Unlike the other three result setters, the game list takes no leading boolean and is passed
     * straight through.
     */
    override fun showGameSearchResults(games: List<Game>) =
            requireView().findViewById<GameSearchResultsView>(R.id.fragment_general_search_game_rv).showGameSearchResults(games)

    /**
     * The result list is passed through unchanged; this fragment does no filtering or sorting.
     */
    override fun showLiveSearchResults(streams: List<SearchMediaContainerPreviewInfo>) =
            requireView().findViewById<LiveSearchResultsView>(R.id.fragment_general_search_live_rv).showLiveSearchResults(true, streams)

    override fun showChannelSearchResults(channels: List<ChannelInfo>) =
            requireView().findViewById<ChannelSearchResultsView>(R.id.fragment_general_search_channels_rv)
                    .showChannelSearchResults(true, channels)

    override fun showArchiveSearchResults(streams: List<SearchArchiveMediaContainerPreviewInfo>) =
            requireView().findViewById<ArchiveSearchResultsView>(R.id.fragment_general_search_archive_rv)
                    .showArchiveSearchResults(true, streams)

    /**
     * sharedView may be null and is passed on to the stream screen as it is.
     */
    override fun openStreamScreen(mediaContainerId: Long, channelId: Long, sharedView: View?) =
            navigationManager.open(Screens.StreamScreen(
                    mediaContainerId = mediaContainerId,
                    channelId = channelId,
                    sharedView = sharedView
            ))

    /**
     * Channel and game navigation pass only the id to the matching Screens entry.
     */
    override fun openGameScreen(gameId: Long) = navigationManager.open(Screens.GameScreen(gameId = gameId))

    override fun openChannelScreen(channelId: Long) = navigationManager.open(Screens.ChannelScreen(channelId = channelId))

    companion object {
        // The presenter is private, so inside this class these two callbacks are set only here; an
        // instance built with the plain constructor never gets them.
        fun createInstance(
                onChannelAllBtnClickListener: () -> Unit,
                onStreamAllBtnClickListener: () -> Unit
        ): GeneralSearchFragment {
            val fragment = GeneralSearchFragment()

            fragment.presenter.onChannelAllBtnClickListener = onChannelAllBtnClickListener
            fragment.presenter.onStreamAllBtnClickListener = onStreamAllBtnClickListener

            return fragment
        }
    }
}
