/*
 * Dagger scope annotation: one instance per component declaring it.
 */
package ru.synetix.mobile.dagger.scope

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class BroadcastCameraScope
