package ru.synetix.mobile.util

/**
 * In-place context over two values: the item worked on and the context it is served in.
 * Destructures as (item, context).
 */
data class InPlaceContext2<O, T>(val item: O, val context: T) : InPlaceContext
