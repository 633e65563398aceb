/*
 * Internal socket signal that listenDisconnect emits on each disconnect.
 */
package ru.synetix.mobile.storage.service.socket.event

enum class SocketInternalEvent {
    DISCONNECT
}
