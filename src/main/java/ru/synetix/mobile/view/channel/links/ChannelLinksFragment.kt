/*
 * Shows a channel's links in a swipe-to-refresh list and acts as the passive view for
 * ChannelLinksPresenter. The fragment injects itself from a DI component keyed by a random
 * per-instance id that survives state saves. It then sets up the list, the refresh gesture and the
 * add button before attaching the presenter with the channel id from its arguments. The presenter
 * drives the screen back through the view methods: owner-only controls, link list updates fed to
 * ChannelLinksController, and error fragments placed in a container. Tearing down the view
 * detaches the presenter, while the component is released only on eventual death.
 */
package ru.synetix.mobile.view.channel.links

import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import java.util.Random

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_social_links.view.*

import ru.synetix.mobile.R
import ru.synetix.mobile.dagger.Components
import ru.synetix.mobile.domain.model.channel.ChannelLink
import ru.synetix.mobile.util.extension.view.addArguments
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.util.view.span
import ru.synetix.mobile.view.makeDialog
import ru.synetix.mobile.view.common.decoration.ItemOffsetDecoration
import ru.synetix.mobile.view.common.error.BaseErrorFragment
import ru.synetix.mobile.view.common.salo.SaloFactory
import ru.synetix.mobile.view.navigation.OverlayNavigationFragment
import ru.synetix.mobile.view.navigation.Screens

