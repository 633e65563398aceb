/*
 * Pairs a value with a callback; data-class equality and hashCode compare both.
 */
package ru.synetix.mobile.view.common.custom

data class HashingListener<T>(val hashingItem: T, val listener: () -> Unit) {
}
