/*
 * Receives the sign-in choice made on the other-services overlay.
 */
package ru.synetix.mobile.view.user.login

import ru.synetix.mobile.domain.usecase.SocialType

interface SocialProcessor {
    fun onClickEmail()
    fun onClickSocial(type: SocialType)
}
