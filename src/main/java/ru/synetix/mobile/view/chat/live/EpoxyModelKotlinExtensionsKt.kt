/*
 * Adds a mention item to an Epoxy model list by configuring a new generated model and adding it.
 */
package ru.synetix.mobile.view.chat.live

import com.airbnb.epoxy.ModelCollector

public fun ModelCollector.mentionView(modelInitializer: MentionViewModelBuilder.() -> Unit): Unit {

    val model = MentionViewModel_()
        .apply(modelInitializer)

    add(model)
}
