/*
 * Rewrites each network response of the activation client, turning a redirect whose Location
 * carries the activation-success marker into a plain 200 reply and marking every other response
 * with code 419.
 */
package ru.synetix.mobile.dagger.delegates

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response
import okhttp3.ResponseBody
import ru.synetix.mobile.util.control.conditional

internal class ActivationInterceptor : Interceptor {

    /**
     * A Location of "...?activationSuccess=true" yields 200 with a stub text body; a missing
     * Location gives null, so the equality check fails and the result is 419, with the original
     * body kept.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        // Registered as a network interceptor, it sees each redirect with its Location header
        // before OkHttp would follow it; because 200 and 419 are not 3xx codes, no redirect is
        // then followed.
        val response: Response = chain.proceed(chain.request())
        return conditional {
            response
                    .header("location")
                    .takeIf { it?.contains("activationSuccess=true") == true }
                    ?.let {
                        // The original body is about to be replaced, so it is closed here to
                        // release its connection resources.
                        response.body?.close()
                        response
                            .newBuilder()
                            .code(200)
                            .body(ResponseBody.create(
                                    "text/plain".toMediaTypeOrNull(),
                                    // emulate correct body so that Retrofit doesn't throw NoSuchElementException
                                    "stub so that Retrofit doesn't throw NoSuchElementException"))
                            .build()
                    }
                    ?: response
                    .newBuilder()
                    .code(419)
                    .build()
        }.rollback {
            // The rollback block returns the unchanged response from proceed.
            response
        }
    }
}
