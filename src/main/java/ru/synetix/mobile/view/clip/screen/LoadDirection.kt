/*
 * Three fixed load directions: INITIAL, START and END.
 */
package ru.synetix.mobile.view.clip.screen

enum class LoadDirection {
    INITIAL, START, END
}
