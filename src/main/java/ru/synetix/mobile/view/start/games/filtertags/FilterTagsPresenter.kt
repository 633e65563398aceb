/*
 * Drives a tag filter screen. initialize turns the incoming selected tags into hint tags marked as
 * selected and requests the popular-tags load. The loaded popular tags are then merged in as
 * unselected tags. update works as a reducer that returns the new state plus any effects, and
 * effect runs those effects, feeding results back through mutation.
 */
package ru.synetix.mobile.view.start.games.filtertags

import javax.inject.Inject
import ru.synetix.mobile.App
import ru.synetix.mobile.storage.repository.ITagsRepository
import ru.synetix.mobile.util.extension.list
import ru.synetix.mobile.util.extension.replaceFirst
import ru.synetix.mobile.view.StatePresenter

class FilterTagsPresenter : StatePresenter<FilterTagsState, FilterTagsMutation, FilterTagsAction, FilterTagsEffect, FilterTagsInitData>(FilterTagsState()) {

	companion object {
		private const val MAX_SELECTED_TAGS = 7
		private const val POPULAR_TAGS_COUNT = 10
	}

	@Inject
	lateinit var tagsRepository: ITagsRepository

	init {
		App.repositoryComponent.inject(this)
	}

	override fun initialize(data: FilterTagsInitData) {
		mutation(FilterTagsMutation.Init(data.selectedTags))
	}

	override fun update(state: FilterTagsState, mutation: FilterTagsMutation): Pair<FilterTagsState, List<FilterTagsEffect>?> =
		when (mutation) {
			is FilterTagsMutation.Init -> state.copy(hintTags = mutation.selectedTags.map { it to true }) to list(FilterTagsEffect.LoadPopularTags)
			is FilterTagsMutation.PopularTagsLoaded -> {
				// Selected tags stay first, and popular tags already present by id are skipped, so
				// a tag never appears twice or loses its selection.
				val tags = state.hintTags.toMutableList()

				mutation.tags.forEach { tag ->
					val selectedTag = tags.firstOrNull { itSelected -> itSelected.first.id == tag.id }
					if (selectedTag == null) {
						tags.add(tag to false)
					}
				}

				state.copy(
					hintTags = tags,
					popularTagsLoaded = true
				) to null
			}
			is FilterTagsMutation.TagSelectionChanged -> {
				// Only selecting is capped: with 7 tags already selected, an eighth is refused and
				// the state stays unchanged, while deselecting always goes through.
				if (mutation.selected && state.hintTags.count { it.second } >= MAX_SELECTED_TAGS) {
					state to list(FilterTagsEffect.Action(FilterTagsAction.ShowTooManySelectedTagsSalo))
				} else {
					val newTagInfo = mutation.tag to mutation.selected
					state.copy(hintTags = state.hintTags.toMutableList().apply {
						replaceFirst(newTagInfo) { (tag, _) -> tag.id == mutation.tag.id }
					}) to null
				}
			}
		}

	override fun effect(effect: FilterTagsEffect) {
		// A failed load yields an empty list, so popularTagsLoaded still becomes true.
		when (effect) {
			is FilterTagsEffect.LoadPopularTags ->
				tagsRepository.getPopularTags(POPULAR_TAGS_COUNT)
					.onErrorReturn { emptyList() }
					.execute { tags ->
						mutation(FilterTagsMutation.PopularTagsLoaded(tags))
					}
			is FilterTagsEffect.Action -> action(effect.action)
		}
	}

}
