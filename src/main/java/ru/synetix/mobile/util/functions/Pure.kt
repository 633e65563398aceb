/*
 * Source-only marker for functions or parameters treated as pure; it is dropped from compiled
 * output.
 */
package ru.synetix.mobile.util.functions

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
annotation class Pure
