/*
 * Supplies the base profile presenter with the user stream and the followed-channels stream for
 * any user. Both streams are keyed by the profile id read from the attached view.
 */
package ru.synetix.mobile.view.user.profile

import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import ru.synetix.mobile.App
import ru.synetix.mobile.domain.interactor.ICurrentChannelInteractor
import ru.synetix.mobile.domain.interactor.IUserInteractor
import ru.synetix.mobile.domain.model.channel.Channel
import ru.synetix.mobile.domain.model.user.User
import ru.synetix.mobile.storage.repository.IChannelRepository
import ru.synetix.mobile.view.user.profile.base.BaseProfilePresenter

class ProfilePresenter : BaseProfilePresenter<IProfileView>() {

    @Inject
    override lateinit var currentChannelInteractor: ICurrentChannelInteractor

    @Inject
    lateinit var userInteractor: IUserInteractor

    @Inject
    override lateinit var channelRepository: IChannelRepository

    /**
     * Injection runs in the constructor, so the lateinit fields are set before any flow method can
     * use them.
     */
    init {
        App.interactorComponent.inject(this)
    }

    override fun getProfileFlow(): Single<User> {
        // Needs an attached view with a non-null profileId, otherwise !! throws a
        // NullPointerException.
        val profileId = view?.profileId!!
        return userInteractor.getUser(profileId)
    }

    override fun getFollowedChannelsFlow(limit: Int): Single<List<Channel>> {
        val profileId = view?.profileId!!
        return channelRepository.getFollowedChannels(profileId, limit, 0)
    }
}
