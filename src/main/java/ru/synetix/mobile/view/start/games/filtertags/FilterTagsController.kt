/*
 * Epoxy controller that turns tag and selection pairs into FilterTagView models and reports clicks
 * through the constructor callback, passing the tag and the opposite of its current selection.
 */
package ru.synetix.mobile.view.start.games.filtertags

import com.airbnb.epoxy.EpoxyController

import ru.synetix.mobile.domain.model.stream.Tag
import ru.synetix.mobile.view.stream.info.views.tag.FilterTagView
import ru.synetix.mobile.view.stream.info.views.tag.FilterTagViewModel_

class FilterTagsController(private val tagSelectionChanged: (Tag, Boolean) -> Unit) : EpoxyController() {

    var tags : List<Pair<Tag, Boolean>> = emptyList()
        set(value) {
            // Assigning an equal list skips requestModelBuild, so repeating the same pairs causes
            // no rebuild.
            if (field != value) {
                field = value
                requestModelBuild()
            }
        }


    override fun buildModels() {
        tags.forEach { (tag, selected) ->
            val model = FilterTagViewModel_()
            // The id is built from the tag id, which lets Epoxy match a tag's model across
            // rebuilds.
            model.id("tag_${tag.id}")
            model.text(tag.name)
            model.selected(selected)
            // a click toggles the tag's selection
            model.listener(FilterTagView.TagClickListener(tag.id){
                tagSelectionChanged(tag, !selected)
            })
            add(model)
        }
    }
}
