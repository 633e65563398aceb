package ru.synetix.mobile.domain.model

/**
 * Сведения о сервисе
 */
data class ServiceInfo(
    val serviceId: Long,
    val serviceUid: String
)
