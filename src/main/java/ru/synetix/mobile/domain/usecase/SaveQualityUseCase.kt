/*
 * Saves the preferred stream quality after snapping each value in it to the closest supported
 * resolution, and reads it back unchanged from the same settings repository.
 */
package ru.synetix.mobile.domain.usecase

import kotlin.math.abs
import ru.synetix.mobile.domain.model.stream.StreamQuality
import ru.synetix.mobile.storage.repository.IUserSettingsRepository

class SaveQualityUseCase (private val repository: IUserSettingsRepository) {

    fun savePreferredQuality(quality: StreamQuality) {
        // Rounds an unsupported value to the nearest supported format
        repository.savePreferredQuality(quality.map { value ->
            if (formats.contains(value))
                return@map value
            // Pairs each format's index with its distance from value; minBy keeps the first
            // smallest, so 600 (120 from both 480 and 720) becomes 480.
            val res = formats.withIndex()
                .map {
                    Pair(
                        it.index,
                        abs(value - it.value)
                    )
                }
                .minBy { it.second }!!
            formats.elementAt(res.first)
        })
    }

    fun getPreferredQuality(): StreamQuality {
        return repository.getPreferredQuality()
    }

    companion object {
        private val formats: Set<Int> = setOf(144, 240, 360, 480, 720, 1080, 2160)
    }

}
