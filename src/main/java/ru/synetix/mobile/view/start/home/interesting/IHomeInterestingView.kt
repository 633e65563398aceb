/*
 * Defines the interesting-streams section of the home screen: it shows items from a start index,
 * exposes the focused index, and forwards item clicks to a listener.
 */
package ru.synetix.mobile.view.start.home.interesting

import android.view.View
import ru.synetix.mobile.domain.model.stream.LiveStatus
import ru.synetix.mobile.view.IView
import ru.synetix.mobile.view.start.home.UiMediaContainer

interface IHomeInterestingView : IView {
    val focusContainerPosition: Int

    fun showInterestingMediaContainers(
        mediaContainers: List<UiMediaContainer>,
        selectedItemPos: Int = 0,
    )

    fun setOnMediaContainerClickListener(listener: ((LiveStatus, Long, Long, View) -> Unit))
}
