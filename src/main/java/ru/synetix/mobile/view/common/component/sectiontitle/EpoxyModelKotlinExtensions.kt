/*
 * Extensions that let an Epoxy model-building block add section header and placeholder rows
 * inline.
 */
package ru.synetix.mobile.view.common.component.sectiontitle

import com.airbnb.epoxy.ModelCollector

// region: SectionHeaderView
fun ModelCollector.sectionHeaderView(modelInitializer: SectionHeaderViewModelBuilder.() -> Unit) {
    // Applies the caller's block to a fresh model before adding it, so each call adds exactly one
    // model.
    add(SectionHeaderViewModel_().apply(modelInitializer))
}
// endregion: SectionHeaderView

// region: SectionHeaderPlaceholderView
fun ModelCollector.sectionHeaderPlaceholderView(modelInitializer: SectionHeaderPlaceholderViewModelBuilder.() -> Unit) {
    add(SectionHeaderPlaceholderViewModel_().apply(modelInitializer))
}
// endregion: SectionHeaderPlaceholderView
