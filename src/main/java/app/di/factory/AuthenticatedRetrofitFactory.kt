package app.di.factory

import com.rendaro.wingsforlifeworldrun.domain.datasource.api.auth.TokenAuthenticator
import inject.InstanceProvider
import network.HostSelectionInterceptor
import network.LoggingInterceptor
import network.UserAgentInterceptor
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * This is the client variant that adds host selection, a user agent, logging and a token
 * authenticator on top of the injected OkHttpClient.
 */
class AuthenticatedRetrofitFactory(
    val apiModule: ApiModule,
    val okHttpClientProvider: InstanceProvider<OkHttpClient>,
    val moshiConverterFactoryProvider: InstanceProvider<MoshiConverterFactory>,
    val callAdapterFactoryProvider: InstanceProvider<CallAdapter.Factory>,
    val hostSelectionInterceptorProvider: InstanceProvider<HostSelectionInterceptor>,
    val userAgentInterceptorProvider: InstanceProvider<UserAgentInterceptor>,
    val tokenAuthenticatorProvider: InstanceProvider<TokenAuthenticator>
) : InstanceProvider<Retrofit> {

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
            return apiModule.run {
                Retrofit
                    .Builder()
                    .baseUrl("https://localhost/")
                    .addConverterFactory(moshiConverterFactory)
                    .addCallAdapterFactory(callAdapterFactory)
                    .apply {
                        d(
                            client.newBuilder()
                                .addInterceptor(hostSelectionInterceptor)
                                .addInterceptor(userAgentInterceptor)
                                .addInterceptor(LoggingInterceptor())
                                .authenticator(tokenAuthenticator)
                                .build()
                        )
                    }
                    .build()
            }
        }
    }
}
