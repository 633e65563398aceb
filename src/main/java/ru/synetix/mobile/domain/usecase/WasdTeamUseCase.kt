/*
 * Supplies a set of role ids from the chat repository and keeps the last result in a
 * BehaviorSubject. A cached value is reused unless the random draw lands on 0, 20, 40, 60 or 80,
 * which happens about once in twenty calls; in that case the set is fetched again.
 */
package ru.synetix.mobile.domain.usecase

import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import ru.synetix.mobile.rx.instant
import ru.synetix.mobile.storage.repository.IChatRepository
import ru.synetix.mobile.util.extension.isNetworkNotAvailable
import kotlin.random.Random

class WasdTeamUseCase(
    private val chatRepository: IChatRepository
) : UseCase<Single<Set<Long>>> {

    private val cache = BehaviorSubject.create<Set<Long>>()

    override fun execute(): Single<Set<Long>> {
        return cache
            .instant()
            .filter { Random.nextInt(0, 100) % 20 != 0 }
            .switchIfEmpty(
                chatRepository.getWasdTeamRolesIds()
                    .onErrorReturn {
                        // A failed fetch becomes an empty set, which is then cached like a real
                        // result. Only errors that are not network unavailability are reported to
                        // Crashlytics.
                        if (!it.isNetworkNotAvailable()) {
                            FirebaseCrashlytics.getInstance().recordException(Throwable("Wasd team roles file error"))
                        }
                        emptySet()
                    }
            )
            .doAfterSuccess(cache::onNext)
    }
}
