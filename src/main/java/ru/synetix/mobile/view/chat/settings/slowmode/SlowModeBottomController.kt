/*
 * Epoxy controller that renders a single delay picker row and passes the value the user accepts
 * straight to delayAcceptListener.
 */
package ru.synetix.mobile.view.chat.settings.slowmode

import com.airbnb.epoxy.EpoxyController
import kotlin.properties.Delegates
import ru.synetix.mobile.view.chat.settings.views.ChatSettingsDelayStateViewModel_

class SlowModeBottomController(val delayAcceptListener: (Int) -> Unit) : EpoxyController() {

    /**
     * Reading this before changeState has run throws, so no model build may happen before the
     * first changeState call.
     */
    private var delay: Int by Delegates.notNull()

    override fun buildModels() {
        ChatSettingsDelayStateViewModel_()
            .id("slow_mode_delay_view")
            .listener(delayAcceptListener)
            .delayValue(delay)
            .addTo(this)
    }

    fun changeState(delay: Int) {
        this.delay = delay
        requestModelBuild()
    }
}
