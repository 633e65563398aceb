/*
 * Lists features, each paired with the string id it goes by.
 */
package ru.synetix.mobile.domain.model

enum class Feature(val id: String) {

    ADS("ads"),
    SPECIAL_EVENT("gift_special_event"),
    FOLLOW_MODE("follow_mode")
}