class ChannelLinksFragment : OverlayNavigationFragment(), IChannelLinksView {
    companion object {
        private const val ARG_CHANNEL_ID = "channel_id"

        private const val ARG_INSTANCE_ID = "instance_id"

        /**
         * Only the channel id goes into the arguments; the instance id is produced later in
         * inject.
         */
        fun createInstance(channelId: Long) = ChannelLinksFragment().addArguments {
            putLong(ARG_CHANNEL_ID, channelId)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_social_links, container, false)

    private val linksController = ChannelLinksController()

    /**
     * Yields null until the controller has been given a list, otherwise wraps the current links in
     * a ChannelLinksResult.
     */
    override fun getResult() = linksController.links?.let(::ChannelLinksResult)

    override fun inject(savedInstanceState: Bundle?) {
        // A fresh random id is drawn only when there is no saved state; after recreation the saved
        // id is reused, so the same screen component, and with it the same presenter, is looked up
        // again.
        val id = savedInstanceState?.getLong(ARG_INSTANCE_ID) ?: Random().nextLong()
        instanceId = id
        Components.getChannelLinksScreenComponent(id).inject(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the id that inject reads back after recreation.
        instanceId?.let { outState.putLong(ARG_INSTANCE_ID, it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val channelId = requireArguments().getLong(ARG_CHANNEL_ID)
        initSwipeRefresh()
        initList()
        initAddLinkBtn()
        // Called after the setup steps, so any callbacks the presenter makes while attaching find
        // the list, controller and buttons already wired.
        presenter.attachView(this, channelId)
    }

    override fun onDestroyView() {
        presenter.detachView()
        // Drops the controller's references to the presenter and to this fragment, since the
        // controller outlives the view.
        linksController.setListeners(null, null)
        requireView().fragment_social_links_list.clear()
        super.onDestroyView()
    }

    override fun onEventualDeath() {
        super.onEventualDeath()
        // The component is cleared here and not in onDestroyView, so it survives view recreation
        // and is freed only when the screen is gone for good.
        instanceId?.let(Components::clearChannelLinksScreenComponent)
    }

    override fun initIsCurrentChannel(isCurrentChannel: Boolean) {
        val toolbar = requireView().channel_links_toolbar

        toolbar.title = toolbar.resources.getString(if (isCurrentChannel) {
            R.string.fragment_social_links_current_title
        } else {
            R.string.fragment_social_links_title
        })

        toolbar.setNavigationOnClickListener {
            navigationManager.back()
        }

        // Only the owner of the channel gets the link popup menu
        linksController.setListeners(
            presenter::onLinkClick,
            if (isCurrentChannel) this::showLinkPopup else null
        )

        // Sets the initial visibility only; updateLinksCountInfo later hides these controls again
        // once the limit is reached.
        if (isCurrentChannel) {
            requireView().fragment_social_links_add_link.show()
            requireView().fragment_social_links_left.show()
        } else {
            requireView().fragment_social_links_add_link.hide()
            requireView().fragment_social_links_left.hide()
        }
    }

    override fun showChooseLinkTypeScreen(channelId: Long, linkCreatedCallback: (ChannelLink) -> Unit) {
        navigationManager.open(Screens.ChooseLinkTypeScreen(channelId, linkCreatedCallback))
    }

    override fun showRemoveConfirmDialog(url: String, confirmListener: () -> Unit) {
        // Builds the body as the description text, a space, the url in white, a space and a
        // closing question mark.
        val description = span {
            plain(R.string.fragment_social_links_remove_dialog_description)

            space()

            colorRes(
                string = url,
                colorRes = R.color.white
            )

            space()

            plain("?")
        }
        makeDialog {
            title(R.string.fragment_social_links_remove_dialog_title)
            body(description)
            positive(R.string.common_remove) { confirmListener() }
            negative(R.string.common_cancel) {}
        }.show()
    }

    override fun updateLinksCountInfo(maxLinksCount: Int, isCurrentChannel: Boolean) {
        val count = linksController.getLinksCount()

        // For example, with maxLinksCount 5 and 3 links the owner sees the add button and a "left"
        // text built with 2; at 5 links, or for any non-owner, both views are hidden.
        if (isCurrentChannel && count < maxLinksCount) {
            requireView().fragment_social_links_add_link.show()
            requireView().fragment_social_links_left.apply {
                show()
                text = resources.getString(R.string.fragment_social_links_left, maxLinksCount - count)
            }
        } else {
            requireView().fragment_social_links_add_link.hide()
            requireView().fragment_social_links_left.hide()
        }
    }

    override fun showLinks(links: List<ChannelLink>) {
        // A successful load ends the refresh indicator and hides any earlier error before the list
        // is replaced.
        requireView().fragment_social_links_swipe_refresh.isRefreshing = false
        requireView().fragment_social_links_error_container.hide()
        linksController.links = links
    }

    override fun addLink(link: ChannelLink) = linksController.addLink(link)

    override fun removeLink(link: ChannelLink) = linksController.removeLink(link)

    override fun showProgress(show: Boolean) { requireView().fragment_social_links_swipe_refresh.isRefreshing = show }

    override fun showErrorView(fragment: BaseErrorFragment) {
        requireView().fragment_social_links_swipe_refresh.isRefreshing = false
        // commitAllowingStateLoss lets the error fragment be shown even after state has been
        // saved, accepting that this transaction may not be restored.
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_social_links_error_container, fragment)
            .commitAllowingStateLoss()

        requireView().fragment_social_links_error_container.show()
    }

    /**
     * Forwards to the base class's salobar display.
     */
    override fun actuallyShowSalo(salo: SaloFactory, duration: Float) { showSalobar(salo, duration) }


    @Inject
    lateinit var presenter: ChannelLinksPresenter


    // Keys this screen's DI component
    private var instanceId: Long? = null

    private fun initSwipeRefresh() {
        requireView().fragment_social_links_swipe_refresh.setOnRefreshListener { presenter.refresh() }
    }

    /**
     * Items are laid out vertically, with an 8-padding offset decoration between them.
     */
    private fun initList() {
        val list = requireView().fragment_social_links_list
        list.layoutManager = LinearLayoutManager(list.context)
        requireView().fragment_social_links_list.setController(linksController)
        list.addItemDecoration(ItemOffsetDecoration(list.context, R.dimen.padding_8))
    }

    private fun initAddLinkBtn() {
        requireView().fragment_social_links_add_link.setOnClickListener { presenter.onAddLinkClick() }
    }

    /**
     * Reached only for the channel owner, because the popup listener is set only in that case.
     */
    private fun showLinkPopup(link: ChannelLink, anchor: View) {
        context?.let {
            PopupMenu(it, anchor).apply {

                inflate(R.menu.menu_channel_link)

                val item = menu.findItem(R.id.action_remove_channel_link)
                // Recolours the whole title of the remove action in pale red by spanning from 0 to
                // the string's length.
                val string = SpannableString(item.title)
                val color = ContextCompat.getColor(requireContext(), R.color.pale_red)
                string.setSpan(ForegroundColorSpan(color), 0, string.length, 0)
                item.title = string

                // Returns true to consume the remove action; any other item id is left unhandled
                // with false.
                setOnMenuItemClickListener {
                    when (it.itemId) {
                        R.id.action_remove_channel_link -> {
                            presenter.onRemoveLinkClick(link)
                            true
                        }

                        else -> false
                    }
                }
            }.show()
        }
    }
}
