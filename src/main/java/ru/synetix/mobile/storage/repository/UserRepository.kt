/*
 * Loads a user profile through the network manager and turns the response into a domain User,
 * subscribing on the IO scheduler.
 */
package ru.synetix.mobile.storage.repository

import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import ru.synetix.mobile.domain.model.user.User
import ru.synetix.mobile.storage.mapper.UserStorageMapper
import ru.synetix.mobile.storage.service.network.INetworkManager
import ru.synetix.mobile.storage.service.network.transformers.NetworkErrorTransformer
import ru.synetix.mobile.util.ioThread

class UserRepository @Inject constructor(
		private var networkManager: INetworkManager
) : IUserRepository {

	/**
	 * Mapping runs before the error transformer, so failures from mapping also pass through it.
	 */
	override fun getProfile(profileId: Long): Single<User> =
			networkManager.requestUser(profileId)
					.subscribeOn(ioThread())
					.map(UserStorageMapper::getUser)
					.compose(NetworkErrorTransformer())
}
