/*
 * Keeps the difference between the device clock and a server date header. The difference is
 * computed on a single background thread and read by realNow and realNowCalendar.
 */
package ru.synetix.mobile.util

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import ru.synetix.mobile.util.extension.getCalendar
import ru.synetix.mobile.util.extension.DateFormat

object TimeUtil {

    /**
     * Volatile so that readers on other threads see the value written on the executor thread.
     */
    @Volatile
    var userManualOffset: Long = 0

    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val inaccuracy = TimeUnit.SECONDS.toMillis(2)

    fun updateUserManualOffset(serverDateString: String) {
        executor.submit(Runnable {
            try {
                val serverDate = serverDateString.getCalendar(DateFormat.SERVER_HEADER)
                val offset = now() - serverDate.timeInMillis
                // Differences within 2 seconds count as zero. For example, a 1,500 ms lead gives 0
                // and a 3,000 ms lead gives 3,000. A parse failure leaves the previous offset in
                // place.
                userManualOffset = if (inaccuracy >= abs(offset)) 0 else offset
            } catch (_: Throwable) {
                // Any error should be skipped here
            }
        })
    }
}
