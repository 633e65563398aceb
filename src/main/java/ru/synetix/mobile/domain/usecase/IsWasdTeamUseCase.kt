/*
 * Emits whether the current user's profile id is among the ids that WasdTeamUseCase emits, and
 * turns a failure of either source into false.
 */
package ru.synetix.mobile.domain.usecase

import io.reactivex.rxjava3.core.Single
import ru.synetix.mobile.storage.repository.IChatRepository
import ru.synetix.mobile.storage.repository.ICurrentUserRepository

class IsWasdTeamUseCase(
	chatRepository: IChatRepository,
	private val currentUserRepository: ICurrentUserRepository,
) {
	
	private val wasdTeamUC = WasdTeamUseCase(chatRepository)
	
	fun run(): Single<Boolean> = Single
		.zip(
			wasdTeamUC.execute(),
			currentUserRepository.getProfileId()
		) { ids, id ->
			id in ids
		}
		.onErrorReturn { false }
}
