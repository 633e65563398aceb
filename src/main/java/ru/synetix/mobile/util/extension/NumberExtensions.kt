/*
 * Turns numbers into display text and offers small numeric helpers for views. Counts become
 * abbreviated or space-grouped strings, and TimeUnit durations become clock or time-left text,
 * with plural and format strings read from the passed Resources. The other helpers cover floor
 * division and modulo with a path for versions before API 24, clamping, measure-spec limits,
 * rounding and interpolation.
 */
package ru.synetix.mobile.util.extension

import android.content.res.Resources
import android.os.Build
import android.view.View
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt
import ru.synetix.mobile.R

const val MINUTES_IN_HOUR = 60
const val SEC_IN_MIN = 60
const val MS_IN_SEC = 1000
const val MS_IN_HOUR = MINUTES_IN_HOUR * SEC_IN_MIN * MS_IN_SEC

/**
 * Below 1,000,000 the value is shown in thousands with at most one decimal, so 1500 gives 1.5
 * inside the thousand string; larger values use millions.
 */
fun Int.toShortCountString(res: Resources): String {
    return when {
        this < 1000 -> toString()
        this < 10 * 100000 -> res.getString(R.string.short_count_thousand, oneDigitAfterDot.format(this / 1000f))
        else -> res.getString(R.string.short_count_million, oneDigitAfterDot.format(this / 1000000f))
    }
}

fun Int.toSeparatedCountString(): String {
    var num = abs(this)
    var group: String
    var strRes = ""
    // Takes three digits at a time from the right and zero-pads every group except the leftmost,
    // then drops the leading space: 1005 gives "1 005", and zero yields "0".
    while (num > 0) {
        group = (num % 1000).toString()
        num /= 1000
        if (num > 0 && group.length < 3) {
            group = (if (group.length < 2) "00" else "0") + group
        }
        strRes = " $group$strRes"
    }
    strRes = if (strRes.isNotEmpty())
        (if (this < 0) "-" + strRes.takeLast(strRes.length - 1) else strRes.takeLast(strRes.length - 1))
    else "0"
    return strRes
}

fun Double.toSeparatedCountString(maxDecimalPlaces: Int): String {
    val (i, d) = getIntegerAndDecimal(maxDecimalPlaces)
    // d has lost its leading zeros, so the digits are recomputed, padded to maxDecimalPlaces and
    // stripped of trailing zeros; 1234.5 with 2 places gives "1 234,5".
    val raw = ((this - i) * 10.0.pow(maxDecimalPlaces)).toInt()
    return i.toSeparatedCountString() +
        if (d > 0) "," + raw.toString().padStart(maxDecimalPlaces, '0').trimEnd('0') else ""
}

fun Double.getIntegerAndDecimal(maxDecimalPlaces: Int): Pair<Int, Int> {
    val pow = 10.0.pow(maxDecimalPlaces)
    val i = toInt()
    // Both parts truncate toward zero: 3.5 with 2 places gives 50, which is trimmed to the pair
    // (3, 5).
    var d = ((this - i) * pow).toInt()
    // если последний символ в десятичной дроби - 0, то мы его не выведем
    while (d != 0 && d % 10 == 0) d /= 10
    return i to d
}

/**
 * The plural form uses the count capped at 1000, while the text shows the abbreviated count.
 */
fun Int.getLiveSeenCountString(res: Resources) =
    res.getQuantityString(R.plurals.live_viewers_count, min(this, 1000), toShortCountString(res))

fun Int.getArchiveSeenCountString(res: Resources, days: Int? = null): String {
    var str = res.getQuantityString(R.plurals.archived_stream_seen_count, min(this, 1000), toShortCountString(res))
    if (days != null) {
        str = res.getString(
            R.string.fragment_home_start_archive_seen,
            str,
            res.getQuantityString(R.plurals.common_days, days, days)
        ) ?: str
    }
    return str
}

fun Int.getFollowersCountString(res: Resources): String =
    res.getQuantityString(R.plurals.followers_count, min(this, 1000), toShortCountString(res))

private val oneDigitAfterDot = DecimalFormat("#.#")

