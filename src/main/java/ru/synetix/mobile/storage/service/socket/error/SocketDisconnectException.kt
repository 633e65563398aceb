/*
 * Signals a socket disconnect as a BaseError, built without arguments.
 */
package ru.synetix.mobile.storage.service.socket.error

import ru.synetix.mobile.domain.error.BaseError

class SocketDisconnectException : BaseError()
