/*
 * Pairs a value with its TimeUnit and formats it as a clock-style duration. It also gives
 * current-time helpers that subtract the device-to-server offset kept by TimeUtil.
 */
package ru.synetix.mobile.util

import java.io.Serializable
import java.util.Calendar
import java.util.concurrent.TimeUnit
import ru.synetix.mobile.util.extension.DateFormat

data class Time(val value: Long, val unit: TimeUnit) : Serializable {

    val duration: String
        get() {
            // The hours field is used only from one whole hour upward. For example, 3,600,000 ms
            // uses HMMSS, while 3,599,999 ms uses MMSS.
            return if (unit.toHours(value) > 0) DateFormat.HMMSS.format(toMillis())
            else DateFormat.MMSS.format(toMillis())
        }

    fun toMillis() = unit.toMillis(value)
    fun toSeconds() = unit.toSeconds(value)
}

val Long.duration
    get() = Time(this, TimeUnit.MILLISECONDS).duration

fun now(): Long {
    return System.currentTimeMillis()
}

/**
 * Subtracting the offset moves device time toward the server clock. With an offset of 0 this
 * equals now().
 */
fun realNow(): Long {
    return now() - TimeUtil.userManualOffset
}

fun realNowCalendar(): Calendar {
    return Calendar.getInstance().apply {
        timeInMillis = now() - TimeUtil.userManualOffset
    }
}
