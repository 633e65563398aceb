/*
 * Dagger scope annotation: marked bindings live once per component.
 */
package ru.synetix.mobile.dagger.scope

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class HomeStartScreenScope
