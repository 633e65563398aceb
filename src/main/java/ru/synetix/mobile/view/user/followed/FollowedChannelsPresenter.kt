/*
 * Gives the shared followed-channels presenter its data source, paging sizes and empty-state text.
 * Channels come from the user interactor for the profile id that the attached view exposes.
 */
package ru.synetix.mobile.view.user.followed

import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.interactor.ICurrentChannelInteractor
import ru.synetix.mobile.domain.interactor.IUserInteractor
import ru.synetix.mobile.domain.model.channel.Channel
import ru.synetix.mobile.view.user.followed.base.BaseFollowedChannelsPresenter

class FollowedChannelsPresenter : BaseFollowedChannelsPresenter<IFollowedChannelsView>() {

    companion object {
        // Share of a page left before the next page is requested
        private const val LOAD_OFFSET = 0.2f
    }

    @Inject
    override lateinit var currentChannelInteractor: ICurrentChannelInteractor

    @Inject
    lateinit var userInteractor: IUserInteractor

    init {
        // Kotlin runs initializers in declaration order, so this runs first and userInteractor is
        // set before the page size below is read.
        App.interactorComponent.inject(this)
    }

    override val loadChannelsPageSize: Int =
        userInteractor.getFollowedChannelsPageSize().blockingGet()
    /**
     * A page size of 50 gives an offset of 10, with any fraction truncated.
     */
    override val loadChannelsOffset: Int = (loadChannelsPageSize * LOAD_OFFSET).toInt()

    override val followedChannelsFlow: Observable<List<Channel>>
        get() = userInteractor.getFollowedChannels(view!!.profileId)

    override val emptyFollowedChannelsDescriptionId: Int
        get() = R.string.fragment_followed_channels_empty_error
}
