/*
 * Closed set of screen commands: show a given error, show an upload error, or close either screen.
 */
package ru.synetix.mobile.view.settings.channel.editblock

sealed class EditCustomBlockAction {
    data class ShowErrorSalo(val error: Throwable) : EditCustomBlockAction()
    object ShowUploadErrorSalo : EditCustomBlockAction()
    object CloseEditCustomBlockScreen : EditCustomBlockAction()
    object CloseImageScreen : EditCustomBlockAction()
}
