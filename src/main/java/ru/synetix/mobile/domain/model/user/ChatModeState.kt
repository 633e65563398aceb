/*
 * Chat modes carry an integer priority: AllOpen 0, Followers 1, Subs 2.
 */
package ru.synetix.mobile.domain.model.user

enum class ChatModeState(val priority: Int) {
    AllOpen(0),
    Followers(1),
    Subs(2)
}
