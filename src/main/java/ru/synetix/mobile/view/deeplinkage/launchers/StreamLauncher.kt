/*
 * Turns a media container id from a deep link into a screen to open: the container is fetched from
 * the network, a stream-screen-shown event is reported with the deep-link origin, and the
 * container's status, id, host id and channel id become a StartStream.
 */
package ru.synetix.mobile.view.deeplinkage.launchers

import io.reactivex.rxjava3.core.Single
import ru.synetix.analytics.Analytics
import ru.synetix.mobile.domain.interactor.IStreamInteractor
import ru.synetix.mobile.domain.model.stream.MediaContainer
import ru.synetix.mobile.view.deeplinkage.Launcher
import ru.synetix.mobile.view.deeplinkage.StartData
import ru.synetix.mobile.view.deeplinkage.StartErrorScreen
import ru.synetix.mobile.view.deeplinkage.StartStream

class StreamLauncher(private val streamInteractor: IStreamInteractor) : Launcher<StreamLauncher.Data> {

    data class Data(
        val mediaContainerId: Long
    )

    override fun launch(inputData: Data): Single<StartData> {
        return streamInteractor
            .getMediaContainerFromNetwork(inputData.mediaContainerId)
            .map<StartData> { mediaContainer ->
                Analytics.Stream.reportStreamScreenShown(
                    mediaContainer.id,
                    Analytics.Stream.getStatus(mediaContainer.channel.isLive),
                    Analytics.Stream.OpenedFrom.DEEPLINK
                )
                launchStreamActivity(mediaContainer)
            }
            .onErrorReturn { StartErrorScreen }
    }

    private fun launchStreamActivity(mediaContainer: MediaContainer): StartStream {
        return StartStream(
            mediaContainer.status,
            mediaContainer.id,
            mediaContainer.hostId,
            mediaContainer.channel.id
        )
    }
}
