/*
 * Models user settings as subclasses of an open base class, each pairing typed values with a KEY
 * constant that names its setting. The base companion holds the JSON field names for a setting's
 * key and its value. The subclasses carry no serializer annotations, so this file does not choose
 * a subclass from JSON by itself.
 */
package ru.synetix.mobile.storage.service.network.dto.stream

import ru.synetix.mobile.storage.service.network.dto.GameDto

open class UserSettingDto {

    companion object {
        const val KEY_SERIALIZED_NAME = "setting_key"
        const val VALUE_SERIALIZED_NAME = "setting_value"
    }

    class StreamName(val name: String) : UserSettingDto() {
        companion object {
            const val KEY = "STREAM_NAME"
        }
    }

    class Game(val game: GameDto?) : UserSettingDto() {
        companion object {
            const val KEY = "STREAM_GAME"
        }
    }

    /**
     * GameId reuses the STREAM_GAME key of Game, so the key alone does not tell which of the two
     * classes applies. Game carries the whole GameDto, while GameId carries only the id.
     */
    class GameId(val id: Long?) : UserSettingDto() {
        companion object {
            const val KEY = "STREAM_GAME"
        }
    }

    class BroadcastToLeague(val leagueCode: String?) : UserSettingDto() {
        companion object {
            const val KEY = "STREAM_LEAGUE_CODE"
        }
    }

    /**
     * The three notification channels share nullable live and news flags, and each channel has its
     * own KEY. A null flag is a third state beside true and false.
     */
    sealed class Notifications : UserSettingDto() {

        abstract val live: Boolean?
        abstract val news: Boolean?

        class Mobile(
            override val live: Boolean?,
            override val news: Boolean?,
        ) : Notifications() {
            companion object {
                const val KEY = "MOBILE_NOTIFICATIONS"
            }
        }

        class Email(
            override val live: Boolean?,
            override val news: Boolean?,
        ) : Notifications() {
            companion object {
                const val KEY = "EMAIL_NOTIFICATIONS"
            }
        }

        class Web(
            override val live: Boolean?,
            override val news: Boolean?,
        ) : Notifications() {
            companion object {
                const val KEY = "WEB_PUSH_NOTIFICATIONS"
            }
        }
    }

    /**
     * Unknown is one shared instance that has no data and no KEY.
     */
    object Unknown : UserSettingDto()
}
