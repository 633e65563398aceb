/*
 * Starts the landscape sticker-or-authorize flow with isStickerClick and authorized both set to
 * false.
 */
package ru.synetix.mobile.view.stream

class LandscapeAuthorizeAction(
    private val initializer: StreamFragment.StreamInitializer
) : () -> Unit {
    override fun invoke() {
        initializer.fragment.showStickersOrAuthorizeLandscape(isStickerClick = false, authorized = false)
    }
}
