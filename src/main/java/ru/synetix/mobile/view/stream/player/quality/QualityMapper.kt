/*
 * Converts view qualities to the domain StreamQuality, dropping Auto's remembered height. It also
 * converts a StreamQuality to a height for track selector parameters: Auto becomes Int.MAX_VALUE,
 * above any real height, and Selected passes its height through.
 */
package ru.synetix.mobile.view.stream.player.quality

import ru.synetix.mobile.domain.model.stream.StreamQuality

object QualityMapper {

    fun toStreamQuality(quality: Quality): StreamQuality {
        return when (quality) {
            is Quality.Auto -> StreamQuality.Auto
            is Quality.Track -> StreamQuality.Selected(quality.height)
        }
    }

    fun toTrackSelectorParametersHeight(quality: StreamQuality): Int {
        return when (quality) {
            is StreamQuality.Auto -> Int.MAX_VALUE
            is StreamQuality.Selected -> quality.height
        }
    }

}
