/*
 * Maps socket event names to parsers that turn a received JSONObject into a typed Event. Each
 * object pairs the wire name a listener registers for with a createEvent that builds the matching
 * Event subclass. The covariant type parameter lets a specific InputEvent stand where a broader
 * one is expected. createEvent may throw JSONException, which the socket listener catches, reports
 * and then skips.
 */
package ru.synetix.mobile.storage.service.socket.event

import org.json.JSONException
import org.json.JSONObject

sealed class InputEvent<out T : Event> {

    /**
     * Matched against incoming socket event names, and passed to off() when a listen subscription
     * is cancelled.
     */
    abstract val name: String

    /**
     * A null result means the payload is skipped, because the listener emits only non-null events.
     * Every object here returns a non-null value.
     */
    @Throws(JSONException::class)
    abstract fun createEvent(jsonObject: JSONObject): T?

    object Joined : InputEvent<Event.Joined>() {

        override val name = "joined"

        override fun createEvent(jsonObject: JSONObject) = Event.Joined(jsonObject)
    }

    object Update : InputEvent<Event.Update>() {

        override val name = "settings_update"

        override fun createEvent(jsonObject: JSONObject) = Event.Update(jsonObject)
    }

    object ChatEvent : InputEvent<Event.ChatEvent>() {

        override val name = "event"

        @Throws(JSONException::class)
        override fun createEvent(jsonObject: JSONObject): Event.ChatEvent {
            // Only NEW_FOLLOWER gets its own type, and any other event_type becomes Unknown, so an
            // unrecognised type still yields an event. A missing event_type makes getString throw
            // JSONException.
            return when (jsonObject.getString("event_type")) {
                "NEW_FOLLOWER" -> Event.ChatEvent.Follow(jsonObject)
                else -> Event.ChatEvent.Unknown(jsonObject)
            }
        }
    }

    object TextMessage : InputEvent<Event.IncomingUserMessage.Text>() {

        override val name = "message"

        @Throws(JSONException::class)
        override fun createEvent(jsonObject: JSONObject) = Event.IncomingUserMessage.Text(jsonObject)
    }

    object StickerMessage : InputEvent<Event.IncomingUserMessage.Sticker>() {

        override val name = "sticker"

        @Throws(JSONException::class)
        override fun createEvent(jsonObject: JSONObject) = Event.IncomingUserMessage.Sticker(jsonObject)
    }

    object Donation : InputEvent<Event.Donation>() {

        override val name = "yadonat"

        override fun createEvent(jsonObject: JSONObject) = Event.Donation(jsonObject)
    }

    object SkinSwipe : InputEvent<Event.Skinswipe>() {

        override val name = "skinswipe"

        override fun createEvent(jsonObject: JSONObject) = Event.Skinswipe(jsonObject)
    }

    object Challenge : InputEvent<Event.Challenge>() {

        override val name = "challenge_live"

        override fun createEvent(jsonObject: JSONObject) = Event.Challenge(jsonObject)
    }

    object ChallengeDonation : InputEvent<Event.ChallengeDonation>() {

        override val name = "challenge_live_donate"

        override fun createEvent(jsonObject: JSONObject) = Event.ChallengeDonation(jsonObject)
    }

    object Subscription : InputEvent<Event.Subscription>() {

        override val name = "subscribe"

        override fun createEvent(jsonObject: JSONObject) = Event.Subscription(jsonObject)
    }

    object UserBan : InputEvent<Event.UserBan>() {

        override val name = "user_ban"

        override fun createEvent(jsonObject: JSONObject) = Event.UserBan(jsonObject)
    }

    object DeleteMessage : InputEvent<Event.DeleteMessage>() {

        override val name = "messageDeleted"

        override fun createEvent(jsonObject: JSONObject) = Event.DeleteMessage(jsonObject)
    }

    object Gifts : InputEvent<Event.Gifts>() {

        override val name = "giftsV1"

        override fun createEvent(jsonObject: JSONObject) = Event.Gifts(jsonObject)
    }
}
