/*
 * StartData case carrying a string resource id; equal ids make equal values.
 */
package ru.synetix.mobile.view.deeplinkage

import androidx.annotation.StringRes

data class StartActivatedAccount(
    @StringRes val resId: Int
) : StartData()
