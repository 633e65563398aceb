/*
 * View contract for showing a list of agreements and relaunching.
 */
package ru.synetix.mobile.view.start

import ru.synetix.mobile.domain.model.user.Agreement

interface IAgreementView {
    fun showAgreement(agreements: List<Agreement>)
    fun relaunch()
}
