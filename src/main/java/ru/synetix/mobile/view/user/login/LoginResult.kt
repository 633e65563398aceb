/*
 * Screen result for login; any instance closes the other-services overlay.
 */
package ru.synetix.mobile.view.user.login

import ru.synetix.mobile.view.navigation.screenresult.ScreenResult

class LoginResult(val isLogin: Boolean) : ScreenResult
