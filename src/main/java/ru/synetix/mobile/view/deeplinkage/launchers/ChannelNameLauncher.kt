/*
 * Resolves a channel alias from a deep link into a StartChannel target: the alias is looked up
 * through the channel interactor, its id is checked against the current channel, and the id and
 * that flag become the start data. Both entry points build this same chain. launch also hands
 * ChannelBanned and a ChannelBannedError check to the onErrorReturn extension, while
 * launchWithOpenClips passes true as the third StartChannel argument.
 */
package ru.synetix.mobile.view.deeplinkage.launchers

import io.reactivex.rxjava3.core.Single
import ru.synetix.mobile.domain.error.ChannelBannedError
import ru.synetix.mobile.domain.interactor.IChannelInteractor
import ru.synetix.mobile.domain.interactor.ICurrentChannelInteractor
import ru.synetix.mobile.util.extension.reactivex.onErrorReturn
import ru.synetix.mobile.view.deeplinkage.ChannelBanned
import ru.synetix.mobile.view.deeplinkage.Launcher
import ru.synetix.mobile.view.deeplinkage.StartChannel
import ru.synetix.mobile.view.deeplinkage.StartData

class ChannelNameLauncher(
    private val currentUserInteractor: ICurrentChannelInteractor,
    private val channelInteractor: IChannelInteractor
) : Launcher<ChannelNameLauncher.Data> {
    data class Data(val channelName: String)

    override fun launch(inputData: Data): Single<StartData> {
        return channelInteractor.getChannelByAlias(inputData.channelName)
            .map { it.id }
            .flatMap { id ->
                currentUserInteractor.isCurrentChannel(id).map<StartData> { isMyChannel ->
                    StartChannel(isMyChannel, id)
                }
            }
            .onErrorReturn(ChannelBanned) { it is ChannelBannedError }

    }

    fun launchWithOpenClips(inputData: Data): Single<StartData> {
        return channelInteractor.getChannelByAlias(inputData.channelName)
            .map { it.id }
            .flatMap { id ->
                currentUserInteractor.isCurrentChannel(id).map { isMyChannel ->
                    StartChannel(isMyChannel, id, true)
                }
            }
    }
}
