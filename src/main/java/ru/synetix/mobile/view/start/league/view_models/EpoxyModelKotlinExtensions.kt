/*
 * Each function here is a builder-style extension on Epoxy's ModelCollector for one league screen
 * model. It creates a new generated model, lets the caller configure it inside the lambda through
 * that model's builder interface, and adds the result to the collector. The calls share no state,
 * so within a build block the collector gets models in the order the calls are made.
 */
package ru.synetix.mobile.view.start.league.view_models

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.leagueTableFieldsNameView(
    modelInitializer: LeagueTableFieldsNameViewModelBuilder.() -> Unit
) {
    // apply runs the initializer with the new model as receiver and then returns that same model,
    // so add receives the configured instance. A lambda that sets nothing still adds a model, left
    // as the generated class constructs it.
    add(LeagueTableFieldsNameViewModel_().apply(modelInitializer))
}

fun ModelCollector.leaguePreregistrationAboutView(
    modelInitializer: LeaguePreregistrationAboutViewModelBuilder.() -> Unit
) {
    add(LeaguePreregistrationAboutViewModel_().apply(modelInitializer))
}

fun ModelCollector.leagueTableBtnsView(
    modelInitializer: LeagueTableBtnsViewModelBuilder.() -> Unit
) {
    add(LeagueTableBtnsViewModel_().apply(modelInitializer))
}

fun ModelCollector.leagueButton(
    modelInitializer: LeagueButtonModelBuilder.() -> Unit
) {
    // Same pattern as above: one fresh model per call, so calling it twice adds two separate
    // models.
    add(LeagueButtonModel_().apply(modelInitializer))
}

fun ModelCollector.leagueTableNoDataView(
    modelInitializer: LeagueTableNoDataViewModelBuilder.() -> Unit
) {
    add(LeagueTableNoDataViewModel_().apply(modelInitializer))
}

fun ModelCollector.leagueTableItemView(
    modelInitializer: LeagueTableItemViewModelBuilder.() -> Unit
) {
    add(LeagueTableItemViewModel_().apply(modelInitializer))
}

fun ModelCollector.othersLeagueCardView(
    modelInitializer: OthersLeagueCardViewModelBuilder.() -> Unit
) {
    add(OthersLeagueCardViewModel_().apply(modelInitializer))
}

fun ModelCollector.myLeagueCardView(
    modelInitializer: MyLeagueCardViewModelBuilder.() -> Unit
) {
    add(MyLeagueCardViewModel_().apply(modelInitializer))
}

fun ModelCollector.leagueSwitchBtnsView(
    modelInitializer: LeagueSwitchBtnsViewModelBuilder.() -> Unit
) {
    add(LeagueSwitchBtnsViewModel_().apply(modelInitializer))
}

fun ModelCollector.linkView(
    modelInitializer: LinkViewModelBuilder.() -> Unit
) {
    add(LinkViewModel_().apply(modelInitializer))
}

fun ModelCollector.leagueTableHeaderView(
    modelInitializer: LeagueTableHeaderViewModelBuilder.() -> Unit
) {
    add(LeagueTableHeaderViewModel_().apply(modelInitializer))
}

fun ModelCollector.leagueHeaderView(
    modelInitializer: LeagueHeaderViewModelBuilder.() -> Unit
) {
    add(LeagueHeaderViewModel_().apply(modelInitializer))
}

fun ModelCollector.leagueJoinBtn(
    modelInitializer: LeagueJoinBtnModelBuilder.() -> Unit
) {
    // Like the other functions, this one adds nothing to the collector unless it is called inside
    // a collector's build block.
    add(LeagueJoinBtnModel_().apply(modelInitializer))
}
