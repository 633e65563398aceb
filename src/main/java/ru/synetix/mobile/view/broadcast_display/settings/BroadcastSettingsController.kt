/*
 * Turns a BroadcastSettingsState into an Epoxy list of settings rows: a microphone switch, a
 * padding strip, a video preset picker, and two expandable lists for quality and bitrate. Rows
 * never change state themselves. Each listener pushes a BroadcastSettingsMutation into the subject
 * shared with the presenter, and the resulting state comes back through setData, which makes Epoxy
 * call buildModels again. Expansion flags live in the state, so opening or closing a list is also
 * a mutation followed by a rebuild.
 */
package ru.synetix.mobile.view.broadcast_display.settings

import androidx.annotation.StringRes

import com.airbnb.epoxy.TypedEpoxyController

import io.reactivex.rxjava3.subjects.PublishSubject

import ru.synetix.mobile.R
import ru.synetix.mobile.view.broadcast_display.settings.views.MicroSettingsViewModel_
import ru.synetix.mobile.view.broadcast_display.settings.views.VideoSettingsViewModel_
import ru.synetix.mobile.view.broadcast_display.settings.views.expandable_view.ExpandableHeaderViewModel_
import ru.synetix.mobile.view.broadcast_display.settings.views.expandable_view.ExpandableItemViewModel_
import ru.synetix.mobile.view.common.custom.PaddingViewModel_

class BroadcastSettingsController (val mutationSubject: PublishSubject<BroadcastSettingsMutation>): TypedEpoxyController<BroadcastSettingsState>(){

    override fun buildModels(state: BroadcastSettingsState) {
        // Only Data produces rows; any other state builds an empty list.
        when(state) {
            is BroadcastSettingsState.Data -> {
                add(MicroSettingsViewModel_().apply {
                    id("microSettingsView")
                    checked(state.settings.audioSettings.enabled)
                    microEnabledListener { enabled ->
                        mutationSubject.onNext(
                            BroadcastSettingsMutation.MicroSwitchClicked(enabled)
                        )
                    }
                })

                add(PaddingViewModel_().apply {
                    id("padding_1")
                    verticalPadding(R.dimen.padding_16)
                    color(R.color.black_light)
                })

                add(VideoSettingsViewModel_().apply {
                    id("videoSettingsView")
                    data(settingsPreset)
                    selectedPreset(state.settings.videoSettings.presetType)
                    listener( { settings ->
                        mutationSubject.onNext(
                            BroadcastSettingsMutation.PresetSelected(settings)
                        )
                    })
                })

                // The labels below are mapped from this list in order, so the index passed to
                // itemListener points back at the same quality.
                val qualities = listOf(
                    settingsPreset.low.qulity,
                    settingsPreset.medium.qulity,
                    settingsPreset.high.qulity
                )
                addExpendedView(
                    headerRes = R.string.broadacast_settings_quality,
                    headerSubText = "${state.settings.videoSettings.qulity.height}p",
                    isExpanded = state.qualitiesExpended,
                    itemsName = qualities.map{ "${it.height}p" },
                    headerListener = {
                        mutationSubject.onNext(BroadcastSettingsMutation.QualitiesHeaderClick)
                    },
                    itemListener = { index ->
                        mutationSubject.onNext(BroadcastSettingsMutation.QualitySelected(qualities[index]))
                    }
                )

                // Bitrate choices come from the currently selected quality, so picking another
                // quality replaces this list on the next rebuild.
                val bitrates = state.settings.videoSettings.qulity.bitrates
                addExpendedView(
                    headerRes = R.string.broadacast_settings_bitrate,
                    headerSubText = "${state.settings.videoSettings.bitrate / 1000}k" ,
                    isExpanded = state.bitrateExpended,
                    itemsName = bitrates.map{ "${it / 1000}k" },
                    headerListener = {
                        mutationSubject.onNext(BroadcastSettingsMutation.BitrateHeaderClick)
                    },
                    itemListener = { index ->
                        mutationSubject.onNext(BroadcastSettingsMutation.BitrateSelected(bitrates[index]))
                    }
                )
            }
            else -> Unit
        }
    }

    /**
     * Adds a header row and, only while expanded, one row per label. An item is marked selected
     * when its label equals headerSubText, so header and item labels must be formatted the same
     * way. For example, a quality of height 720 gives the header 720p, and the item labeled 720p
     * is highlighted.
     */
    private fun addExpendedView(
        @StringRes headerRes: Int,
        headerSubText: String,
        isExpanded: Boolean,
        itemsName: List<String>,
        headerListener: () -> Unit,
        itemListener: (Int) -> Unit
    ){
        add(ExpandableHeaderViewModel_().apply {
            // headerRes is part of the id so the quality and bitrate headers get distinct ids.
            id("qalities_expandable_header${headerRes}")
            headerText(headerRes)
            text(headerSubText)
            expended(isExpanded)
            listener(headerListener)
        })
        if(isExpanded){
            itemsName.forEachIndexed{ i, name ->
                add(ExpandableItemViewModel_().apply {
                    // The label forms the id, so labels must be unique across all expanded lists
                    // for Epoxy to tell rows apart.
                    id("expandable_item$name")
                    text(name)
                    selected(name == headerSubText)
                    listener { itemListener(i) }
                })
            }
        }
    }



}
