/*
 * Handles the login button: the presenter always gets LoginBtnClick. If the stickers container
 * exists and is visible, the landscape sticker-or-authorize flow also runs, with isStickerClick
 * and authorized both set to false.
 */
package ru.synetix.mobile.view.stream

import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.isVisible
import ru.synetix.mobile.util.view.OneOf

class LoginStickersClickAction(
    private val initializer: StreamFragment.StreamInitializer
) : () -> Unit {
    override fun invoke() {
        initializer.fragment.presenter.mutation(StreamMutation.LoginBtnClick)

        initializer.fragment.requireView().findViewById<OneOf>(R.id.stream_stickers_container)?.run {
            initializer.takeIf { isVisible() }?.fragment?.showStickersOrAuthorizeLandscape(
                    isStickerClick = false,
                    authorized = false
            )
        }
    }
}
