/*
 * Extension that shows a SaloFactory in a FragmentActivity for the given seconds, delegating to
 * showSalo.
 */
package ru.synetix.mobile.view.common.salo.mounts

import androidx.fragment.app.FragmentActivity
import ru.synetix.mobile.view.common.salo.SaloFactory
import ru.synetix.mobile.view.common.salo.showSalo

fun SaloFactory.showIn(activity: FragmentActivity, durationSeconds: Float) {
    activity.showSalo(this, durationSeconds)
}
