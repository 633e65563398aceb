/*
 * Names channel identifiers ChannelId; they stay plain Long values, interchangeable with any Long.
 */
package ru.synetix.mobile.domain.model

typealias ChannelId = Long
