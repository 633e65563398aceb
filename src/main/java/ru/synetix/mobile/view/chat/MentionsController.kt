/*
 * Builds an Epoxy list of mention rows from a list of names. setMentions stores the list and
 * requests a rebuild, and buildModels then turns each name into a clickable row shown with an "@"
 * prefix. A click passes the bare name, without the "@", to clickListener. Rows at the list's
 * outer edges get larger padding than inner rows.
 */
package ru.synetix.mobile.view.chat

import android.content.res.Resources
import com.airbnb.epoxy.EpoxyController
import ru.synetix.mobile.R
import ru.synetix.mobile.view.chat.live.MentionViewModel_

class MentionsController(
    private val resources: Resources,
    internal val clickListener: (String) -> Unit
) : EpoxyController() {

    /**
     * Null builds no rows, and an empty list also builds none.
     */
    private var mentions: List<String>? = null

    fun setMentions(mentions: List<String>?) {
        this.mentions = mentions
        requestModelBuild()
    }

    override fun buildModels() {
        // The local copy lets the null check smart-cast the mutable property.
        val mentions = mentions
        if (mentions != null) {
            val normalPadding = resources.getDimensionPixelSize(R.dimen.padding_16)
            val smallPadding = resources.getDimensionPixelOffset(R.dimen.padding_8)

            mentions.forEachIndexed { index, mention ->
                MentionViewModel_()
                    .id(mention)
                    .mention("@$mention")
                    .onClick { clickListener.invoke(mention) }
                    .apply {
                        // Larger padding on the outer edges of the list
                        when (index) {
                            // With a single mention, index 0 matches first, so that row gets
                            // normal top and small bottom padding.
                            0 -> {
                                topPadding(normalPadding)
                                bottomPadding(smallPadding)
                            }
                            // With three mentions, rows 0, 1 and 2 get top padding normal, small,
                            // small and bottom padding small, small, normal.
                            mentions.lastIndex -> {
                                topPadding(smallPadding)
                                bottomPadding(normalPadding)
                            }
                            else -> {
                                topPadding(smallPadding)
                                bottomPadding(smallPadding)
                            }
                        }
                        // A model is shown only if it is added to this controller during
                        // buildModels.
                        addTo(this@MentionsController)
                    }
            }
        }
    }
}
