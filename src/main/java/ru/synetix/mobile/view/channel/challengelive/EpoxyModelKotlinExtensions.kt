/*
 * Kotlin builder helpers that let an Epoxy model collector add a site-link or challenge-card model
 * configured in a lambda.
 */
package ru.synetix.mobile.view.channel.challengelive

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.goToClSiteView(modelInitializer: GoToClSiteViewModelBuilder.() -> Unit) = add(
  GoToClSiteViewModel_().apply { modelInitializer(this) }
)

inline fun ModelCollector.challengeCardView(modelInitializer: ChallengeCardViewModelBuilder.() -> Unit) = add(
  ChallengeCardViewModel_().apply { modelInitializer(this) }
)
