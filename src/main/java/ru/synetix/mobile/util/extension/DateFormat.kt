package ru.synetix.mobile.util.extension

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Date patterns of the app. SimpleDateFormat is not thread-safe, so every call makes its own.
 * Without a time zone a value is formatted in GMT+0, which makes durations (HMMSS, MMSS) come out
 * right.
 */
enum class DateFormat(private val pattern: String, private val locale: Locale? = null) {
    /** Dates in API bodies and queries. */
    SERVER("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US),
    /** The HTTP Date header. */
    SERVER_HEADER("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US),
    DDMMYYYY("dd.MM.yyyy"),
    DDMMMM("d MMMM"),
    HHMM("HH:mm"),
    HMMSS("H:mm:ss"),
    MMSS("mm:ss");

    private fun formatter(timeZone: TimeZone): SimpleDateFormat =
        SimpleDateFormat(pattern, locale ?: Locale.getDefault()).apply { this.timeZone = timeZone }

    fun format(millis: Long, timeZone: TimeZone = GMT_ZERO): String =
        formatter(timeZone).format(millis)

    fun format(calendar: Calendar, timeZone: TimeZone = GMT_ZERO): String =
        formatter(timeZone).format(calendar.time)

    /**
     * The string is read as a time in sourceTimeZone; the calendar is given calendarTimeZone.
     * Throws ParseException when the string does not match the pattern.
     */
    fun parse(value: String, sourceTimeZone: TimeZone, calendarTimeZone: TimeZone): Calendar {
        val date = formatter(sourceTimeZone).parse(value)
            ?: throw java.text.ParseException(value, 0)
        return Calendar.getInstance(calendarTimeZone).apply { time = date }
    }

    private companion object {
        val GMT_ZERO: TimeZone = TimeZone.getTimeZone("GMT+0")
    }
}
