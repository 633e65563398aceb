/*
 * Creates the top-level context at anchor zero with default behavior.
 */
package ru.synetix.mobile.animations

@ReanimateDSL
fun RootBriskContext() = ReanimateContext()
