/*
 * Creates the HTTP logging interceptor that ActivationManagerKt installs on its activation client.
 */
@file:JvmName("HttpLoggingInterceptorKt")

package ru.synetix.mobile.dagger.delegates

import okhttp3.logging.HttpLoggingInterceptor
import ru.synetix.mobile.util.Environment

/**
 * BODY logs headers and full bodies in dev builds; NONE turns logging off elsewhere.
 */
fun createHttpLoggingInterceptor() : HttpLoggingInterceptor = HttpLoggingInterceptor().setLevel(
        if (Environment.isDevBuild)
            HttpLoggingInterceptor.Level.BODY
        else HttpLoggingInterceptor.Level.NONE
)
