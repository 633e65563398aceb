/*
 * Declares a one-shot check of whether a channel id is the current one.
 */
package ru.synetix.mobile.domain.interactor

import io.reactivex.rxjava3.core.Single

interface ICurrentChannelInteractor {
    fun isCurrentChannel(channelId: Long): Single<Boolean>
}
