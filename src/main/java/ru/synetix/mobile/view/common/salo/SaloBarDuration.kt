package ru.synetix.mobile.view.common.salo

/**
 * Salo durations holder.
 *
 * Define some useful constants and simplifies the occurred
 * interoperability problem with Snackbar's LENGTH_SHORT & LENGTH_LONG.
 *
 */
object SaloBarDuration {
    /** Visible amount of time in seconds. **/
    const val Short = 1.0f

    /** Visible amount of time in seconds. **/
    const val Longer = 3.0f

    /** Visible amount of time in seconds. **/
    val Indefinite = Float.POSITIVE_INFINITY

    /**
     * For example, 1500 ms gives 1.5f seconds.
     */
    fun FromMillis(millis: Int): Float = millis.toFloat() / 1000

    fun FromMillis(millis: Long): Float = millis.toFloat() / 1000

    /**
     * true gives Indefinite, false gives Longer.
     */
    infix fun IsIndefinite(indefinite: Boolean): Float =
        if (indefinite) Indefinite else Longer

    /**
     * Only -1 and 0 are accepted; any other length throws.
     */
    fun fromSnackValue(length: Int) =
        when (length) {
            -1 -> Short // Snackbar.LENGTH_SHORT
            0 -> Longer // Snackbar.LENGTH_LONG
            else -> throw IllegalArgumentException("length parameter must be of [Snackbar.LENGTH_LONG] or [Snackbar.LENGTH_SHORT]")
        }
}
