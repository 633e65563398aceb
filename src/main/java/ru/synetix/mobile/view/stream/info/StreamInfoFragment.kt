/*
 * Shows the stream info page inside a pager. An Epoxy controller renders StreamState.Data coming
 * from StreamPresenter. Its click callbacks open screens through NavigationManager, push events
 * into the injected subjects, or send mutations back to the presenter. Dependencies are injected
 * in onViewCreated, and the subscriptions and the controller are built after that call. Presenter
 * actions and FollowStatus screen results are handled here as well. The controller exists only
 * between onViewCreated and onDestroyView, and render skips updates while it is null.
 */
package ru.synetix.mobile.view.stream.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.airbnb.epoxy.EpoxyRecyclerView

import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.subjects.Subject

import javax.inject.Inject

import ru.synetix.mobile.R
import ru.synetix.mobile.dagger.Components
import ru.synetix.mobile.domain.model.stream.Tag
import ru.synetix.mobile.util.extension.list
import ru.synetix.mobile.util.extension.view.addArguments
import ru.synetix.mobile.util.mainThread
import ru.synetix.mobile.view.common.adapter.pager.BasePagerFragment
import ru.synetix.mobile.view.navigation.NavigationManager
import ru.synetix.mobile.view.navigation.Screens
import ru.synetix.mobile.view.navigation.screenresult.ScreenResultProvider
import ru.synetix.mobile.view.settings.channel.FollowStatus
import ru.synetix.mobile.view.start.games.tagsstreams.NewSelectedTags
import ru.synetix.mobile.view.stream.StreamAction
import ru.synetix.mobile.view.stream.StreamMutation
import ru.synetix.mobile.view.stream.StreamPresenter
import ru.synetix.mobile.view.stream.StreamScreenEvent
import ru.synetix.mobile.view.stream.StreamState

class StreamInfoFragment : BasePagerFragment() {

    override val title: Int
        get() = R.string.fragment_stream_info_title

    @Inject
    lateinit var presenter: StreamPresenter

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var screenResultProvider: ScreenResultProvider

    @Inject
    lateinit var streamScreenEvents: Subject<StreamScreenEvent>

    @Inject
    lateinit var tagsEvents: Subject<NewSelectedTags>

    private var controller: StreamInfoController? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(
        R.layout.fragment_stream_info,
        container,
        false
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must come first, because initFollowResult, the presenter subscription and the
        // click lambdas all read lateinit fields that throw if accessed before this call.
        Components.streamScreenComponent.getUnchecked().inject(this)

        initFollowResult()

        // State updates go to render and one-off actions go to action, and the subscription is
        // added to the fragment's disposables.
        presenter.subscribe(this::render, this::action)
            .addTo(disposables)

        // The seven callbacks are passed by position, so their order must match the
        // StreamInfoController constructor parameters.
        controller = StreamInfoController(
            { tag ->
                when (tag) {
                    is Tag.League -> navigationManager.open(Screens.LeagueScreen())
                    is Tag.Default -> {
                        // The selected tags are published on tagsEvents before the tags-streams
                        // screen is opened with the same list.
                        val tags = tag.list()
                        tagsEvents.onNext(NewSelectedTags(tags))
                        navigationManager.open(Screens.TagsStreamsScreen(tags))
                    }
                }
            },
            { id -> navigationManager.open(Screens.GameScreen(id)) },
            { streamScreenEvents.onNext(StreamScreenEvent.SupportChannelClick) },
            { presenter.mutation(StreamMutation.SubscribeBtnClick) },
            { id -> navigationManager.open(Screens.ChannelScreen(id)) },
            { presenter.mutation(StreamMutation.JoinLeagueClick) },
            { coinsCount -> navigationManager.open(Screens.LeagueCoinsHistoryScreen(coinsCount)) }
        )

        requireView().findViewById<EpoxyRecyclerView>(
            R.id.epoxy_stream_info
        ).setController(controller!!)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // With the controller set to null, render drops any state that arrives later instead of
        // updating a view that no longer exists.
        controller = null
        requireView().findViewById<EpoxyRecyclerView>(
            R.id.epoxy_stream_info
        ).clear()
    }

    private fun action(action: StreamAction) {
        // Only the banned action is handled: all overlays are closed, then the banned-channel
        // screen is opened, and every other action is ignored.
        if (action == StreamAction.ShowStreamBannedScreen) {
            navigationManager.closeAllOverlay()
            navigationManager.open(Screens.ChannelBannedScreen())
        }
    }

    private fun render(state: StreamState) {
        // Non-Data states are ignored, so the list keeps showing the last data it received.
        if (state is StreamState.Data) {
            controller?.setData(state)
        }
    }

    private fun initFollowResult() {
        // Results of other types are filtered out on the main thread, and every FollowStatus
        // result triggers one ChangeFollow mutation whatever its value.
        screenResultProvider.allResults
            .observeOn(mainThread())
            .filter { it is FollowStatus }
            .cast(FollowStatus::class.java)
            .subscribe {
                presenter.mutation(
                    StreamMutation.ChangeFollow
                )
            }.addTo(disposables)
    }

    companion object {
        private const val EXTRA_CHANNEL_ID = "channel_id"

        /**
         * Stores the channel id in the fragment arguments under EXTRA_CHANNEL_ID.
         */
        fun createInstance(channelId: Long): StreamInfoFragment =
            StreamInfoFragment().addArguments {
                putLong(EXTRA_CHANNEL_ID, channelId)
            }
    }
}
