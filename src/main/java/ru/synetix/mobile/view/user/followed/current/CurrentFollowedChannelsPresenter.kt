/*
 * Feeds the base followed-channels presenter the current user's data: the followed-channel stream,
 * the empty-list message and paging values fixed at construction. Injection in init must come
 * first, because the page size is read through the lateinit interactor.
 */
package ru.synetix.mobile.view.user.followed.current

import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.interactor.ICurrentChannelInteractor
import ru.synetix.mobile.domain.interactor.ICurrentUserInteractor
import ru.synetix.mobile.domain.model.channel.Channel
import ru.synetix.mobile.view.user.followed.base.BaseFollowedChannelsPresenter

class CurrentFollowedChannelsPresenter : BaseFollowedChannelsPresenter<ICurrentFollowedChannelsView>() {
    @Inject override lateinit var currentChannelInteractor: ICurrentChannelInteractor
    @Inject lateinit var currentUserInteractor: ICurrentUserInteractor

    override val loadChannelsOffset: Int
    override val loadChannelsPageSize: Int
    override val followedChannelsFlow: Observable<List<Channel>>
        get() = currentUserInteractor.getFollowedChannels()
    override val emptyFollowedChannelsDescriptionId: Int
        get() = R.string.activity_current_followed_channels_empty_error

    init {
        App.interactorComponent.inject(this)
        // blockingGet holds the constructing thread until the page size is returned.
        loadChannelsPageSize = currentUserInteractor.getFollowedChannelsPageSize().blockingGet()
        // The offset is a fifth of the page size, truncated: a page size of 20 gives 4, and any
        // size below 5 gives 0.
        loadChannelsOffset = (loadChannelsPageSize * 0.2f).toInt()
    }


}
