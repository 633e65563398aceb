/*
 * Covers age-restricted content through the attached view until an age confirmation is stored in
 * preferences.
 */
package ru.synetix.mobile.view.common.component.agerestriction

import ru.synetix.mobile.storage.service.preference.Preferences
import ru.synetix.mobile.view.BasePresenter

class AgeRestrictionPresenter: BasePresenter<IAgeRestrictionView>() {

    fun checkIfRestrictionShown(isAgeRestricted: Boolean) {
        if (isAgeRestricted && !Preferences.ageConfirmed.get()) {
            // Skipped silently when no view is attached.
            view?.showRestrictionOverlay()
        }
    }

}
