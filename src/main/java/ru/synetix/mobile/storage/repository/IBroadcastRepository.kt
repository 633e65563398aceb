/*
 * Contract for broadcast setup: reading the broadcast URL, the current media container and a
 * channel's settings, and saving settings either per channel or for the profile. Saves only
 * complete, while reads emit one value.
 */
package ru.synetix.mobile.storage.repository

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import ru.synetix.mobile.domain.model.broadcast.BroadcastSettings
import ru.synetix.mobile.domain.model.broadcast.BroadcastUrl
import ru.synetix.mobile.domain.model.stream.MediaContainer
import ru.synetix.mobile.storage.service.network.request.NewSettingsList

interface IBroadcastRepository {
    fun getBroadcastUrl(): Single<BroadcastUrl>
    fun getCurrentMediaContainer(): Single<MediaContainer>
    fun getBroadcastSettings(channelId: Long): Single<BroadcastSettings>
    fun saveBroadcastChannelSettings(channelId: Long, request: NewSettingsList): Completable
    fun saveBroadcastProfileSettings(request: NewSettingsList): Completable
}
