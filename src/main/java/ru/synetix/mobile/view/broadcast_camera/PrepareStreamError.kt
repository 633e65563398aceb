/*
 * A single error object that startStream emits when the camera's audio or video fails to prepare.
 */
package ru.synetix.mobile.view.broadcast_camera

import ru.synetix.mobile.domain.error.BaseError

object PrepareStreamError : BaseError()
