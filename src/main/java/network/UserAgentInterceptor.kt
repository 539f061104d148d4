package network

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sets the User-Agent header of every request to the app version and the platform release.
 */
class UserAgentInterceptor(private val appVersionName: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val userAgent = "WflApp/$appVersionName (Android ${Build.VERSION.RELEASE})"
        return chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build())
    }
}
