/*
 * Builds the HTTP and JSON infrastructure: an OkHttpClient with timeouts and logging interceptors,
 * a Gson with custom type adapters, and singleton network, activation and recovery managers. The
 * client and Gson are unscoped, so each injection builds a fresh one. The recovery manager
 * receives one such client and Gson. The constructor Context is kept for the Chucker interceptor.
 */
package ru.synetix.mobile.dagger.module

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.moczul.ok2curl.CurlInterceptor
import com.moczul.ok2curl.logger.Loggable
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import ru.synetix.mobile.dagger.delegates.createHttpLoggingInterceptor
import ru.synetix.mobile.dagger.delegates.extendedProvideActivationManager
import ru.synetix.mobile.dagger.delegates.recoveryManager
import ru.synetix.mobile.storage.service.network.IActivationManager
import ru.synetix.mobile.storage.service.network.INetworkManager
import ru.synetix.mobile.storage.service.network.IRecoveryManager
import ru.synetix.mobile.storage.service.network.NetworkManager
import ru.synetix.mobile.storage.service.network.adapter.ChatItemTypeAdapter
import ru.synetix.mobile.storage.service.network.adapter.NotSerializeNullConverter
import ru.synetix.mobile.storage.service.network.adapter.ProductBenefitTypeAdapter
import ru.synetix.mobile.storage.service.network.adapter.UserSettingTypeAdapter
import ru.synetix.mobile.storage.service.network.adapter.UserXpTransactionTypeAdapter
import ru.synetix.mobile.storage.service.network.dto.ProductBenefitDto
import ru.synetix.mobile.storage.service.network.dto.stream.UserSettingDto
import ru.synetix.mobile.util.Environment
import ru.synetix.mobile.util.logger.Log

@Module
class NetworkModule(val context: Context) {

    @Provides
    fun provideClient(): OkHttpClient {
        // Connect and read timeouts are both 10 seconds, and the write timeout keeps OkHttp's
        // default. Application interceptors run in the order added, so the logging interceptor
        // sees each call before the curl logger.
        val builder = OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .addInterceptor(createHttpLoggingInterceptor())
            .addInterceptor(
                CurlInterceptor(Loggable { message ->
                    if (Environment.isDevBuild) {
                        Log.d("Ok2Curl", message)
                    }
                })
            )

        if (Environment.isDevBuild) {
            // Stetho is a network interceptor, so it sees the request as sent on the wire, after
            // redirects and added headers; Chucker is an application interceptor added after the
            // others.
            builder.addNetworkInterceptor(StethoInterceptor())
            builder.addInterceptor(ChuckerInterceptor(context))
        }

        return builder.build()
    }

    @Provides
    fun provideGson(): Gson {
        // registerTypeAdapter matches only the exact TYPE given, while
        // registerTypeHierarchyAdapter also covers subclasses of UserSettingDto and
        // ProductBenefitDto.
        return GsonBuilder()
            .registerTypeAdapter(ChatItemTypeAdapter.TYPE, ChatItemTypeAdapter())
            .registerTypeAdapter(
                UserXpTransactionTypeAdapter.TYPE,
                UserXpTransactionTypeAdapter()
            )
            .registerTypeHierarchyAdapter(UserSettingDto::class.java, UserSettingTypeAdapter())
            .registerTypeHierarchyAdapter(
                ProductBenefitDto::class.java,
                ProductBenefitTypeAdapter()
            )
            .registerTypeAdapterFactory(NotSerializeNullConverter())
            .serializeNulls()
            .create()
    }

    @Provides
    @Singleton
    fun provideNetworkManager(): INetworkManager {
        // NetworkManager is returned as a value, not constructed, so it is one shared object
        // whatever the scope.
        return NetworkManager
    }

    @Provides
    @Singleton
    fun provideActivationManager(gson: Gson): IActivationManager {
        return extendedProvideActivationManager(gson)
    }

    @Provides
    @Singleton
    fun provideRecoveryManager(gson: Gson, client: OkHttpClient): IRecoveryManager {
        return recoveryManager(gson, client)
    }

    companion object {
        private const val CONNECT_TIMEOUT_SECONDS: Long = 10
    }
}
