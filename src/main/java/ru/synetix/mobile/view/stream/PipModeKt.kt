/*
 * A single mutable PipMode, starting as NOT_PIP_MODE, exposed to Java through PipModeKt.
 */
@file:JvmName("PipModeKt")

package ru.synetix.mobile.view.stream

var streamClosePIPMode = PipMode.NOT_PIP_MODE
