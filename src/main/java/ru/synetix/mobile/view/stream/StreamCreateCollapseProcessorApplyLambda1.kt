/*
 * Reacts to each collapse state change of the stream screen. It sets the fragment's background,
 * switches rotation and the collapseWhenPossible flag, and tells the presenter whether the stream
 * is collapsed. It then lets the processor apply the state to the fragment, and finally hides the
 * stream info controls outside EXPANDED.
 */
package ru.synetix.mobile.view.stream

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.getColorByRes

internal class StreamCreateCollapseProcessorApplyLambda1(private val processor: StreamCollapseProcessor,
                                                        private val fragment: StreamFragment)
    : Lambda<Unit>(1), Function1<StreamCollapseProcessor.CollapseState, Unit> {
    override fun invoke(p1: StreamCollapseProcessor.CollapseState) {
        val expanded = p1 is StreamCollapseProcessor.CollapseState.EXPANDED
        if (expanded)
            // Only EXPANDED gets the dark background, and every other state makes it transparent;
            // if the fragment has no view, nothing is painted.
            fragment.view?.setBackgroundColor(fragment.requireContext().getColorByRes(R.color.colorBackground_dark))
        else
            fragment.view?.setBackgroundColor(android.graphics.Color.TRANSPARENT)
        if (expanded) {
            fragment.orientationController.enableRotation(true)
            fragment.collapseWhenPossible = false
            fragment.presenter.mutation(StreamMutation.Collapsed(false))
        } else if (p1 is StreamCollapseProcessor.CollapseState.COLLAPSED) {
            fragment.orientationController.enableRotation(false)
            fragment.collapseWhenPossible = true
            fragment.presenter.mutation(StreamMutation.Collapsed(true))
        } else if (p1 is StreamCollapseProcessor.CollapseState.CLOSED)
            // CLOSED only closes overlays and leaves rotation, the flag and the presenter
            // unchanged.
            fragment.navigationManager.closeAllOverlay()
        with(processor) { fragment.processState(p1) }
        // This runs after processState, so for example COLLAPSED with stream info shown also sends
        // ControlsShown(false).
        if (p1 != StreamCollapseProcessor.CollapseState.EXPANDED && fragment.state.streamInfoShown)
            fragment.presenter.mutation(StreamMutation.ControlsShown(false))
    }
}
