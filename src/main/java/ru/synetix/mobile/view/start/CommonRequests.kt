/*
 * Starts background network fetches of the current leagues and, if the user is logged in, of the
 * current user. Each instance does this at most once. For each request, errors matching
 * isNetworkNotAvailable trigger a retry after a three-second delay.
 */
package ru.synetix.mobile.view.start

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.synetix.mobile.App
import ru.synetix.mobile.storage.StorageType
import ru.synetix.mobile.storage.repository.ICurrentUserRepository
import ru.synetix.mobile.storage.repository.ILeagueRepository
import ru.synetix.mobile.storage.service.preference.Preferences
import ru.synetix.mobile.util.extension.isNetworkNotAvailable

class CommonRequests {

    /**
     * The flag is set before the requests start, so a repeated init call on the same instance does
     * nothing even if the first requests failed.
     */
    private var cached = false

    @Inject lateinit var currentUserRepository: ICurrentUserRepository
    @Inject lateinit var leagueRepository: ILeagueRepository

    init {
        App.repositoryComponent.inject(this)
    }

    fun init() {
        if (cached) return
        cached = true
        requestCurrentLeagues()
        // The login flag is read once, at the moment init runs.
        if(Preferences.isLogin.get()) {
            requestCurrentUser()
        }
    }

    private fun requestCurrentUser() {
        // The subscription is not stored, so this class cannot cancel it.
        currentUserRepository.getUser(StorageType.NETWORK)
            .waitForNetwork()
            .subscribeBy(
                onError = {

                }
            )
    }

    private fun requestCurrentLeagues() {
        leagueRepository.getCurrentLeaguesInfo(StorageType.NETWORK)
            .waitForNetwork()
            .subscribeBy(
                onError = {

                }
            )
    }

    // повторяет запрос раз в 3 секунды, пока нет сети
    private fun <T> Single<T>.waitForNetwork(): Single<T> =
        retryWhen {
            // Only errors that pass the filter reach delay, and each one resubscribes to the
            // Single three seconds later.
            it.filter(Throwable::isNetworkNotAvailable)
                .delay(3, TimeUnit.SECONDS)
        }

}
