/*
 * Adds a delimiter item to an Epoxy model list by configuring a new generated model and adding it.
 */
package ru.synetix.mobile.view.chat.management

import com.airbnb.epoxy.ModelCollector

public fun ModelCollector.delimiterView(modelInitializer: DelimiterViewModelBuilder.() -> Unit): Unit {

    val model = DelimiterViewModel_()
        .apply(modelInitializer)

    add(model)
}
