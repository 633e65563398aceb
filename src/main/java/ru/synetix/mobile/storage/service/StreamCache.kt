/*
 * Reports each stream watch milestone to analytics at most once per period for each mcId during
 * the process lifetime.
 */
package ru.synetix.mobile.storage.service

import ru.synetix.analytics.Analytics
import ru.synetix.mobile.domain.model.stream.AfStreamWatchPeriod

object StreamCache {
    /**
     * Кеш, который позволяет хранить в себе просмотренные периоды.
     */
    private val periodToMcId: Map<AfStreamWatchPeriod, MutableList<Long>> by lazy {
        // Every enum value gets its own list, so the lookup below always finds a list.
        AfStreamWatchPeriod.values()
            .associateWithTo(mutableMapOf()) { mutableListOf<Long>() }
    }

    /**
     * An mcId already in the period's list is ignored, which stops repeated reports.
     */
    fun sendAfWatchEventIfNeeded(period: AfStreamWatchPeriod, mcId: Long) {
        periodToMcId[period]?.let {
            if (!it.contains(mcId)) {
                when (period) {
                    AfStreamWatchPeriod.MIN_1 -> Analytics.Stream.reportAfStream1Min()
                    AfStreamWatchPeriod.MIN_15 -> Analytics.Stream.reportAfStream15Min()
                    else -> { /* skip */
                    }
                }
                // Periods without a report are still recorded, so they are also handled only once
                // per mcId.
                it.add(mcId)
            }
        }
    }
}
