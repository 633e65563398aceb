/*
 * Screen for adding one link of a given type to a channel. On view creation it reads the channel
 * id and link type from its arguments, fills the input with the type's prefix and wires the
 * toolbar, paste button and text watcher. Every text change goes to the presenter for validation,
 * and a tap on the save item goes to the presenter for saving. The presenter answers through the
 * show*State methods and returnToLinks, which toggle the loading view, the save item's enabled
 * flag and the input error. The presenter is attached last in onViewCreated and detached in
 * onDestroyView before the view is torn down.
 */
package ru.synetix.mobile.view.channel.links.newlink

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.google.android.material.textfield.TextInputLayout
import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.channel.ChannelLink
import ru.synetix.mobile.domain.model.channel.ChannelLinkType
import ru.synetix.mobile.util.extension.view.addArguments
import ru.synetix.mobile.util.extension.view.addTextChangedListener
import ru.synetix.mobile.util.extension.view.clipboardText
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.view.navigation.OverlayNavigationFragment

class NewChannelLinkFragment : OverlayNavigationFragment(), INewChannelLinkView {

    companion object {
        private const val ARG_CHANNEL_ID = "channel_id"
        private const val ARG_LINK_TYPE_NAME = "link_type_name"

        /**
         * The type is stored by enum name and restored with valueOf, so a renamed constant can no
         * longer be read back from existing arguments.
         */
        fun createInstance(channelId: Long, linkType: ChannelLinkType) =
            NewChannelLinkFragment().addArguments {
                putLong(ARG_CHANNEL_ID, channelId)
                putString(ARG_LINK_TYPE_NAME, linkType.name)
            }
    }

    private val presenter: NewChannelLinkPresenter = NewChannelLinkPresenter()
    /**
     * Set by the caller after createInstance. It is not stored in the arguments, so it is null
     * again after the fragment is recreated.
     */
    var linkCreatedCallback: ((ChannelLink) -> Unit)? = null

    override fun inject(savedInstanceState: Bundle?) {
        App.viewComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_new_social_link, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val channelId = arguments!!.getLong(ARG_CHANNEL_ID)
        // Throws if the argument is absent or is not a constant name. Only createInstance is shown
        // writing it.
        val linkType = ChannelLinkType.valueOf(arguments!!.getString(ARG_LINK_TYPE_NAME)!!)
        // processLinkType fills the input before initInput adds the watcher, so the prefilled
        // prefix is not validated until the text changes.
        processLinkType(linkType)
        initToolbarButtons()
        initPasteButton()
        initInput()
        // Attached only after all views are wired. The presenter keeps the channel id for later
        // save calls.
        presenter.attachView(this, channelId)
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    /**
     * Also hides the loading view, which is how a failed save returns the form to an editable
     * state.
     */
    override fun showValidState() {
        requireView().findViewById<View>(R.id.fragment_new_link_loading).hide()
        requireView().findViewById<Toolbar>(R.id.fragment_new_link_type_toolbar)
            .menu.findItem(R.id.edit_menu_save)
            ?.isEnabled = true
        requireView().findViewById<TextInputLayout>(R.id.fragment_new_link_input_layout)
            .error = null
    }

    /**
     * Keeps the save item disabled until a later text change makes validateLink report the link as
     * valid.
     */
    override fun showInvalidState(@StringRes errorRes: Int) {
        requireView().findViewById<View>(R.id.fragment_new_link_loading).hide()
        requireView().findViewById<Toolbar>(R.id.fragment_new_link_type_toolbar)
            .menu.findItem(R.id.edit_menu_save)
            ?.isEnabled = false
        requireView().findViewById<TextInputLayout>(R.id.fragment_new_link_input_layout)
            .error = resources.getString(errorRes)
    }

    override fun showLoadingState() {
        requireView().findViewById<View>(R.id.fragment_new_link_loading).show()
    }

    override fun returnToLinks(createdLink: ChannelLink) {
        // Runs before navigating back. If no callback was set, only the navigation happens.
        linkCreatedCallback?.invoke(createdLink)
        // Pop two screens off the navigation stack
        repeat(2) {
            navigationManager.back()
        }
    }

    private fun processLinkType(linkType: ChannelLinkType) {
        // The description's current text is formatted into the addition string, so the added note
        // wraps whatever the layout shows.
        if (linkType.caseSensitive) {
            requireView().findViewById<TextView>(R.id.fragment_new_link_description).let {
                it.text = it.resources.getString(
                    R.string.fragment_new_link_description_addition,
                    it.text
                )
            }
        }
        loadImage(linkType.iconRes)
        requireView().findViewById<AppCompatEditText>(R.id.fragment_new_link_input).let {
            it.hint = it.resources.getString(linkType.hintRes)
            // The input is prefilled with the type's prefix and the cursor is placed after it. For
            // example, a prefix of 8 characters gives a selection at index 8.
            it.setText(linkType.linkStart)
            it.setSelection(linkType.linkStart.length)
        }
    }

    private fun initToolbarButtons() {
        requireView().findViewById<Toolbar>(R.id.fragment_new_link_type_toolbar).let {
            it.setNavigationOnClickListener { navigationManager.back() }
            // Unlike the show*State methods, this lookup is not null-safe, so the toolbar menu
            // must contain edit_menu_save at this point.
            it.menu.findItem(R.id.edit_menu_save)
                .setOnMenuItemClickListener {
                    val link =
                        requireView().findViewById<AppCompatEditText>(R.id.fragment_new_link_input).text.toString()
                    // The raw text is passed on, and the presenter fixes it before sending.
                    presenter.save(link)
                    true
                }
        }
    }

    private fun initPasteButton() {
        requireView().findViewById<TextView>(R.id.fragment_new_link_paste).setOnClickListener {
            // Nothing happens when the clipboard has no text. Otherwise the pasted text replaces
            // everything, including the prefix, and triggers validation through the watcher.
            requireContext().clipboardText?.let {
                requireView().findViewById<AppCompatEditText>(R.id.fragment_new_link_input).setText(it)
            }
        }
    }

    private fun initInput() {
        // Called on each text change, so every edit recomputes the valid or invalid state.
        requireView().findViewById<AppCompatEditText>(R.id.fragment_new_link_input)
            .addTextChangedListener(presenter::validateLink)
    }

    private fun loadImage(@DrawableRes resId: Int) {
        // Glide is bound to this fragment's lifecycle, and the type icon is cropped to a circle.
        Glide.with(this)
            .load(resId)
            .transform(CircleCrop())
            .into(requireView().findViewById<ImageView>(R.id.fragment_new_link_type_image))
    }
}
