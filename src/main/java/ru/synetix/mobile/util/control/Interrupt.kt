/*
 * Signal thrown by coerce; coerceNull catches it and returns null.
 */
package ru.synetix.mobile.util.control

internal class Interrupt : Exception()
