/*
 * Names media container identifiers MediaContainerId; they remain plain Long values.
 */
package ru.synetix.mobile.domain.model

typealias MediaContainerId = Long
