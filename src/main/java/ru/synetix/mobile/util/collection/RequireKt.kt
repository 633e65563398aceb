/*
 * Reads index or throws the supplied exception; getOrNull is null only for indexes outside 0 until
 * size, so every stored value is returned.
 */
package ru.synetix.mobile.util.collection

@Throws(Exception::class)
fun FloatArray.require(index: Int, missingException: () -> Exception): Float =
    this.getOrNull(index) ?: throw missingException()
