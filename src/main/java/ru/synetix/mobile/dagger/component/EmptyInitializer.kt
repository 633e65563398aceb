package ru.synetix.mobile.dagger.component

/**
 * Заглушка для компонентов, которые не нуждаются в инициализации
 */
object EmptyInitializer
