/*
 * Shows a list of every channel link type and opens the new-link screen for the type the user
 * taps. When the view is created, the fragment reads the channel id from its arguments and
 * attaches itself and that id to a ChooseLinkTypePresenter. Row clicks go to the presenter, which
 * calls back showNewLinkScreen. linkCreatedCallback is never called here; it is only forwarded to
 * the next screen.
 */
package ru.synetix.mobile.view.channel.links.newlink

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.channel.ChannelLink
import ru.synetix.mobile.domain.model.channel.ChannelLinkType
import ru.synetix.mobile.util.extension.view.addArguments
import ru.synetix.mobile.view.common.custom.WasdEpoxyRecyclerView
import ru.synetix.mobile.view.common.decoration.ItemOffsetDecoration
import ru.synetix.mobile.view.navigation.OverlayNavigationFragment
import ru.synetix.mobile.view.navigation.Screens

class ChooseLinkTypeFragment : OverlayNavigationFragment(), IChooseLinkTypeView {

    /**
     * Nothing in this class assigns it, so the caller sets it. Whatever it holds at click time is
     * passed unchanged into the new-link screen.
     */
    var linkCreatedCallback: ((link: ChannelLink) -> Unit)? = null

    private val presenter: ChooseLinkTypePresenter = ChooseLinkTypePresenter()

    override fun inject(savedInstanceState: Bundle?) {
        App.viewComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_choose_link_type, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBackButton()
        initList()
        // This throws if the fragment has no arguments, so instances should come from
        // createInstance, which stores the id under CHANNEL_ID.
        val channelId = arguments!!.getLong(CHANNEL_ID)
        presenter.attachView(this, channelId)
    }

    override fun onDestroyView() {
        presenter.detachView()
        requireView().findViewById<WasdEpoxyRecyclerView>(R.id.fragment_choose_link_type_list).clear()
        super.onDestroyView()
    }

    override fun showNewLinkScreen(channelId: Long, linkType: ChannelLinkType) {
        navigationManager.open(Screens.NewChannelLinkScreen(channelId, linkType, linkCreatedCallback))
    }

    private fun initBackButton() {
        requireView().findViewById<Toolbar>(R.id.fragment_choose_link_type_toolbar)
            .setNavigationOnClickListener { navigationManager.back() }
    }

    private fun initList() {
        requireView().findViewById<WasdEpoxyRecyclerView>(R.id.fragment_choose_link_type_list).let {
            it.layoutManager = LinearLayoutManager(it.context)
            // Clicks go through the presenter rather than straight to navigation, so the presenter
            // can add the channel id it stored.
            it.setController(LinkTypesController { clickedLinkType -> presenter.onLinkTypeClick(clickedLinkType) })
            it.addItemDecoration(ItemOffsetDecoration(it.context, R.dimen.padding_8))
        }
    }

    companion object {

        private const val CHANNEL_ID = "channel_id"

        /**
         * This is the only place that writes CHANNEL_ID into the arguments. onViewCreated reads it
         * back with the same key.
         */
        fun createInstance(channelId: Long) = ChooseLinkTypeFragment().addArguments {
            putLong(CHANNEL_ID, channelId)
        }
    }
}
