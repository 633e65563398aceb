/*
 * Dagger scope annotation sharing bindings within one annotated component.
 */
package ru.synetix.mobile.dagger.scope

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ChannelLinksScreenScope
