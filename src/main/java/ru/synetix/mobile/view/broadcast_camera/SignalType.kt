/*
 * Quality grades for the network signal. NO_INFO appears only for LTE/NR below API 28.
 */
package ru.synetix.mobile.view.broadcast_camera

enum class SignalType {
    GOOD,
    NORMAL,
    BED,
    NO_INFO
}