fun Long.getTimeClockFormatString(unit: TimeUnit): String {
    val hours = unit.toHours(this)
    // Minutes are the remainder after whole hours and are zero-padded, so 125 minutes gives
    // "2:05".
    val minutes = unit.toMinutes(this) - hours * MINUTES_IN_HOUR
    val sb = StringBuilder()
    sb.append(hours.toString())
    sb.append(":")
    if (minutes < 10) {
        sb.append("0")
        sb.append(minutes)
    } else {
        sb.append(minutes.toString())
    }
    return sb.toString()
}

fun Long.getLongTimeLeftString(unit: TimeUnit, res: Resources): String =
    when (val h = unit.toHours(this).toInt()) {
        in 1..Int.MAX_VALUE -> res.getQuantityString(R.plurals.hours_left, h, h)
        else -> {
            val m = unit.toMinutes(this).toInt()
            res.getQuantityString(R.plurals.minutes_left, m, m)
        }
    }

// 48 sec / 15 min / 2 h
fun Long.getShortTimeLeftString(unit: TimeUnit, res: Resources): String {
    val h = unit.toHours(this)
    val m = unit.toMinutes(this) % MINUTES_IN_HOUR
    return when {
        // Seconds appear only for values under a minute; otherwise they are dropped, and 3720
        // seconds gives the hours string, a space and the minutes string.
        h == 0L && m == 0L -> res.getString(R.string.short_seconds, unit.toSeconds(this))
        // 15 min
        else -> StringBuilder().apply {
            if (h > 0) {
                append(res.getString(R.string.shortest_hours, h))
            }
            if (h > 0 && m > 0) {
                append(" ")
            }
            if (m > 0) {
                append(res.getString(R.string.shortest_minutes, m))
            }
        }.toString()
    }
}

fun Long.getDays(unit: TimeUnit): Long = unit.toDays(this)

fun Int.toStringFormatedSpace(): String = String.format("%,d", this)

fun Int.floorModOf(ofNum: Int): Int =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Math.floorMod(this, ofNum) else {
        this - (this.floorDivOf(ofNum) * ofNum)
    }

fun Int.floorDivOf(ofNum: Int): Int =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Math.floorDiv(this, ofNum) else {
        var floorDiv = this / ofNum
        // Truncating division rounds toward zero, so when the signs differ and there is a
        // remainder the quotient drops by one: -7 by 2 gives -3, then -4.
        if (toLong() xor ofNum.toLong() < 0 && floorDiv * ofNum != this) {
            floorDiv--
        }
        floorDiv
    }

fun <T : Comparable<T>> T.valueOrConstraint(min: T, max: T): T {
    if (min > max) safeThrow(IllegalArgumentException("min > max! min: $min max: $max"))

    return when {
        this < min -> min
        this > max -> max
        else -> this
    }
}

fun Int.getMaxSizeFromMeasureSpec(): Int =
    if (View.MeasureSpec.getMode(this) != View.MeasureSpec.UNSPECIFIED) {
        View.MeasureSpec.getSize(this)
    } else Int.MAX_VALUE

fun Float.round(maxDecimals: Int): Float {
    // A maxDecimals of zero or less gives a whole number; 1.25 with one decimal scales to 12.5,
    // rounds ties up to 13, and returns 1.3.
    if (maxDecimals < 1) return roundToInt().toFloat()
    val multiplier = 10f.pow(maxDecimals)
    return ((this * multiplier).roundToInt() / multiplier)
}

fun Double.round(maxDecimals: Int): Double {
    if (maxDecimals < 1) return Math.round(this).toDouble()
    val multiplier = 10.0.pow(maxDecimals)
    return Math.round(this * multiplier) / multiplier
}
fun Double.roundedString(maxDecimals: Int) =
    round(maxDecimals).let { if (it % 1 == 0.0) it.toInt().toString() else it.toString() }

fun Long.toMinutesOrSecondsString(unit: TimeUnit, resources: Resources) =
    unit.toMinutes(this).let { minutes ->
        if (minutes > 0) resources.getString(R.string.short_minutes2, minutes)
        else resources.getString(R.string.short_seconds, unit.toSeconds(this))
    }

/**
 * The result is not clamped: 10 to 20 at 0.25 gives 12.5, and progress outside 0..1 extrapolates.
 */
fun current(start: Float, end: Float, progress: Float): Float =
    start + (end - start) * progress
