/*
 * Wraps the channel network and database services in Rx streams for the signed-in user's own
 * channel. Most calls run on the IO scheduler, map responses to domain models through
 * ChannelStorageMapper and pass failures through the network error transformer. Streams that yield
 * a Channel end in saveChannel, which writes the channel to the database without delaying or
 * failing the returned stream. The current channel id comes from the cached user in Preferences,
 * and when no user is stored the calls that need it fail with AuthorizationError.
 */
package ru.synetix.mobile.storage.repository

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import ru.synetix.mobile.domain.error.StorageError
import ru.synetix.mobile.domain.model.channel.Channel
import ru.synetix.mobile.domain.model.channel.ChannelBlock
import ru.synetix.mobile.domain.model.image.Image
import ru.synetix.mobile.storage.StorageType
import ru.synetix.mobile.storage.StorageType.CACHE
import ru.synetix.mobile.storage.StorageType.NETWORK
import ru.synetix.mobile.storage.mapper.ChannelStorageMapper
import ru.synetix.mobile.storage.mapper.ImageMapper
import ru.synetix.mobile.storage.service.database.IDatabaseManager
import ru.synetix.mobile.storage.service.network.INetworkManager
import ru.synetix.mobile.storage.service.network.dto.UploadImageType
import ru.synetix.mobile.storage.service.network.dto.UploadImageType.AVATAR
import ru.synetix.mobile.storage.service.network.dto.UploadImageType.CHANNEL_BLOCK_IMAGE
import ru.synetix.mobile.storage.service.network.dto.response.toImageDto
import ru.synetix.mobile.storage.service.network.request.UpdateChannelAvatarRequest
import ru.synetix.mobile.storage.service.network.request.UploadImageRequest
import ru.synetix.mobile.storage.service.network.transformers.NetworkErrorTransformer
import ru.synetix.mobile.storage.service.network.transformers.UpdateChannelErrorTransformer
import ru.synetix.mobile.storage.service.preference.Preferences
import ru.synetix.mobile.util.ioThread

class CurrentChannelRepository @Inject constructor(
	private val networkManager: INetworkManager,
	private val dbManager: IDatabaseManager
) : ICurrentChannelRepository {
	/**
	 * Sends the edited fields and maps the returned channel, which is then cached. Update-specific
	 * errors are translated before the general network ones because of the compose order.
	 */
	override fun updateChannel(
		channelId: Long,
		channelName: String,
		description: String,
		descriptionEnabled: Boolean?
	): Single<Channel> = networkManager
		.updateChannel(channelId, channelName, description, descriptionEnabled)
		.subscribeOn(ioThread())
		.map {
			ChannelStorageMapper.getChannel(it.result)
		}
		.compose(UpdateChannelErrorTransformer())
		.compose(NetworkErrorTransformer())
		.saveChannel()

	/**
	 * Works in two steps: the image is uploaded with the AVATAR type and its resize sizes, then
	 * the uploaded image is attached to the current channel.
	 */
	override fun updateAvatar(base64: String): Single<Channel> =
		networkManager.uploadImage(createUploadImageRequest(AVATAR, base64))
			.subscribeOn(ioThread())
			.flatMap {
				// The channel id is read only after the upload succeeds, so a missing cached user
				// is thrown inside flatMap and reaches the subscriber as AuthorizationError.
				networkManager.updateChannelAvatar(
					Preferences.user.get()?.channelId ?: throw StorageError.AuthorizationError,
					UpdateChannelAvatarRequest(it.toImageDto(AVATAR.sizes!!))
				)
			}
			.map {
				ChannelStorageMapper.getChannel(it.result)
			}
			.compose(NetworkErrorTransformer())
			.saveChannel()

	/**
	 * CACHE reads the channel stored locally, while NETWORK fetches it fresh and refreshes the
	 * cache.
	 */
	override fun getCurrentChannel(storageType: StorageType): Single<Channel> = when (storageType) {
		// Here the channel id is read while the stream is built, so a missing user throws from
		// this call itself instead of being emitted as an error.
		CACHE -> dbManager.getChannel(
			Preferences.user.get()?.channelId ?: throw StorageError.AuthorizationError
		)
			.subscribeOn(ioThread())
			.map(ChannelStorageMapper::getChannel)
		// The response holds a list and only its first element is used. An empty list fails the
		// stream with NoSuchElementException from first().
		NETWORK -> networkManager
			.requestCurrentChannel()
			.subscribeOn(ioThread())
			.compose(NetworkErrorTransformer())
			.map { ChannelStorageMapper.getChannel(it.result.first()) }
			.saveChannel()
	}

	/**
	 * The mapped block is cast back to the caller's type, so the result has the subtype that the
	 * mapper returns for this DTO.
	 */
	override fun <Block : ChannelBlock> saveBlock(block: Block): Single<Block> {
		return Single.fromCallable {
			// fromCallable defers the id lookup to subscription and turns a missing user into an
			// error emission.
			Preferences.user.get()?.channelId ?: throw StorageError.AuthorizationError
		}
			.subscribeOn(ioThread())
			.flatMap {
				val dto = ChannelStorageMapper.getChannelBlockDto(block)
				// A block that already has an id is updated and one without an id is created, so
				// saving works as insert-or-update.
				if (dto.id != null) {
					networkManager.updateCustomChannelBlock(it, dto)
				} else {
					networkManager.addCustomChannelBlock(it, dto)
				}
			}
			.compose(NetworkErrorTransformer())
			.map { ChannelStorageMapper.getChannelBlock(it.result) as Block }
	}

	/**
	 * Deletes on the server only and discards the response body.
	 */
	override fun deleteBlock(channelId: Long, blockId: Long): Completable {
		return networkManager.deleteChannelBlock(channelId, blockId)
			.subscribeOn(ioThread())
			.compose(NetworkErrorTransformer())
			.ignoreElement()
	}

	/**
	 * Uploads with CHANNEL_BLOCK_IMAGE; when that type has no sizes, createUploadImageRequest asks
	 * for no resize.
	 */
	override fun uploadImage(base64: String): Single<Image> =
		networkManager.uploadImage(createUploadImageRequest(CHANNEL_BLOCK_IMAGE, base64))
			.subscribeOn(ioThread())
			.compose(NetworkErrorTransformer())
			.map { ImageMapper.fromDto(it.toImageDto()) }

	/**
	 * Builds a request with a single image. The "resize_image" feature is listed only when the
	 * type defines sizes, and those sizes go into the resize config. For example, a type with
	 * sizes gives features ["resize_image"] plus its size list, and a type with null sizes gives
	 * null for both.
	 */
	private fun createUploadImageRequest(
		type: UploadImageType,
		base64: String
	): UploadImageRequest =
		UploadImageRequest(
			type.typeName,
			UploadImageRequest.Data(
				listOf(
					UploadImageRequest.Image(
						base64,
						features = if (type.sizes != null) listOf("resize_image") else null,
						featuresConfig = UploadImageRequest.FeaturesConfig(
							UploadImageRequest.ResizeImageConfig(
								sizes = type.sizes?.list
							)
						)
					)
				)
			)
		)

	/**
	 * Adds a cache write on success. The database save is subscribed on its own and its errors are
	 * dropped by onErrorComplete, and the channel is emitted without waiting for the save.
	 */
	private fun Single<Channel>.saveChannel(): Single<Channel> {
		return doOnSuccess {
			dbManager.saveChannels(listOf(ChannelStorageMapper.getDbChannel(it)))
				.onErrorComplete()
				.subscribe()
		}
	}
}
