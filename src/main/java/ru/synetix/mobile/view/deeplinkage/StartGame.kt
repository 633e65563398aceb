/*
 * Data start target identifying a game by its Long id.
 */
package ru.synetix.mobile.view.deeplinkage

data class StartGame(
    val gameId: Long,
) : StartData()
