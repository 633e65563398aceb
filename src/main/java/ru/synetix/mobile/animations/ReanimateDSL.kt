package ru.synetix.mobile.animations

/**
 * Marks the reanimate DSL, so a nested block cannot call an outer context by accident.
 */
@DslMarker
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
annotation class ReanimateDSL
