/*
 * A cropped horizontal row of tags that supplies the factory turning each Tag into a
 * StreamListTagView. Each created view shows the tag's name, and its background depends on the tag
 * kind: Default tags use the list tag drawable and League tags use the league drawable.
 */
package ru.synetix.mobile.view.common.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.stream.Tag
import ru.synetix.mobile.view.common.custom.CroppedHorizontalLayout
import ru.synetix.mobile.view.start.home.tag.StreamListTagView

class ListMediaContainerTagsView : CroppedHorizontalLayout<Tag> {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override val viewCreator: (Tag) -> View = { tag ->
        StreamListTagView(context).apply {
            text = tag.name
            setBackgroundResource(
                when (tag) {
                    is Tag.Default -> R.drawable.bg_list_tag
                    is Tag.League -> R.drawable.bg_league_tag
                }
            )
        }
    }

}
