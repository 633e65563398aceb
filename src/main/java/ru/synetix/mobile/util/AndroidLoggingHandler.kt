/*
 * Sends java.util.logging records to Android's Log. publish writes each loggable record's message,
 * and its stack trace if one is attached, under a tag cut from the logger name. The priority is
 * mapped from the record's level. reset clears the root logger's handlers and installs the given
 * one, so records that propagate to root go through it.
 */
package ru.synetix.mobile.util

import android.util.Log
import java.util.logging.Handler
import java.util.logging.Level
import java.util.logging.LogManager
import java.util.logging.LogRecord

class AndroidLoggingHandler : Handler() {

    override fun publish(record: LogRecord) {
        // The base check looks at the handler's level and filter.
        if (!super.isLoggable(record)) return

        // Keep only the last 30 characters of the logger name as the tag:
        var loggerName = record.loggerName ?: ""
        // For example, a 40-character name keeps only its final 30 characters.
        if (loggerName.length > 30) {
            loggerName = loggerName.substring(loggerName.length - 30)
        }

        try {
            val level = getAndroidLevel(record.level)
            Log.println(level, loggerName, record.message)
            if (record.thrown != null) {
                Log.println(level, loggerName, Log.getStackTraceString(record.thrown))
            }
        } catch (e: RuntimeException) {
            Log.e("AndroidLoggingHandler", "LengthError logging payload.", e)
        }
    }

    override fun close() {}

    override fun flush() {}

    companion object {

        fun reset(rootHandler: Handler) {
            val rootLogger = LogManager.getLogManager().getLogger("")
            val handlers = rootLogger.handlers
            for (handler in handlers) {
                rootLogger.removeHandler(handler)
            }
            LogManager.getLogManager().getLogger("").addHandler(rootHandler)
        }

        internal fun getAndroidLevel(level: Level): Int {
            val value = level.intValue()
            return when {
                // The standard levels map as SEVERE 1000 to ERROR, WARNING 900 to WARN and INFO
                // 800 to INFO, while CONFIG, FINE and lower become DEBUG.
                value >= 1000 -> Log.ERROR
                value >= 900 -> Log.WARN
                value >= 800 -> Log.INFO
                else -> Log.DEBUG
            }
        }
    }

}
