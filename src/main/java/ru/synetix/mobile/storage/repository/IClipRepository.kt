/*
 * Contract for clips: fetching the data needed to create a clip, then creating, paging, reading
 * and deleting clips.
 */
package ru.synetix.mobile.storage.repository

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import ru.synetix.mobile.domain.model.clip.Clip
import ru.synetix.mobile.domain.model.clip.ClipCreateData
import ru.synetix.mobile.util.collection.ParsedList

interface IClipRepository {
    fun getClipCreateData(mcId: Long, thumbnailsOnScreen: Int): Single<ClipCreateData>

    fun createClip(
        duration: Long,
        start: Long,
        mcId: Long,
        title: String
    ): Single<Clip>

    /**
     * Paged results come back as a ParsedList rather than a plain List.
     */
    fun getClips(channelId: Long, offset: Int, limit: Int): Single<ParsedList<Clip>>

    fun getClip(clipId: Long): Single<Clip>

    fun deleteClip(clipId: Long): Completable
}
