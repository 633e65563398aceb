/*
 * Plain record that links a view id to a stream id, with the date kept as a raw string.
 */
package ru.synetix.mobile.domain.model.stream

class StreamView(val id: Long, val streamId: Long, val date: String)
