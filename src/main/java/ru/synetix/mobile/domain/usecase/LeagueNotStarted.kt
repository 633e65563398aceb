/*
 * Single shared Throwable that getUserLeague throws for a league that exists but has not started.
 */
package ru.synetix.mobile.domain.usecase

object LeagueNotStarted : Throwable()
