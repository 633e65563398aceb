/*
 * Models the selectable video qualities, and they can be serialized. Two Track values are equal
 * whenever their heights match, whatever their track index, and hashCode uses only the class and
 * the height to agree with that.
 */
package ru.synetix.mobile.view.stream.player.quality

import java.io.Serializable

sealed class Quality : Serializable {

    class Auto(val height: Int? = null) : Quality()

    class Track(val trackIndex: Int, val height: Int) : Quality() {

        override fun hashCode(): Int {
            return javaClass.hashCode().times(HASH_CODE_MULTIPLIER).plus(height)
        }

        override fun equals(other: Any?): Boolean {
            return other is Track && other.height == height
        }
    }

    companion object {
        private const val HASH_CODE_MULTIPLIER = 31
    }

}
