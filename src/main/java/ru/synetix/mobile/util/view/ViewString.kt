/*
 * Holds display text either as a ready char sequence or as a string resource id with optional
 * format arguments, and resolves it only once a Context is given. Resource compares and hashes its
 * argument array by content, so equal ids with equal arguments count as equal.
 */
package ru.synetix.mobile.util.view

import android.content.Context

sealed class ViewString {
    data class Plain(val string: CharSequence) : ViewString()
    class Resource(val resource: Int, vararg val formatArgs: Any) : ViewString() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Resource

            if (resource != other.resource) return false
            if (!formatArgs.contentEquals(other.formatArgs)) return false

            return true
        }

        override fun hashCode(): Int {
            var result = resource
            result = 31 * result + formatArgs.contentHashCode()
            return result
        }
    }

    operator fun invoke(context: Context): CharSequence {
        return when (this) {
            is Plain -> string
            is Resource -> when {
                // With no arguments the plain getString overload is used; otherwise the arguments
                // are spread into the formatting overload.
                formatArgs.isNotEmpty() -> context.getString(resource, *formatArgs)
                else -> context.getString(resource)
            }
        }
    }


    /**
     * Resolves the text and passes it straight to setter.
     */
    operator fun invoke(context: Context, setter: (CharSequence) -> Unit) = setter(invoke(context))
}
