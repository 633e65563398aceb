/*
 * Contract for editing the current channel: reading it from a chosen StorageType, updating its
 * name, description and avatar, uploading images, and saving or deleting blocks.
 */
package ru.synetix.mobile.storage.repository

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import ru.synetix.mobile.domain.model.channel.Channel
import ru.synetix.mobile.domain.model.channel.ChannelBlock
import ru.synetix.mobile.domain.model.image.Image
import ru.synetix.mobile.storage.StorageType

interface ICurrentChannelRepository {
    fun getCurrentChannel(storageType: StorageType): Single<Channel>

    fun updateChannel(
        channelId: Long,
        channelName: String,
        description: String,
        descriptionEnabled: Boolean?
    ): Single<Channel>

    fun updateAvatar(base64: String): Single<Channel>

    fun uploadImage(base64: String): Single<Image>

    /**
     * Generic over the block subtype, so the Single emits the same subtype that was passed in.
     */
    fun <Block : ChannelBlock> saveBlock(block: Block): Single<Block>

    fun deleteBlock(channelId: Long, blockId: Long): Completable
}
