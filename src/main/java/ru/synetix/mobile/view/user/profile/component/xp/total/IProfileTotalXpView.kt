/*
 * Contract for a view that renders level and total XP data.
 */
package ru.synetix.mobile.view.user.profile.component.xp.total

interface IProfileTotalXpView {
    fun showTotalXpInfo(info: ProfileTotalXpInfo)
}
