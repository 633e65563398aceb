/*
 * Declares one call that loads a user profile by its id.
 */
package ru.synetix.mobile.storage.repository

import io.reactivex.rxjava3.core.Single
import ru.synetix.mobile.domain.model.user.User

interface IUserRepository {
    fun getProfile(profileId: Long): Single<User>
}
