/*
 * Prize place counts for the streamers and viewers leagues, as compile-time constants.
 */
@file:JvmName("LeagueInteractorKt")

package ru.synetix.mobile.domain.interactor

const val LS_S7_STREAMERS_PRIZE_PLACES = 100

const val LS_S7_VIEWERS_PRIZE_PLACES = 10
