/*
 * Quality choice, either automatic or a fixed height. map changes only a Selected height and
 * returns Auto unchanged.
 */
package ru.synetix.mobile.domain.model.stream

sealed class StreamQuality {
	object Auto : StreamQuality()
	data class Selected(val height: Int) : StreamQuality()

	fun map(mapper: (Int) -> Int): StreamQuality {
		return when (this) {
			is Auto -> Auto
			is Selected -> Selected(mapper(height))
		}
	}
}
