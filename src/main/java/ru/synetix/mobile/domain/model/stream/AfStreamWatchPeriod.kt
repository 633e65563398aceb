/*
 * Watch-period lengths in milliseconds: MIN_1 is 60000 and MIN_15 is 900000.
 */
package ru.synetix.mobile.domain.model.stream

import java.util.concurrent.TimeUnit

enum class AfStreamWatchPeriod(val ms: Long) {
    MIN_1(TimeUnit.MINUTES.toMillis(1)),
    MIN_15(TimeUnit.MINUTES.toMillis(15))
}
