/*
 * Contract for a view that shows current XP and reports taps on it.
 */
package ru.synetix.mobile.view.user.profile.component.xp.current

interface IProfileCurrentXpView {

    fun showCurrentXp(info: ProfileCurrentXpInfo, clickListener: () -> Unit)

}
