/*
 * Derives a subscription status from server role strings, with the highest priority winning.
 */
package ru.synetix.mobile.domain.model.user

enum class UserSubStatus(val priority: Int, val serverName: String? = null) {
    INTACT(0),
    FOLLOWER(1, "CHANNEL_FOLLOWER"),
    SUBSCRIBER(2, "CHANNEL_SUBSCRIBER");

    companion object {
        /**
         * For example, follower plus subscriber roles give SUBSCRIBER, while a null or empty list
         * gives INTACT.
         */
        fun getStatus(roles: List<String>?): UserSubStatus =
            roles?.map { getStatus(it) }?.maxByOrNull { it.priority } ?: INTACT

        /**
         * A null string matches INTACT's null serverName, and unknown strings also give INTACT.
         */
        fun getStatus(roleString: String?): UserSubStatus =
            values().firstOrNull { it.serverName == roleString } ?: INTACT
    }
}
