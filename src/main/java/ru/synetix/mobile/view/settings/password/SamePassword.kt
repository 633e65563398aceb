/*
 * Declares another stateless singleton object with no fields or behaviour.
 */
package ru.synetix.mobile.view.settings.password

object SamePassword
