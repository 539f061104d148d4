/*
 * Posts analytics JSON to an endpoint whose URL and headers come from the configuration flow in
 * user preferences. The init block collects that flow on the app scope and swaps both fields under
 * a lock on this instance. sendEvent reads them under the same lock, drops the event when no URL
 * is set, and posts on the IO dispatcher in a launched coroutine. Failures are only logged, and
 * that includes non-success responses.
 */
package com.rendaro.wingsforlifeworldrun.domain.consent

import com.rendaro.wingsforlifeworldrun.domain.common.AppScope
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

class HttpMiddleware(
    private val client: OkHttpClient,
    private val appScope: AppScope,
    userPreferences: UserPreferences,
) {

    private var analyticsUrl: String? = null

    private var headers: Map<String, String> = emptyMap()

    init {
        userPreferences.configuration.onEach { c ->
            synchronized(this) {
                analyticsUrl = c?.rtmTemporaryConfig?.url
                // A null configuration or missing headers gives an empty map, so no extra headers
                // are added to requests.
                headers = c?.rtmTemporaryConfig?.headers ?: emptyMap()
            }
        }.launchIn(appScope.scope())
    }

    fun sendEvent(payload: String) {
        // The pair is read once, so a configuration update during the request cannot mix two
        // configurations.
        val (targetUrl, targetHeaders) = synchronized(this) { analyticsUrl to headers }
        // Events that arrive before a URL is configured are discarded, not queued.
        if (targetUrl.isNullOrEmpty()) return
        Timber.i("Trying to send analytics data to $targetUrl...")
        // The caller returns at once, and concurrent sends may complete in any order.
        appScope.scope().launch(Dispatchers.IO) {
            val body = payload.toRequestBody("application/json".toMediaTypeOrNull())
            val request = Request.Builder().apply {
                url(targetUrl)
                method("POST", body)
                targetHeaders.forEach { (key, value) ->
                    addHeader(key, value)
                }
            }.build()
            try {
                // `use` closes the response whether the call succeeds or fails.
                client.newCall(request).execute().use { response ->
                    when (response.isSuccessful) {
                        true -> {
                            Timber.i("Sent analytics data to $targetUrl")
                        }

                        // Turning a non-success status into an exception routes it to the same
                        // error log as network failures.
                        false -> throw Exception(response.message)
                    }
                }
            } catch (e: Exception) {
                Timber.e("Could not send analytics data to $targetUrl. Reason: ${e.message}")
            }
        }
    }
}
