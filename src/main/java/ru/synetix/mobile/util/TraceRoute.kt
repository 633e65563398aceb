package ru.synetix.mobile.util

import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Traces the route to a host with the system ping, raising the TTL one hop at a time, the way
 * traceroute does. Blocks the calling thread, so it is meant for a background scheduler.
 */
object TraceRoute {

    private const val MAX_HOPS = 30
    private const val HOP_TIMEOUT_SECONDS = 2L

    class Result(private val hops: List<String>) {
        /** One line per hop, in hop order. */
        fun content(): String = hops.joinToString("\n")
    }

    /**
     * Calls onSuccess with the collected hops, or onError when ping cannot run at all.
     */
    fun start(host: String, onError: (Throwable) -> Unit, onSuccess: (Result) -> Unit) {
        val hops = mutableListOf<String>()
        try {
            for (ttl in 1..MAX_HOPS) {
                val (line, reached) = ping(host, ttl)
                hops.add("$ttl $line")
                if (reached) break
            }
        } catch (e: IOException) {
            onError(e)
            return
        } catch (e: InterruptedException) {
            onError(e)
            return
        }
        onSuccess(Result(hops))
    }

    /**
     * One ping with the given TTL. Gives the answering address ("*" when none answered) and
     * whether that answer came from the host itself.
     */
    private fun ping(host: String, ttl: Int): Pair<String, Boolean> {
        val process = ProcessBuilder("ping", "-c", "1", "-w", HOP_TIMEOUT_SECONDS.toString(), "-t", ttl.toString(), host)
            .redirectErrorStream(true)
            .start()
        val output = process.inputStream.bufferedReader().use { it.readText() }
        if (!process.waitFor(HOP_TIMEOUT_SECONDS, TimeUnit.SECONDS)) process.destroy()
        val fromLine = output.lineSequence().firstOrNull { it.startsWith("From ", true) || it.contains(" bytes from ") }
            ?: return "*" to false
        val address = Regex("""[Ff]rom ([^\s:]+)""").find(fromLine)?.groupValues?.get(1) ?: "*"
        return address to fromLine.contains(" bytes from ")
    }
}
