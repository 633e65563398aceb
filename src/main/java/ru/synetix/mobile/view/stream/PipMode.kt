/*
 * Three states held process-wide by streamClosePIPMode in PipModeKt.
 */
package ru.synetix.mobile.view.stream

enum class PipMode {
    NOT_PIP_MODE, OPEN, CLOSED
}
