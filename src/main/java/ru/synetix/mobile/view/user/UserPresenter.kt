/*
 * Keeps the user badge in step with the current user. On attach it subscribes to user changes on
 * the main thread and switches the view between authorized and unauthorized modes. A click opens
 * the profile or the login screen, depending on the last known login state.
 */
package ru.synetix.mobile.view.user

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import ru.synetix.mobile.App
import ru.synetix.mobile.domain.interactor.ICurrentUserInteractor
import ru.synetix.mobile.domain.model.user.User
import ru.synetix.mobile.storage.service.preference.Preferences
import ru.synetix.mobile.view.BasePresenter

class UserPresenter : BasePresenter<IUserView>() {

    @Inject
    lateinit var currentUserInteractor: ICurrentUserInteractor

    /**
     * Seeded from the stored flag on attach, then replaced by each emission.
     */
    private var isLogin: Boolean = false

    init {
        App.repositoryComponent.inject(this)
    }

    fun onFirstStart() {
        // Age confirmation is cleared only when no user is logged in.
        if (!Preferences.isLogin.get()) {
            Preferences.ageConfirmed.clear()
        }
    }

    override fun afterViewAttached(attachedView: IUserView) {
        isLogin = Preferences.isLogin.get()

        currentUserInteractor
            .observeUserChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .execute(
                { profileOption ->
                    isLogin = profileOption.hasValue()
                    profileOption.fold(::initAuthorizedMode, ::initUnauthorizedMode)
                },
                {
                    // A failed stream leaves the view in unauthorized mode.
                    initUnauthorizedMode()
                }
            )
    }

    fun onViewClicked() {
        if (isLogin) {
            view?.showProfileView()
        } else {
            view?.showLoginView()
        }
    }

    internal fun initUnauthorizedMode() {
        updateUserXp(null)

        view?.showAvatar(UserMapper.avatarResId)
    }

    internal fun initAuthorizedMode(profile: User) {
        updateUserXp(profile)

        view?.showAvatar(UserMapper.getAvatar(profile))
    }

    private fun updateUserXp(profile: User?) {
        profile?.let {
            // A user with no xp still shows 0 in authorized styling, unlike showNoXp, which is
            // used when there is no user at all.
            val xp = it.xp?.current ?: 0
            view?.showUserXp(xp)
        } ?: view?.showNoXp()
    }
}
