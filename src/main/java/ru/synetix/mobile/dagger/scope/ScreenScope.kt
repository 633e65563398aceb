/*
 * Dagger scope annotation, used here for the tags-streams presenter binding.
 */
package ru.synetix.mobile.dagger.scope

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ScreenScope
