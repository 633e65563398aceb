/*
 * Wraps a socket connection failure as an IOException, keeping its cause.
 */
package ru.synetix.mobile.storage.service.socket.error

import java.io.IOException

class SocketConnectException(cause: Throwable) : IOException(cause)
