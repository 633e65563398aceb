/*
 * Converts between Calendar and text through the package's DateFormat, measures time gaps in
 * millis, and labels a day as today, yesterday or a formatted date. Text is read and written in
 * GMT+0 unless another zone is passed.
 */
package ru.synetix.mobile.util.extension

import android.content.res.Resources

import java.util.Calendar
import java.util.Calendar.DAY_OF_YEAR
import java.util.Date
import java.util.TimeZone

import kotlin.math.abs

import ru.synetix.mobile.R
import ru.synetix.mobile.util.realNow

/**
 * Seven days of 86,400,000 ms each.
 */
const val WEEK_PERIOD_IN_MILLIS = 604800000

fun Calendar.getString(dateFormat: DateFormat, timeZone: TimeZone = ZERO_TIMEZONE): String {
    return dateFormat.format(this, timeZone)
}

fun String.getCalendar(
    dateFormat: DateFormat,
    sourceTimeZone: TimeZone = ZERO_TIMEZONE,
    calendarTimeZone: TimeZone = TimeZone.getDefault()
): Calendar {
    return dateFormat.parse(this, sourceTimeZone, calendarTimeZone)
}

/**
 * Positive when the calendar lies in the future.
 */
fun Calendar.getDiffWithNow() = timeInMillis - System.currentTimeMillis()

fun Calendar.getDiffWithRealNow() = timeInMillis - realNow()

fun Date.timeToSec(): Long = time / 1000L

private val ZERO_TIMEZONE = TimeZone.getTimeZone("GMT+0")

/**
 * Absolute difference, so a - b equals b - a.
 */
operator fun Calendar.minus(other: Calendar): Long {
    return abs(this.timeInMillis - other.timeInMillis)
}

fun Calendar.toDateString(
    resources: Resources,
    startWithUpperCase: Boolean = true
): String {
    val today = Calendar.getInstance()
    val yesterday = Calendar.getInstance()
    yesterday.add(DAY_OF_YEAR, -1)
    // Day matching goes through DayComparator, which looks only at year and day-of-year in each
    // calendar's own zone, so the time of day is ignored.
    return when {
        DayComparator.compare(this, today) == 0 -> {
            val todayString = resources.getString(R.string.common_today)
            if (startWithUpperCase) todayString.capitalize() else todayString
        }
        DayComparator.compare(this, yesterday) == 0 -> {
            val yesterdayString = resources.getString(R.string.common_yesterday)
            if (startWithUpperCase) yesterdayString.capitalize() else yesterdayString
        }
        else -> getString(DateFormat.DDMMMM)
    }
}
