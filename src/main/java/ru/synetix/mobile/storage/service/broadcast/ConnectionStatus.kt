/*
 * Status events emitted by BroadcastManager, where each case is a stateless singleton.
 */
package ru.synetix.mobile.storage.service.broadcast

sealed class ConnectionStatus {
  object FailCreateConnection : ConnectionStatus()
  object Connected : ConnectionStatus()
  object Reconnect : ConnectionStatus()
  object ConnectionRestored : ConnectionStatus()
}
