/*
 * Watches the current user and asks the view to show whichever agreements that user has not yet
 * accepted. accept passes the chosen agreements to the interactor, and decline logs the user out
 * and then asks the view to relaunch. The interactor is injected in init, which runs before
 * afterViewAttached or either action can use it.
 */
package ru.synetix.mobile.view.start

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import ru.synetix.mobile.App
import ru.synetix.mobile.domain.interactor.ICurrentUserInteractor
import ru.synetix.mobile.domain.model.user.Agreement
import ru.synetix.mobile.rx.Ignore
import ru.synetix.mobile.util.mainThread
import ru.synetix.mobile.view.BasePresenter

class AgreementPresenter : BasePresenter<IAgreementView>() {

    @Inject lateinit var interactor: ICurrentUserInteractor

    init {
        App.interactorComponent.inject(this)
    }

    override fun afterViewAttached(attachedView: IAgreementView) {
        interactor.observeUserChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .executeSafely {
                it.ifExists { user ->
                    val agreements = mutableListOf<Agreement>()
                    // Only a value equal to false adds an entry. When both flags are false, the
                    // list is [USER_AGREEMENT, PERSONAL_DATA_PROCESSING], in that order.
                    if(user.userAgreement == false) agreements.add(Agreement.USER_AGREEMENT)
                    if(user.newUserAgreement == false) agreements.add(Agreement.PERSONAL_DATA_PROCESSING)
                    // When nothing is unaccepted, the view is not called at all.
                    if(agreements.isNotEmpty()) {
                        view?.showAgreement(agreements)
                    }
                }
            }
    }

    fun accept(agreements: List<Agreement>) {
        // The outcome is passed to Ignore, so nothing on this screen reacts to it directly.
        interactor.acceptAgreements(agreements)
            .execute(Ignore)
    }

    fun decline() {
        interactor.logout()
            .observeOn(mainThread())
            .execute(
                {
                    // The view relaunches only after logout completes. On a logout error the
                    // screen stays as it is.
                    view?.relaunch()
                },
                {
                    // ошибка выхода игнорируется
                }
            )
    }

}
