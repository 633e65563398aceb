/*
 * Lists the names of an enum's constants, or finds a constant by its exact name.
 */
package ru.synetix.mobile.util

inline fun <reified E : Enum<E>> enumNames(): List<String> {
    return enumValues<E>().map { it.name }
}

inline fun <reified E : Enum<E>> valueOrNull(name: String) = enumValues<E>().find { it.name == name }
