/*
 * Declares selected as an alias of Boolean, so the two types are interchangeable.
 */
package ru.synetix.mobile.view.start.games.filtertags

typealias selected = Boolean
