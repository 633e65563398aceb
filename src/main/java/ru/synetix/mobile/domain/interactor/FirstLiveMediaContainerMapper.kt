/*
 * Maps a list of media containers to a Maybe of its first element, so an empty list passes null
 * from firstOrNull to the project's maybe extension.
 */
package ru.synetix.mobile.domain.interactor

import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.functions.Function
import ru.synetix.mobile.domain.model.stream.MediaContainer
import ru.synetix.mobile.util.extension.maybe

object FirstLiveMediaContainerMapper : Function<List<MediaContainer>, MaybeSource<out MediaContainer>> {

    override fun apply(liveMediaContainers: List<MediaContainer>): MaybeSource<out MediaContainer> {
        return liveMediaContainers.firstOrNull().maybe()
    }

}
