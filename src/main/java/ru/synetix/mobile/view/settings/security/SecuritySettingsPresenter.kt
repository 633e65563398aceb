/*
 * Drives the security settings view. On the first attach it sets the age switch from the stored
 * preference and loads the user from the network to show their email. Switch changes are written
 * back to that same preference.
 */
package ru.synetix.mobile.view.settings.security

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import ru.synetix.mobile.App
import ru.synetix.mobile.domain.interactor.ICurrentUserInteractor
import ru.synetix.mobile.storage.StorageType
import ru.synetix.mobile.storage.service.preference.Preferences
import ru.synetix.mobile.util.extension.maybe
import ru.synetix.mobile.view.BasePresenter

class SecuritySettingsPresenter : BasePresenter<ISecuritySettingsView>() {
    @Inject
    lateinit var interactor: ICurrentUserInteractor

    init {
        App.interactorComponent.inject(this)
    }

    override fun afterFirstAttach(attachedView: ISecuritySettingsView) {
        attachedView.setAgeChecked(Preferences.get(Preferences.ageConfirmed))
        val single = interactor.getUser(StorageType.NETWORK)
                .flatMapMaybe { it.email.maybe() }
                .observeOn(AndroidSchedulers.mainThread())
        single.execute({
            view?.showEmail(it)
        }, {})
    }

    fun switchAgeRestriction(checked: Boolean) {
        Preferences.set(Preferences.ageConfirmed, checked)
    }
}
