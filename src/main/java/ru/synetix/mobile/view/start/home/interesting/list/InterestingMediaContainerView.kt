/*
 * Shows one fixed-width card in the interesting-streams list. The constructor inflates the card
 * layout and sets its width from a dimension resource. bind passes the item to the embedded
 * preview view, then fills the streamer line inside that preview and the title below it. bind
 * casts the item to VideoContainer, so any other UiMediaContainer throws ClassCastException.
 */
package ru.synetix.mobile.view.start.home.interesting.list

import android.content.Context
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.list
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.view.common.adapter.delegate2.Bindable
import ru.synetix.mobile.view.start.home.HomeMediaContainerPreviewView
import ru.synetix.mobile.view.start.home.HomeStartMapper
import ru.synetix.mobile.view.start.home.UiMediaContainer
import ru.synetix.mobile.view.start.home.VideoContainer

class InterestingMediaContainerView : ConstraintLayout, Bindable<UiMediaContainer> {

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.item_interesting_stream, this)
        layoutParams = LayoutParams(
            resources.getDimensionPixelSize(R.dimen.block_item_width),
            LayoutParams.WRAP_CONTENT
        )
    }

    override fun bind(item: UiMediaContainer) {
        findViewById<HomeMediaContainerPreviewView>(R.id.home_interesting_stream_preview_view).also { previewView ->
            previewView.bind(item as VideoContainer)
            // The name TextView is looked up inside the preview view, not this card. show() runs
            // on every bind, so it does not depend on what visibility the view had before.
            previewView.findViewById<TextView>(R.id.home_stream_streamer_name).also { textView ->
                textView.show()

                textView.text = buildString {
                    // A single channel name is wrapped in a one-element list. The separator is the
                    // localized conjunction string with one space on each side.
                    append(
                        HomeStartMapper.getChannelsNamesString(
                            list(item.channelName),
                            separator = " ${textView.resources.getString(R.string.common_and)} ",
                            resources = textView.resources
                        )
                    )

                    // For mature items the marker is appended after the mapped names. For example,
                    // a mapper result of "Alex" becomes "Alex • 18+".
                    if (item.matureContent) {
                        append(" • 18+")
                    }
                }
            }
        }

        findViewById<TextView>(R.id.home_interesting_stream_title).also { textView ->
            textView.text = item.name
        }
    }

}
