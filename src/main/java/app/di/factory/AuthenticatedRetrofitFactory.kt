/*
 * Builds the Retrofit instance used for authenticated calls. Its client is a copy of the injected
 * OkHttpClient, extended with host-selection, user-agent and logging interceptors and a
 * TokenAuthenticator. get() resolves each provider and passes the results to createRetrofit, which
 * does all of the assembly, so callers that already hold the parts can build without providers.
 * Each get() creates a new Retrofit and a new derived client.
 */
package app.di.factory

import com.rendaro.wingsforlifeworldrun.domain.datasource.api.auth.TokenAuthenticator
import javax.inject.Provider
import network.HostSelectionInterceptor
import okhttp3.logging.HttpLoggingInterceptor
import network.UserAgentInterceptor
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class AuthenticatedRetrofitFactory(
    val apiModule: ApiModule,
    val okHttpClientProvider: Provider<OkHttpClient>,
    val moshiConverterFactoryProvider: Provider<MoshiConverterFactory>,
    val callAdapterFactoryProvider: Provider<CallAdapter.Factory>,
    val hostSelectionInterceptorProvider: Provider<HostSelectionInterceptor>,
    val userAgentInterceptorProvider: Provider<UserAgentInterceptor>,
    val tokenAuthenticatorProvider: Provider<TokenAuthenticator>
) : Provider<Retrofit> {

    override fun get(): Retrofit {
        return createRetrofit(
            apiModule,
            okHttpClientProvider.get(),
            moshiConverterFactoryProvider.get(),
            callAdapterFactoryProvider.get(),
            hostSelectionInterceptorProvider.get(),
            userAgentInterceptorProvider.get(),
            tokenAuthenticatorProvider.get()
        )
    }

    companion object {
        fun createRetrofit(
            apiModule: ApiModule,
            client: OkHttpClient,
            moshiConverterFactory: MoshiConverterFactory,
            callAdapterFactory: CallAdapter.Factory,
            hostSelectionInterceptor: HostSelectionInterceptor,
            userAgentInterceptor: UserAgentInterceptor,
            tokenAuthenticator: TokenAuthenticator
        ): Retrofit {
            // run only scopes the block to apiModule. The value of the block, the finished
            // Retrofit, is what the method returns.
            return apiModule.run {
                Retrofit
                    .Builder()
                    .baseUrl("https://localhost/")
                    .addConverterFactory(moshiConverterFactory)
                    .addCallAdapterFactory(callAdapterFactory)
                    .apply {
                        // newBuilder copies the injected client's settings and shares its
                        // connection pool and dispatcher, leaving the original client untouched.
                        // The interceptors run in the order they are added: host selection, then
                        // user agent, then logging, all after any interceptors the injected client
                        // already has. OkHttp calls the authenticator when a response comes back
                        // with status 401.
                        client(
                            client.newBuilder()
                                .addInterceptor(hostSelectionInterceptor)
                                .addInterceptor(userAgentInterceptor)
                                .addInterceptor(HttpLoggingInterceptor())
                                .authenticator(tokenAuthenticator)
                                .build()
                        )
                    }
                    .build()
            }
        }
    }
}
