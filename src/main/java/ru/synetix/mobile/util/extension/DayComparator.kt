/*
 * Orders calendars by day, ignoring the time of day.
 */
package ru.synetix.mobile.util.extension

import java.util.Calendar
import java.util.Calendar.DAY_OF_YEAR
import java.util.Calendar.YEAR
import java.util.Comparator

/**
 * Year decides first, so day 365 of one year sorts before day 1 of the next.
 */
object DayComparator : Comparator<Calendar> {
    // Compare Year and Day.
    override fun compare(o1: Calendar, o2: Calendar) =
        (o1.get(YEAR).compareTo(o2.get(YEAR))
            .takeIf { it != 0 } ?: o1.get(DAY_OF_YEAR).compareTo(o2.get(DAY_OF_YEAR)))
}
