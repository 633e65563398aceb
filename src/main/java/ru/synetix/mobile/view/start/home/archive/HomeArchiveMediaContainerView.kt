/*
 * Renders one archived-stream card for a list adapter. On creation it inflates its layout, gets
 * its dependencies injected and sets the default tag action. Each bind then fills the preview,
 * avatar, name, description and tags from the item. Callers can replace the card and tag click
 * handlers, and must pass a lifecycle so the preview view can observe it.
 */
package ru.synetix.mobile.view.start.home.archive

import android.content.Context
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle

import io.reactivex.rxjava3.subjects.Subject

import javax.inject.Inject

import kotlinx.android.synthetic.main.view_home_archive_stream.view.*

import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.stream.Tag
import ru.synetix.mobile.util.extension.list
import ru.synetix.mobile.util.extension.view.getMediaContainerAdditionalInfo
import ru.synetix.mobile.util.extension.view.loadAvatar
import ru.synetix.mobile.view.common.adapter.delegate2.Bindable
import ru.synetix.mobile.view.navigation.NavigationManager
import ru.synetix.mobile.view.navigation.Screens
import ru.synetix.mobile.view.start.games.tagsstreams.NewSelectedTags
import ru.synetix.mobile.view.start.home.UiMediaContainer

class HomeArchiveMediaContainerView(
    context: Context
) : ConstraintLayout(context), Bindable<UiMediaContainer.Archive> {

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var tagsEvents: Subject<NewSelectedTags>

    /**
     * Publishes the tag selection before it opens the tags-streams screen, with false as the
     * second NewSelectedTags argument. It reads injected fields, so it only works after the inject
     * call in init.
     */
    private val defaultTagClickListener: (Tag) -> Unit = { tag: Tag ->
        val tagsList = tag.list()
        tagsEvents.onNext(NewSelectedTags(tagsList, false))
        navigationManager.open(Screens.TagsStreamsScreen(tagsList))
    }

    init {
        inflate(context, R.layout.view_home_archive_stream, this)
        App.viewComponent.inject(this)
        // Setting the default here makes tags clickable even if tagClickListener is never called.
        home_archive_stream_tags.itemClickListener = defaultTagClickListener
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun bind(item: UiMediaContainer.Archive) {
        home_archive_stream_preview_view.bind(item)

        // Resets the avatar to its placeholder image before the new avatar is requested, so a
        // reused view does not keep the previous item's image.
        clearState(item)

        home_archive_stream_channel_avatar.loadAvatar(item.channelAvatar)

        home_archive_stream_name.text = item.name

        // The localized "and" string is padded with spaces and used to join the parts of the
        // description.
        val informationSeparator = " ${resources.getString(R.string.common_and)} "
        home_archive_stream_description.text = context.getMediaContainerAdditionalInfo(
            item.channelName.list(), informationSeparator, item.games, item.matureContent
        )

        home_archive_stream_tags.items = item.tags
    }

    fun lifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(home_archive_stream_preview_view)
    }

    fun clickListener(listener: ((View) -> Unit)?) {
        // The click is registered on the whole card, but the listener receives the preview view. A
        // null listener still makes the card clickable, but clicks do nothing.
        setOnClickListener { listener?.invoke(home_archive_stream_preview_view) }
    }

    fun tagClickListener(listener: ((Tag) -> Unit)?) {
        // Passing null restores the default tag behaviour rather than disabling tag clicks.
        home_archive_stream_tags.itemClickListener = listener ?: defaultTagClickListener
    }

    private fun clearState(stream: UiMediaContainer) {
        home_archive_stream_channel_avatar.setImageResource(stream.channelAvatar.placeholderResId)
    }
}
