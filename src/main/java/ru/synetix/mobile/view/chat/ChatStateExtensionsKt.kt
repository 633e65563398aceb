/*
 * Formats a character counter as "used/max".
 */
package ru.synetix.mobile.view.chat

import ru.synetix.mobile.domain.model.chat.CharsPair

fun CharsPair.convert(): String {
    // For example, charsNumber 12 and maxAllowed 500 give "12/500".
    return "$charsNumber/$maxAllowed"
}
