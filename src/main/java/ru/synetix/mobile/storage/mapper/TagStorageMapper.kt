/*
 * Converts tags between network DTOs, database rows and the domain Tag sealed type, choosing the
 * variant by a type string. Both reading paths go through the private getTag(id, name, type), so
 * an unrecognised type gives null from either source.
 */
package ru.synetix.mobile.storage.mapper

import java.util.Locale

import ru.synetix.mobile.domain.interactor.LeagueType
import ru.synetix.mobile.domain.model.stream.Tag
import ru.synetix.mobile.storage.service.database.entities.DbTag
import ru.synetix.mobile.storage.service.network.dto.TagDto

object TagStorageMapper {
    fun getTag(dto: TagDto): Tag? {
        return if (
            dto.id != null &&
            dto.name != null &&
            dto.type != null
        ) {
            // The network type is upper-cased before matching, so "drops" matches "DROPS".
            // Database rows skip this step, so their types must already be upper case.
            getTag(dto.id, dto.name, dto.type.uppercase(Locale.getDefault()))
        } else {
            null
        }
    }

    fun getTag(db: DbTag): Tag? {
        return getTag(db.id, db.name, db.type)
    }

    fun getDbTag(tag: Tag): DbTag {
        // A tag read as "DROPS" is stored back as "DEFAULT". The league type is not stored;
        // reading the row gives LS_S7_STREAMERS again.
        return when (tag) {
            is Tag.League -> DbTag(tag.id, tag.name, "LEAGUE_STREAMERS_TAG")
            is Tag.Default -> DbTag(tag.id, tag.name, "DEFAULT")
        }
    }

    /**
     * Matching is exact and case-sensitive; any other string returns null.
     */
    private fun getTag(id: Long, name: String, type: String): Tag? {
        return when (type) {
            "LEAGUE_STREAMERS_TAG" -> Tag.League(id, name, LeagueType.LS_S7_STREAMERS)
            "DEFAULT", "DROPS" -> Tag.Default(id, name)
            else -> null
        }
    }
}
