/*
 * Profile view contract that adds the id of the profile being shown.
 */
package ru.synetix.mobile.view.user.profile

import ru.synetix.mobile.view.user.profile.base.IBaseProfileView

interface IProfileView : IBaseProfileView {

    val profileId: Long

}
