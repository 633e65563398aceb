/*
 * Builds the Retrofit implementation of IActivationManager on its own OkHttpClient, which logs
 * requests, prints curl commands in dev builds and passes every network response through
 * ActivationInterceptor.
 */
@file:JvmName("ActivationManagerKt")

package ru.synetix.mobile.dagger.delegates

import com.google.gson.Gson
import com.moczul.ok2curl.CurlInterceptor
import com.moczul.ok2curl.logger.Loggable
import hu.akarnokd.rxjava3.retrofit.RxJava3CallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.synetix.mobile.storage.service.network.IActivationManager
import ru.synetix.mobile.util.Environment
import ru.synetix.mobile.util.logger.Log

/**
 * Each call builds a new OkHttpClient and Retrofit instance; responses are adapted to RxJava 3
 * types and parsed with the supplied Gson against Environment.host.
 */
fun extendedProvideActivationManager(
        gson: Gson
) : IActivationManager = Retrofit.Builder()
.addCallAdapterFactory(RxJava3CallAdapterFactory.create())
.addConverterFactory(GsonConverterFactory.create(gson))
.baseUrl(Environment.host)
.client(createClient())
.build()
.create(IActivationManager::class.java)

/**
 * Application interceptors run in the order added and see the response only after
 * ActivationInterceptor has rewritten its code.
 */
private fun createClient()
        : OkHttpClient = OkHttpClient
        .Builder()
        .addInterceptor(createHttpLoggingInterceptor())
        .addInterceptor(CurlInterceptor(Loggable {
            // Outside dev builds the curl text is dropped without being logged.
            if (Environment.isDevBuild)
                Log.d("Ok2Curl", it)
        }))
        .addNetworkInterceptor(ActivationInterceptor())
        .build()
