/*
 * Renders the latest ChatState as Epoxy models built off the main thread; setState saves the state
 * and requests a rebuild that reads it.
 */
package ru.synetix.mobile.view.chat

import com.airbnb.epoxy.AsyncEpoxyController
import ru.synetix.mobile.view.chat.list.RenderDependencies
import ru.synetix.mobile.view.chat.list.Rendered

class ChatEpoxyController(
    private val renderDependencies: RenderDependencies
) : AsyncEpoxyController(true) {
    private var state: ChatState? = null

    override fun buildModels() {
        // A null state, which holds until the first setState, and Placeholders both produce no
        // models.
        add(state.let {
            when (it) {
                is ChatState.Placeholders, null -> emptyList()
                is ChatState.Data -> it.Rendered(renderDependencies)
            }
        })
    }

    fun setState(state: ChatState) {
        this.state = state
        requestModelBuild()
    }
}
