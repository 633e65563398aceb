/*
 * Serializable, so it can be stored in a Bundle or Intent; only mail may be null.
 */
package ru.synetix.mobile.view.user.login_email.oauth

import java.io.Serializable
import ru.synetix.mobile.domain.usecase.SocialType

data class OauthData(var mail: String?, var state: String, var socialType: SocialType) : Serializable
