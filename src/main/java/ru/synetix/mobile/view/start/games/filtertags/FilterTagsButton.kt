/*
 * A clickable frame that shows how many filter tags are applied and opens the tag filter screen
 * when tapped. Each constructor injects NavigationManager before it inflates the layout, sets
 * wrap-content size and attaches the click handler, so the lateinit field is filled before any
 * click can read it. The caller assigns tags and tagsStreamsScreen, and both are read only at
 * click time, when they are passed to FilterTagsScreen.
 */
package ru.synetix.mobile.view.start.games.filtertags

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

import javax.inject.Inject

import kotlinx.android.synthetic.main.view_filter_tags_btn.view.*

import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.stream.Tag
import ru.synetix.mobile.util.extension.view.invisible
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.view.navigation.NavigationManager
import ru.synetix.mobile.view.navigation.Screens

class FilterTagsButton: FrameLayout {

    @Inject lateinit var navigationManager: NavigationManager

    /**
     * Passed unchanged to FilterTagsScreen on each click, and false unless the caller sets it.
     */
    var tagsStreamsScreen = false

    var tags : List<Tag> = emptyList()
        set(value) {
            field = value
            // A non-empty list shows its size, so three tags display "3", while an empty list
            // hides the counter through invisible().
            if(field.isNotEmpty()){
                filter_tags_btn_counter.show()
                filter_tags_btn_counter.text = field.size.toString()
            } else filter_tags_btn_counter.invisible()
        }

    constructor(ctx: Context):super(ctx){
        App.viewComponent.inject(this)
        inflate(context, R.layout.view_filter_tags_btn, this)
        // Replaces the frame's layout params with wrap-content on both axes.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        setOnClickListener {
            navigationManager.open(Screens.FilterTagsScreen(tags, tagsStreamsScreen))
        }
    }

    constructor(ctx: Context, attrs: AttributeSet?):super(ctx, attrs){
        App.viewComponent.inject(this)
        inflate(context, R.layout.view_filter_tags_btn, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        setOnClickListener {
            navigationManager.open(Screens.FilterTagsScreen(tags, tagsStreamsScreen))
        }
    }

    constructor(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int):super(ctx, attrs, defStyleAttr){
        App.viewComponent.inject(this)
        inflate(context, R.layout.view_filter_tags_btn, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        setOnClickListener {
            navigationManager.open(Screens.FilterTagsScreen(tags, tagsStreamsScreen))
        }
    }

}
