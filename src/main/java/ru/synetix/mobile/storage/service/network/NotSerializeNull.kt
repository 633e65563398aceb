/*
 * Marker annotation for fields, kept at run time so it is visible to reflection.
 */
package ru.synetix.mobile.storage.service.network

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class NotSerializeNull
