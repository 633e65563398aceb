/*
 * Builds a fixed four-row Epoxy list for the league guide: an about block, a padding_24 spacer, a
 * link row that opens the leagues_about_url string and carries the guide screen's analytics value,
 * and a second spacer. Nothing is passed in, so every build yields the same models.
 */
package ru.synetix.mobile.view.league.guide

import com.airbnb.epoxy.EpoxyController

import ru.synetix.analytics.Analytics
import ru.synetix.mobile.R
import ru.synetix.mobile.view.common.custom.PaddingViewModel_
import ru.synetix.mobile.view.start.league.view_models.LeaguePreregistrationAboutViewModel_
import ru.synetix.mobile.view.start.league.view_models.LinkViewModel_

class LeagueGuideController: EpoxyController() {

    init {
        // Models are requested once at construction; nothing in this class asks for another build.
        requestModelBuild()
    }

    @Suppress("LongMethod")
    override fun buildModels() {
        LeaguePreregistrationAboutViewModel_()
            .id("league_preregistration_about")
            .addTo(this)

        PaddingViewModel_()
            .id("guide_padding_1")
            .verticalPadding(R.dimen.padding_24)
            .addTo(this)

        LinkViewModel_()
            .id("league_link")
            .text(R.string.additional_link)
            .url(R.string.leagues_about_url)
            .fromScreen(Analytics.League.MoreScreen.GUIDE)
            .addTo(this)

        PaddingViewModel_()
            .id("guide_padding_2")
            .verticalPadding(R.dimen.padding_24)
            .addTo(this)
    }
}
