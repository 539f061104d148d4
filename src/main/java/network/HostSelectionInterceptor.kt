package network

import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the authenticated api's requests to the host of the stored configuration's apiBaseUrl:
 * the Retrofit instance carries a placeholder base URL whose scheme, host and port are replaced.
 * Until a configuration is stored, requests pass unchanged.
 */
class HostSelectionInterceptor(
    appScope: ScopeHolder,
    private val appPreferences: AppPreferences,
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
        // A request sent before the first stored value arrived reads it once itself.
        val base = baseUrl
            ?: runBlocking { appPreferences.configurationFlow.first() }?.apiBaseUrl?.toHttpUrlOrNull()
            ?: return chain.proceed(request)
        val url = request.url.newBuilder()
            .scheme(base.scheme)
            .host(base.host)
            .port(base.port)
            .build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
