/*
 * Contract for a view that displays a ProfileGeneralInfo bundle of username, avatar, background
 * and experience.
 */
package ru.synetix.mobile.view.user.profile.component.general

interface IProfileGeneralInfoView {

    fun showGeneralInfo(info: ProfileGeneralInfo)

}
