package ru.synetix.mobile.view.user.registration.success

import ru.synetix.mobile.view.IView

/**
 * На данном экране пользователь ожидает авторизации
 */
interface IRegistrationSuccessView: IView {
    /**
     * Called by the presenter when the mail button is pressed.
     */
    fun openMailClient()
}
