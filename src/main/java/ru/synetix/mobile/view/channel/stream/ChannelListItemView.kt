/*
 * Renders one list row for either a clip or a media container and routes its taps to callers or to
 * navigation. Construction injects dependencies and inflates the layout. data() then fills the
 * preview, description, name, date and tags according to the item's type. Both click setters read
 * the item stored by data(), so data() must run before any click fires. Tapping a tag either opens
 * a screen or publishes the selected tags and opens a tag-filtered stream list.
 */
package ru.synetix.mobile.view.channel.stream

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import io.reactivex.rxjava3.subjects.Subject
import javax.inject.Inject
import kotlinx.android.synthetic.main.view_channel_stream.view.*
import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.stream.Tag
import ru.synetix.mobile.util.extension.emptyString
import ru.synetix.mobile.util.extension.list
import ru.synetix.mobile.util.extension.toDateString
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.util.view.Contextful
import ru.synetix.mobile.util.view.span
import ru.synetix.mobile.view.clip.UiClip
import ru.synetix.mobile.view.common.component.ListMediaContainerTagsView
import ru.synetix.mobile.view.navigation.NavigationManager
import ru.synetix.mobile.view.navigation.Screens
import ru.synetix.mobile.view.start.games.tagsstreams.NewSelectedTags
import ru.synetix.mobile.view.start.home.HomeMediaContainerPreviewView
import ru.synetix.mobile.view.start.home.UiMediaContainer
import ru.synetix.mobile.view.start.home.VideoContainer

@SuppressLint("ViewConstructor")
class ChannelListItemView(context: Context) : ConstraintLayout(context), Contextful {

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var tagsEvents: Subject<NewSelectedTags>

    private lateinit var item: VideoContainer

    init {
        App.viewComponent.inject(this)
        inflate(context, R.layout.view_channel_stream, this)
    }

    fun data(item: VideoContainer) {
        this.item = item
        this.channel_stream_preview_view.bind(item)
        val description = getAdditionalInfo(item)
        // An empty description hides the view instead of leaving a blank line, which happens for a
        // media container with no games.
        if (description.isEmpty()) {
            this.channel_stream_description.hide()
        } else {
            this.channel_stream_description.show()
            this.channel_stream_description.text = description
        }
        when (item) {
            is UiClip -> {
                this.channel_stream_name.text = item.title
                this.channel_stream_date.show()
                this.channel_stream_date.text = item.createdAt.toDateString(channel_stream_date.resources, false)
            }
            is UiMediaContainer -> {
                this.channel_stream_name.text = item.name
                this.channel_stream_tags.items = item.tags
                // Container types other than Live and Archive leave the date view's visibility and
                // text as an earlier data() call set them.
                when (item) {
                    is UiMediaContainer.Live -> {
                        this.channel_stream_date.hide()
                    }
                    is UiMediaContainer.Archive -> {
                        this.channel_stream_date.show()
                        this.channel_stream_date.text = item.date.toDateString(this.channel_stream_date.resources, false)
                    }
                    else -> Unit
                }
                // Only media containers get tags and this listener; the clip branch leaves both
                // untouched.
                this.channel_stream_tags.itemClickListener = defaultTagClickListener
            }
        }
    }

    fun itemClickListener(listener: (item: VideoContainer, v: View) -> Unit) {
        setOnClickListener {
            // The preview view, not the whole row, is passed as the view argument.
            listener(item, channel_stream_preview_view)
        }
    }

    fun moreClickListener(listener: (item: VideoContainer, v: View) -> Unit) {
        // The safe call attaches nothing when the layout has no channel_stream_more view.
        this.channel_stream_more?.setOnClickListener { v ->
            listener(item, v)
        }

    }

    private val defaultTagClickListener: (tag: Tag) -> Unit = { tag ->
        when (tag) {
            is Tag.League -> {
                navigationManager.open(Screens.LeagueScreen())
            }
            is Tag.Default -> {
                // The same list is published to tagsEvents first and then passed to the opened
                // screen.
                val list = tag.list()
                tagsEvents.onNext(NewSelectedTags(list, false))
                navigationManager.open(Screens.TagsStreamsScreen(list))
            }
            else -> {
            }
        }
    }

    private fun getAdditionalInfo(container: VideoContainer): CharSequence {
        return when (container) {
            is UiMediaContainer -> {
                // Games are joined with the default separator, so ["A", "B"] becomes "A, B".
                if (container.games.isNotEmpty()) container.games.joinToString() else emptyString()
            }
            is UiClip -> {
                // Produces the clip_creator string, a space, then the creator name coloured white.
                span {
                    plain(R.string.clip_creator)
                    space()
                    colorRes(container.creatorName, R.color.white)
                }
            }
            else -> ""
        }
    }

    override fun requireContext(): Context = context
}
