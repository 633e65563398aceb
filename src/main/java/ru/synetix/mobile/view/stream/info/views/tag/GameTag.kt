/*
 * Data for one game tag: id, icon, display name and border color.
 */
package ru.synetix.mobile.view.stream.info.views.tag

import ru.synetix.mobile.view.common.image.GameIcon

data class GameTag constructor(
    val gameId: Long,
    val icon: GameIcon,
    val name: String,
    val color: Int
)
