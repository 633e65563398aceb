/*
 * Lists the three analytics back ends an Event can target.
 */
package ru.synetix.analytics

enum class Service {
    YANDEX_METRIKA, FIREBASE, APPS_FLYER
}
