/*
 * Gives each chat user id a stable color for the life of one manager instance. Colors are handed
 * out in list order as new users first appear, starting over after the last one.
 */
package ru.synetix.mobile.storage.service

/**
 * Класс, который таким образом, поддерживает, что пользователи в чате всегда будут иметь
 * одинаковые цвета.
 */
class UserColorManager {

    companion object {
        /**
         * Fourteen opaque ARGB colors; the fifteenth new user gets the first color again.
         */
        private val COLORS = listOf(
            0xFFD85252,
            0xFF7FBA40,
            0xFF913CA7,
            0xFFD87539,
            0xFFA9AD47,
            0xFF6BA131,
            0xFF6A4691,
            0xFF5BC3C1,
            0xFFA5276D,
            0xFF483CB8,
            0xFFE7719E,
            0xFF9FCBEF,
            0xFF4DB89A,
            0xFFF5A623
        )
    }

    private val userColors = mutableMapOf<Long, Long>()
    private var colorsIterator = COLORS.iterator()

    /**
     * A known user returns the stored color; an unknown one takes the next color, which is then
     * stored. toInt keeps the ARGB bits, so 0xFFD85252 becomes a negative Int.
     */
    fun getUserColor(userId: Long) = userColors
        .getOrElse(userId) {
            getNextColor().also {
                userColors[userId] = it
            }
        }.toInt()

    private fun getNextColor(): Long {
        // Once the list is used up, a fresh iterator restarts at the first color.
        if (!colorsIterator.hasNext()) {
            colorsIterator = COLORS.iterator()
        }
        return colorsIterator.next()
    }
}
