package ru.synetix.mobile.animations.util

/**
 * Marks animation API that is experimental and may change.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.ANNOTATION_CLASS, AnnotationTarget.FUNCTION)
annotation class ExperimentalAnimationApi
