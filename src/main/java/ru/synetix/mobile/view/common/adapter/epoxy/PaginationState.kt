/*
 * States a paginated list can be in; isError marks the two error states.
 */
package ru.synetix.mobile.view.common.adapter.epoxy

enum class PaginationState(
    val isError: Boolean
) {
    LOADING(false),
    END(false),
    NETWORK_ERROR(true),
    UNHANDLED_ERROR(true)
}
