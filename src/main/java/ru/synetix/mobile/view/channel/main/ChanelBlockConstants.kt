/*
 * Defines a module-internal limit of 20 channel blocks.
 */
package ru.synetix.mobile.view.channel.main

internal const val MAX_CHANNEL_BLOCKS = 20
