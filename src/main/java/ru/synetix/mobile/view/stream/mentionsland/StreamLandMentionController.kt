/*
 * Epoxy controller that renders mentions as a vertical stack with a padding model between
 * neighbours. Assigning mentions triggers a rebuild. Rows fade with position, and only the first
 * three pass their mention to the constructor callback on click.
 */
package ru.synetix.mobile.view.stream.mentionsland

import com.airbnb.epoxy.EpoxyController
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.stream.Mention
import ru.synetix.mobile.view.common.custom.PaddingViewModel_

class StreamLandMentionController(private val clickListener: (Mention) -> Unit) : EpoxyController() {

    var mentions = emptyList<Mention>()
        set(value) {
            field = value
            requestModelBuild()
        }

    override fun buildModels() {
        mentions.forEachIndexed { position, mention ->
            if (position > 0) {
                PaddingViewModel_()
                    .id("mention_offset_${mention.messageId}")
                    .verticalPadding(R.dimen.padding_8)
                    .also(::add)
            }

            streamLandMentionView {
                id("mention_${mention.messageId}")
                text(mention.text)
                // Example: positions 0, 1 and 2 get alpha 1.0, 0.6 and 0.4; position 3 and later
                // get 0.0.
                alpha(when (position) {
                    0 -> 1.0f
                    1 -> 0.6f
                    in 2 until 3 -> 0.4f
                    else -> 0.0f
                })
                clickListener(when {
                    position < 3 -> StreamLandMentionView.ClickListener(mention.messageId) {
                        clickListener.invoke(mention)
                    }
                    else -> null
                })
            }
        }
    }
}
