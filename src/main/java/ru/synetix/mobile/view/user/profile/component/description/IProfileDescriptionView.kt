/*
 * Contract for a view that receives a ProfileDescriptionInfo and displays its description text.
 */
package ru.synetix.mobile.view.user.profile.component.description

interface IProfileDescriptionView {

    fun showDescriptionInfo(info: ProfileDescriptionInfo)

}
