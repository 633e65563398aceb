/*
 * Stream sort orders, each paired with the string resource that labels it.
 */
package ru.synetix.mobile.domain.model.stream

import ru.synetix.mobile.R

enum class StreamSortingType(val textRes: Int) {
	POPULAR(R.string.stream_sort_priority),
	DATE(R.string.stream_sort_date)
}
