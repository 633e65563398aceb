/*
 * Replaces user messages in a chat list of Either items with deletion placeholders, matched by
 * message id or by user id. Both entry points scan only the first MESSAGE_UPDATE_COUNT entries and
 * pass each match to replaceByMessageDelete, which swaps it in place inside the same builder. A
 * null list yields an empty one.
 */
package ru.synetix.mobile.util.collection

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

import ru.synetix.mobile.util.types.Either
import ru.synetix.mobile.util.types.left
import ru.synetix.mobile.view.chat.UiChatItem

const val MESSAGE_UPDATE_COUNT = 200

fun <E> PersistentList<E>?.deleteMessages(message_ids: List<String>) = this?.let {
  val ml = it.builder()
  // take copies the first 200 entries, so replacing items in ml during forEach does not disturb
  // iteration; later entries are never matched.
  ml.take(MESSAGE_UPDATE_COUNT).filter { ((it as? Either.Left<*>)?.value as? UiChatItem.UserMessage)?.id in message_ids }
      .forEach { it.replaceByMessageDelete(ml) }
  ml.build()
} ?: persistentListOf()

fun <E> PersistentList<E>?.deleteAllUserMessages(userId: Long) = this?.let {
  val ml = it.builder()
  ml.take(MESSAGE_UPDATE_COUNT).filter { ((it as? Either.Left<*>)?.value as? UiChatItem.UserMessage)?.userId == userId }
      .forEach { it.replaceByMessageDelete(ml) }
  ml.build()
} ?: persistentListOf()

@Suppress("UNCHECKED_CAST")
fun <E> E.replaceByMessageDelete(ml: MutableList<E>) {
  val messageIds = emptyList<String>()
  // The receiver must be an Either.Left or this cast throws; a non-UserMessage value leaves an
  // empty user name.
  val old = (this as Either.Left<*>).value as? UiChatItem.UserMessage
  val new = left(
      UiChatItem.MessageDelete(messageIds, 0L, old?.userName ?: "")
  ) as E
  val idx = ml.indexOf(this)
  ml.remove(this)
  ml.add(idx, new)
}
