package ru.synetix.mobile.storage.repository

import io.reactivex.rxjava3.core.Single
import ru.synetix.mobile.storage.service.network.dto.response.Response
import ru.synetix.mobile.storage.service.network.dto.response.TokensResponse
import ru.synetix.mobile.storage.service.preference.Preferences

/**
 * Each successful response sets the login flag and stores both tokens; errors leave preferences
 * unchanged.
 */
fun Single<Response<TokensResponse>>.successRefreshableLogin(): Single<Response<TokensResponse>> =
	doOnSuccess {
		Preferences.isLogin.set(true)
		Preferences.accessToken.set(it.result.accessToken)
		Preferences.refreshToken.set(it.result.refreshToken)
	}
