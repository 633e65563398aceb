/*
 * Declares a stateless singleton with no members, used only by identity.
 */
package ru.synetix.mobile.view.chat

object FinalPage
