/*
 * Resolves a channel alias from a deep link to its id, then checks whether that channel is the
 * current one. The result, the id and the alias are packed into the challenges destination. The
 * calls run in sequence because the second needs the id from the first.
 */
package ru.synetix.mobile.view.deeplinkage.launchers

import io.reactivex.rxjava3.core.Single
import ru.synetix.mobile.domain.interactor.IChannelInteractor
import ru.synetix.mobile.domain.interactor.ICurrentChannelInteractor
import ru.synetix.mobile.view.deeplinkage.Launcher
import ru.synetix.mobile.view.deeplinkage.StartChallenges
import ru.synetix.mobile.view.deeplinkage.StartData

class ChallengesLauncher(
    private val currentUserInteractor: ICurrentChannelInteractor,
    private val channelInteractor: IChannelInteractor
) : Launcher<ChallengesLauncher.Data> {

    data class Data(val channelName: String)

    /**
     * Errors from either call are not caught here, so they reach the subscriber.
     */
    override fun launch(inputData: Data): Single<StartData> =
        channelInteractor.getChannelByAlias(inputData.channelName)
            .map { it.id }
            .flatMap { channelId ->
                currentUserInteractor.isCurrentChannel(channelId)
                    .map {
                        // The first argument is the isCurrentChannel result for the resolved id.
                        StartChallenges(
                            it,
                            channelId,
                            inputData.channelName
                        )
                    }
            }
}
