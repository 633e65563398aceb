/*
 * Models stream tags as a closed, serializable hierarchy whose variants share an id and name;
 * League adds a league code.
 */
package ru.synetix.mobile.domain.model.stream

import ru.synetix.mobile.domain.interactor.LeagueType
import java.io.Serializable

sealed class Tag: Serializable {

    abstract val id: Long
    abstract val name: String

    data class Default(
        override val id: Long,
        override val name: String
    ): Tag() {

        companion object {
            /**
             * Type key for plain tags; League declares no counterpart.
             */
            const val TYPE: String = "DEFAULT"
        }
    }

    data class League(
        override val id: Long,
        override val name: String,
        val code: LeagueType
    ): Tag()
}
