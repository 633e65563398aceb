/*
 * Offers string helpers: index-aware character filtering, collapsing of repeated newlines, HTML to
 * plain text on any API level, and case-insensitive search.
 */
package ru.synetix.mobile.util.extension

import android.os.Build
import android.text.Html
import java.io.IOException

/** Удаляет из строки все пустые линии */
fun String.removeEmptyLines() =
    removeIndexed { currentIndex, char ->
        char == '\n' && currentIndex != length - 1 && this[currentIndex + 1] == '\n'
    }

/** Remove elements which fits the [predicate] */
@Throws(IOException::class)
fun String.removeIndexed(
    predicate: (index: Int, Char) -> Boolean
): String {
    val _this = this
    return buildString {
        // The predicate sees the original indices, so a newline is dropped when the next character
        // is also a newline, and three newlines between words collapse to one.
        _this.iterator().withIndex().forEach { (index, char: Char) ->
            if (!predicate(index, char)) append(char)
        }
    }
}

@Suppress("DEPRECATION")
fun String.fromHtml() =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY).toString()
    } else Html.fromHtml(this).toString()

fun String.containsIgnoreCase(string: String) = this.contains(string, ignoreCase = true)

fun emptyString() = ""
