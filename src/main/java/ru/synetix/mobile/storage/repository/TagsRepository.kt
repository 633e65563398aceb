/*
 * Loads tag lists from one network call, which takes a sort mode of "popular" or "alphabet". Tags
 * for which TagStorageMapper returns null are dropped. Here NetworkErrorTransformer is composed
 * before map, so exceptions from mapping bypass it.
 */
package ru.synetix.mobile.storage.repository

import io.reactivex.rxjava3.core.Single
import ru.synetix.mobile.domain.model.stream.Tag
import ru.synetix.mobile.storage.mapper.TagStorageMapper
import ru.synetix.mobile.storage.service.network.INetworkManager
import ru.synetix.mobile.storage.service.network.transformers.NetworkErrorTransformer
import ru.synetix.mobile.util.ioThread

class TagsRepository(
    private val networkManager: INetworkManager
) : ITagsRepository {

    /**
     * Always starts from offset 0 and sends no query.
     */
    override fun getPopularTags(tagsCount: Int): Single<List<Tag>> {
        return networkManager
            .getTags(tagsCount, 0, "popular")
            .subscribeOn(ioThread())
            .compose(NetworkErrorTransformer())
            .map { response ->
                response.result.mapNotNull { tag -> TagStorageMapper.getTag(tag) }
            }
    }

    /**
     * A blank query is sent as null, so "  " becomes null while "ab" is sent as is. Because of the
     * null filtering, the list can hold fewer than tagsCount tags.
     */
    override fun getAlphabetTags(offset: Int, tagsCount: Int, query: String?): Single<List<Tag>> {
        return networkManager
            .getTags(
                tagsCount,
                offset,
                "alphabet",
                query?.takeIf{ !it.isBlank() }
            )
            .subscribeOn(ioThread())
            .compose(NetworkErrorTransformer())
            .map { response ->
                response.result.mapNotNull { tag -> TagStorageMapper.getTag(tag) }
            }
    }
}
