/*
 * Turns server status strings into live or archived stream states.
 */
package ru.synetix.mobile.domain.model.stream

enum class LiveStatus(val serializedName: String) {
    LIVE("RUNNING"),
    ARCHIVE("STOPPED");

    companion object {
        fun getStatus(serverName: String?): LiveStatus {
            // A null or unmatched server name falls back to ARCHIVE.
            return values().firstOrNull { it.serializedName == serverName } ?: ARCHIVE
        }
    }
}
