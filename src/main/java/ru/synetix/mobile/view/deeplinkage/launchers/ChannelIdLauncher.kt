/*
 * Checks whether a channel id is the current channel and turns the result into a channel start
 * destination, falling back to the error screen on failure.
 */
package ru.synetix.mobile.view.deeplinkage.launchers

import io.reactivex.rxjava3.core.Single
import ru.synetix.mobile.domain.interactor.ICurrentChannelInteractor
import ru.synetix.mobile.view.deeplinkage.Launcher
import ru.synetix.mobile.view.deeplinkage.StartChannel
import ru.synetix.mobile.view.deeplinkage.StartData
import ru.synetix.mobile.view.deeplinkage.StartErrorScreen

class ChannelIdLauncher(private val interactor: ICurrentChannelInteractor) :
    Launcher<ChannelIdLauncher.Data> {
    /**
     * channelId defaults to 0 when omitted, and that value goes to the interactor unchanged.
     */
    data class Data(val channelId: Long = 0L)

    override fun launch(inputData: Data): Single<StartData> =
        interactor.isCurrentChannel(inputData.channelId)
            .map { next ->
                StartChannel(next, inputData.channelId) as StartData
            }
            .onErrorReturn { StartErrorScreen }
}
