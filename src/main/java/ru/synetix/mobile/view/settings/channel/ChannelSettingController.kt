/*
 * Builds the Epoxy model list for the channel settings screen from a ChannelSettingsState;
 * TypedEpoxyController calls it again on each setData. Once an actual channel exists, a header and
 * a padding always come first. Blocks are added only in the Editing state, each one followed by
 * its own padding, then an add-block button. Info, custom and social blocks each get their own
 * model type, and clicks go straight to the constructor lambdas. The height cache and the
 * info-enabled tracking live on the controller, so they persist across builds.
 */
package ru.synetix.mobile.view.settings.channel

import android.util.LruCache

import com.airbnb.epoxy.TypedEpoxyController

import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.channel.CustomChannelBlock
import ru.synetix.mobile.domain.model.channel.InfoChannelBlock
import ru.synetix.mobile.domain.model.channel.SocialChannelBlock
import ru.synetix.mobile.view.channel.blocks.ChannelBlockMarkdownWrapper
import ru.synetix.mobile.view.channel.blocks.ChannelSocialBlockViewModelBuilder
import ru.synetix.mobile.view.channel.blocks.ChannelSocialBlockViewModel_
import ru.synetix.mobile.view.channel.blocks.CustomChannelBlockViewModelBuilder
import ru.synetix.mobile.view.channel.blocks.CustomChannelBlockViewModel_
import ru.synetix.mobile.view.common.custom.PaddingViewModelBuilder
import ru.synetix.mobile.view.common.custom.PaddingViewModel_

class ChannelSettingController(
    private val changeAvatarClicked: () -> Unit,
    private val nameEditClicked: () -> Unit,
    private val infoEditClicked: () -> Unit,
    private val infoEnabledListener: (Boolean) -> Unit,
    private val blockEditClicked: (ChannelBlockMarkdownWrapper<*>) -> Unit,
    private val addBlockClicked: () -> Unit
) : TypedEpoxyController<ChannelSettingsState>() {
    /**
     * One LruCache of at most 25 String-to-Int entries is created per controller and handed to
     * every custom block model, so its entries outlive single buildModels passes.
     */
    private val imageHeightCache = LruCache<String, Int>(25)
    private var infoEnabledCounter = 0
    /**
     * This starts as null, so the first build with an info block always counts as a change and
     * lifts the counter from 0 to 1.
     */
    private var prevInfoEnabled: Boolean? = null

    @Suppress("UNCHECKED_CAST")
    override fun buildModels(data: ChannelSettingsState?) {
        if (data == null) return
        val actualChannel = data.actualChannel ?: return
        // This is null for any state other than Editing, and then only the header and its padding
        // are shown.
        val blocks = (data as? ChannelSettingsState.Editing)?.channelBlocks
        ChannelSettingsHeaderViewModel_()
            .id("header")
            .channel(actualChannel)
            .changeAvatarClick(changeAvatarClicked)
            .nameClickListener(nameEditClicked)
            .addTo(this)
        PaddingViewModel_()
            .id("padding_0")
            .verticalPadding(R.dimen.padding_16)
            .addTo(this)

        // Without blocks there is no add-block button either.
        if (blocks == null) return

        // Padding ids use index + 1 because padding_0 is already taken above; for example, three
        // blocks get padding_1, padding_2 and padding_3.
        blocks.forEachIndexed { index, wrapper ->
            when (val block = wrapper.block) {
                is InfoChannelBlock -> {
                    // Bump the counter whenever the enabled state changes so the switch model gets rebound
                    if (prevInfoEnabled != actualChannel.descriptionEnabled) {
                        prevInfoEnabled = actualChannel.descriptionEnabled
                        infoEnabledCounter++
                    }

                    EditableChannelInfoBlockViewModel_()
                        .id("info_block")
                        .block(wrapper as ChannelBlockMarkdownWrapper<InfoChannelBlock>)
                        .enabled(
                            EditableChannelInfoBlockView.BooleanWrapper(
                                actualChannel.descriptionEnabled,
                                infoEnabledCounter
                            )
                        )
                        .editClick(infoEditClicked)
                        .enabledSwitched(infoEnabledListener)
                        .addTo(this)
                }
                is CustomChannelBlock -> {
                    CustomChannelBlockViewModel_()
                        .id("block_${wrapper.block.id}")
                        .imageHeightCache(imageHeightCache)
                        .block(wrapper as ChannelBlockMarkdownWrapper<CustomChannelBlock>)
                        .expanded(true)
                        .editing(true)
                        .moreClickListener(blockEditClicked)
                        .backgroundRes(R.color.gray_dark)
                        .addTo(this)
                }
                is SocialChannelBlock -> {
                    ChannelSocialBlockViewModel_().id("block_${wrapper.block.id}")
                        .block(wrapper as ChannelBlockMarkdownWrapper<SocialChannelBlock>)
                        .expanded(true)
                        .editing(true)
                        .moreClickListener(blockEditClicked)
                        .backgroundRes(R.color.gray_dark)
                        .addTo(this)
                }
            }
            PaddingViewModel_()
                .id("padding_${index + 1}")
                .verticalPadding(R.dimen.padding_16)
                .addTo(this)
        }
        // Offer adding a block only while fewer than 20 non-info blocks exist
        if (blocks.count { it.block !is InfoChannelBlock } < 20) {
            // For example, 19 non-info blocks still show the button, while 20 hide it.
            AddChannelBlockViewModel_().id("add_block").clickListener(addBlockClicked).addTo(this)
        }
    }
}
