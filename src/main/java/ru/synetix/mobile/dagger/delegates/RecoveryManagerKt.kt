/*
 * Builds the Retrofit implementation of IRecoveryManager against Environment.host, using RxJava 3
 * call adaptation and Gson parsing.
 */
@file:JvmName("RecoveryManagerKt")

package ru.synetix.mobile.dagger.delegates

import com.google.gson.Gson
import hu.akarnokd.rxjava3.retrofit.RxJava3CallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.synetix.mobile.storage.service.network.IRecoveryManager
import ru.synetix.mobile.util.Environment

/**
 * Unlike the activation client, this reuses the caller's OkHttpClient, so it carries only that
 * client's interceptors and adds no ActivationInterceptor of its own.
 */
fun recoveryManager(
    gson: Gson,
    okHttpClient: OkHttpClient
) : IRecoveryManager = Retrofit
    .Builder()
    .client(okHttpClient)
    .addConverterFactory(GsonConverterFactory.create(gson))
    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
    .baseUrl(Environment.host)
    .build()
    .create(IRecoveryManager::class.java)
