/*
 * A screen result that tells the opener whether any chat setting changed.
 */
package ru.synetix.mobile.view.chat.editchat

import ru.synetix.mobile.view.navigation.screenresult.ScreenResult

class EditChatResult(
    val chatSettingsChanged: Boolean
) : ScreenResult
