/*
 * Wraps the product's modifier type code, which may be null.
 */
package ru.synetix.mobile.domain.model.league

data class LeagueProduct(
  val code: ModifierType?,
)
