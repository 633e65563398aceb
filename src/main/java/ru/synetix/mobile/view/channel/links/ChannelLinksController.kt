/*
 * Builds the Epoxy list of channel links in one of three states: twelve placeholder rows while
 * links is null, a single empty hint when the list is empty, and one link row per item otherwise.
 * Setting links, setListeners, addLink and removeLink each request a model build. buildModels then
 * reads the current list and both listener lambdas. Whether a popup menu handler is set decides
 * isCurrentChannel, which changes both the rows' trailing icon and the empty hint text.
 */
package ru.synetix.mobile.view.channel.links

import android.view.View

import com.airbnb.epoxy.EpoxyController

import ru.synetix.mobile.domain.model.channel.ChannelLink

class ChannelLinksController : EpoxyController() {

    companion object {
        private const val PLACEHOLDER_COUNT = 12
        private const val PLACEHOLDER_VIEW_ID = "placeholder_view_id"
        private const val EMPTY_HINT_VIEW_ID = "empty_hint_view_id"
    }

    var links: List<ChannelLink>? = null
        set(value) {
            // Assigning a list equal to the current one is a no-op and triggers no rebuild.
            if (field != value) {
                field = value

                requestModelBuild()
            }
        }

    private var onLinkClick: ((ChannelLink) -> Unit)? = null
    private var onPopupMenuClick: ((ChannelLink, View) -> Unit)? = null
    /**
     * True only while a popup handler is set; no separate flag is stored.
     */
    private val isCurrentChannel get() = onPopupMenuClick != null

    init {
        requestModelBuild()
    }

    override fun buildModels() {
        val links = links
        if (links == null) {
            repeat(PLACEHOLDER_COUNT) {
                ChannelLinkPlaceholderViewModel_().run {
                    // Ids run from placeholder_view_id0 to placeholder_view_id11, so each of the
                    // twelve placeholders stays distinct.
                    id(PLACEHOLDER_VIEW_ID + it)
                    this@ChannelLinksController.add(this)
                }
            }
        } else {
            if (links.isEmpty()) {
                ChannelLinksEmptyHintViewModel_().run {
                    id(EMPTY_HINT_VIEW_ID)
                    bind(isCurrentChannel)
                    this@ChannelLinksController.add(this)
                }
            } else {
                this.links?.forEach {
                    ChannelLinkViewModel_().run {
                        // The listeners take part in the id so that changed listeners rebind the model
                        id(it.id + onLinkClick.hashCode() + onPopupMenuClick.hashCode())
                        bind(it)
                        isCurrentChannel(this@ChannelLinksController.isCurrentChannel)
                        listener(ChannelLinkView.Listener(it.id,
                                onLinkClick?.let { click -> { click(it) } },
                                onPopupMenuClick?.let { click -> { settingsView: View -> click(it, settingsView) } }))
                        this@ChannelLinksController.add(this)
                    }
                }
            }
        }
    }

    fun setListeners(onLinkClick: ((ChannelLink) -> Unit)? = null,
                     onPopupMenuClick: ((ChannelLink, View) -> Unit)? = null) {
        this.onLinkClick = onLinkClick
        this.onPopupMenuClick = onPopupMenuClick
        requestModelBuild()
    }

    fun addLink(link: ChannelLink) {
        // Starting from null, this gives a one-element list, which replaces the placeholders with
        // a real row.
        links = links.orEmpty() + link
        requestModelBuild()
    }

    fun removeLink(link: ChannelLink) {
        // minus drops the first element equal to link; when links is null the result is an empty
        // list, so the empty hint shows instead of placeholders.
        links = links?.minus(link).orEmpty()
        requestModelBuild()
    }

    /**
     * Returns 0 both while links is null and when the list is empty.
     */
    fun getLinksCount() = links?.size ?: 0
}
