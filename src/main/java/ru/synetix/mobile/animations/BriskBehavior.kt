/*
 * Marks how a context places each applicator's time span.
 */
package ru.synetix.mobile.animations

internal sealed class BriskBehavior
