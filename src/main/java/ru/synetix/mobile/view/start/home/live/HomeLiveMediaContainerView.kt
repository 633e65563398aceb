/*
 * Shows a full-width card for a live stream: preview, channel avatar, title, description line and
 * tag chips. Each constructor injects dependencies, inflates the layout and installs a default tag
 * handler. That handler uses the injected NavigationManager and tag-event Subject. bind refreshes
 * every field for the given item. lifecycle, clickListener and tagClickListener let the owner
 * attach the preview to a Lifecycle and replace click behaviour.
 */
package ru.synetix.mobile.view.start.home.live

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle

import io.reactivex.rxjava3.subjects.Subject

import javax.inject.Inject

import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.stream.Tag
import ru.synetix.mobile.util.extension.list
import ru.synetix.mobile.util.extension.view.getMediaContainerAdditionalInfo
import ru.synetix.mobile.util.extension.view.loadAvatar
import ru.synetix.mobile.view.common.adapter.delegate2.Bindable
import ru.synetix.mobile.view.common.component.ListMediaContainerTagsView
import ru.synetix.mobile.view.navigation.NavigationManager
import ru.synetix.mobile.view.navigation.Screens
import ru.synetix.mobile.view.start.games.tagsstreams.NewSelectedTags
import ru.synetix.mobile.view.start.home.HomeMediaContainerPreviewView
import ru.synetix.mobile.view.start.home.UiMediaContainer
import ru.synetix.mobile.view.start.home.VideoContainer

class HomeLiveMediaContainerView : ConstraintLayout, Bindable<UiMediaContainer.Live> {

    /**
     * lateinit fields are filled by App.viewComponent.inject in every constructor. Reading them
     * before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var tagsEvents: Subject<NewSelectedTags>

    constructor(context: Context) : super(context) {
        // Injection comes first. The default tag listener installed just below reads
        // navigationManager and tagsEvents when a tag is clicked.
        App.viewComponent.inject(this)
        inflate(context, R.layout.view_home_live_stream, this)
        // defaultTagClickListener is declared further down, but it is already set here. Without a
        // primary constructor, Kotlin runs property initializers right after the super call and
        // before this body.
        findViewById<ListMediaContainerTagsView>(R.id.view_home_live_stream_tags).also { view ->
            view.itemClickListener = defaultTagClickListener
        }
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Same setup as the one-argument constructor, for inflation from XML attributes.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        App.viewComponent.inject(this)
        inflate(context, R.layout.view_home_live_stream, this)
        findViewById<ListMediaContainerTagsView>(R.id.view_home_live_stream_tags).also { view ->
            view.itemClickListener = defaultTagClickListener
        }
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Same setup again, with a default style attribute as well.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        App.viewComponent.inject(this)
        inflate(context, R.layout.view_home_live_stream, this)
        findViewById<ListMediaContainerTagsView>(R.id.view_home_live_stream_tags).also { view ->
            view.itemClickListener = defaultTagClickListener
        }
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    override fun bind(item: UiMediaContainer.Live) {
        findViewById<HomeMediaContainerPreviewView>(R.id.home_live_stream_preview_view).also { previewView ->
            previewView.bind(item as VideoContainer)
        }

        // The avatar is reset to the new item's placeholder before loadAvatar runs. This way a
        // reused view does not keep the previous item's image.
        clearState(item)

        findViewById<ImageView>(R.id.view_home_live_stream_channel_avatar).also { imageView ->
            imageView.loadAvatar(item.channelAvatar)
        }

        findViewById<TextView>(R.id.view_home_live_stream_name).also { textView ->
            textView.text = item.name
        }

        findViewById<TextView>(R.id.view_home_live_stream_description).also { textView ->
            textView.text = context.getMediaContainerAdditionalInfo(
                channelsNames = list(item.channelName),
                channelsNamesSeparator = " ${resources.getString(R.string.common_and)} ",
                games = item.games,
                isAgeRestricted = item.matureContent
            )
        }

        // Assigning items replaces the previous item's tags.
        findViewById<ListMediaContainerTagsView>(R.id.view_home_live_stream_tags).also { view ->
            view.items = item.tags
        }
    }

    /**
     * The preview view is added as an observer, so it receives this Lifecycle's events.
     */
    fun lifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(findViewById<HomeMediaContainerPreviewView>(R.id.home_live_stream_preview_view))
    }

    /**
     * The listener receives the preview view, not this card. A null listener still installs a
     * handler, and that handler then does nothing on click.
     */
    fun clickListener(listener: ((View) -> Unit)?) {
        setOnClickListener {
            listener?.invoke(
                findViewById<HomeMediaContainerPreviewView>(R.id.home_live_stream_preview_view)
            )
        }
    }

    /**
     * Passing null restores the default navigation behaviour instead of removing tag handling.
     */
    fun tagClickListener(listener: ((Tag) -> Unit)?) {
        findViewById<ListMediaContainerTagsView>(R.id.view_home_live_stream_tags).also { view ->
            view.itemClickListener = listener ?: defaultTagClickListener
        }
    }

    /**
     * League tags open the league screen without passing the tag. Default tags become a one-tag
     * selection.
     */
    private val defaultTagClickListener: (Tag) -> Unit = { tag ->
        when (tag) {
            is Tag.League -> {
                navigationManager.open(Screens.LeagueScreen())
            }
            is Tag.Default -> {
                val selectedTags = list(tag)
                // The selection is published with fromTagsStreamsScreen set to false, and only
                // then is the screen opened with that same list.
                tagsEvents.onNext(NewSelectedTags(selectedTags, fromTagsStreamsScreen = false))
                navigationManager.open(Screens.TagsStreamsScreen(selectedTags = selectedTags))
            }
        }
    }

    /**
     * Uses the placeholder from the item's own avatar data.
     */
    private fun clearState(stream: UiMediaContainer.Live) {
        findViewById<ImageView>(R.id.view_home_live_stream_channel_avatar).also {
            it.setImageResource(stream.channelAvatar.placeholderResId)
        }
    }

}
