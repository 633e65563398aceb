/*
 * Holds one mention: the message id, its text and when it was received.
 */
package ru.synetix.mobile.domain.model.stream

import java.util.Calendar

data class Mention(val messageId: String, val text: String, val receivedTime: Calendar)
