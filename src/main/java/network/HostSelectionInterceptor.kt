package network

import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the authenticated api's requests to the apiBaseUrl of the stored configuration. The
 * Retrofit instances carry a placeholder base URL; its path is appended to the configured base.
 * Until a configuration is stored, requests pass unchanged.
 */
class HostSelectionInterceptor(
    appScope: ScopeHolder,
    appPreferences: AppPreferences,
) : Interceptor {

    @Volatile
    private var baseUrl: HttpUrl? = null

    init {
        appScope.scope.launch {
            appPreferences.configurationFlow.collect { configuration ->
                baseUrl = configuration?.apiBaseUrl?.toHttpUrlOrNull()
            }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val base = baseUrl ?: return chain.proceed(request)
        val url = base.newBuilder()
            .addEncodedPathSegments(request.url.encodedPath.removePrefix("/"))
            .encodedQuery(request.url.encodedQuery)
            .build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
