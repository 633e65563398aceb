/*
 * Declares tag queries: popular tags by count, and an alphabetical paged list that can be filtered
 * by a query, which defaults to null.
 */
package ru.synetix.mobile.storage.repository

import io.reactivex.rxjava3.core.Single
import ru.synetix.mobile.domain.model.stream.Tag

interface ITagsRepository {
    fun getPopularTags(tagsCount: Int): Single<List<Tag>>
    fun getAlphabetTags(offset: Int, tagsCount: Int, query: String? = null): Single<List<Tag>>
}
