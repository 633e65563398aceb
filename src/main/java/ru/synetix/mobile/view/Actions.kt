package ru.synetix.mobile.view

/**
 * An action stream that only carries errors: ErrorAction with no action of its own.
 */
typealias OnlyErrorAction = ErrorAction<Nothing>
