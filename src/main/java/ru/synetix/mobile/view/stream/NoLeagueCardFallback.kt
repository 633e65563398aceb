/*
 * Error-return function that maps any throwable to an empty Option, so a failed league card lookup
 * yields none instead of an error.
 */
package ru.synetix.mobile.view.stream

import io.reactivex.rxjava3.functions.Function

import ru.synetix.mobile.domain.model.league.LeagueCardInfo
import ru.synetix.mobile.util.types.Option
import ru.synetix.mobile.util.types.none

private object NoLeagueCardFallback : Function<Throwable, Option<out LeagueCardInfo>> {
    override fun apply(t: Throwable): Option<out LeagueCardInfo> = none()
}
