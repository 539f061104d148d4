/*
 * Builds a plain Retrofit instance from the injected OkHttpClient, adding only a logging
 * interceptor and a user-agent interceptor. Unlike AuthenticatedRetrofitFactory, it adds no host
 * selection and no authenticator. get() resolves the four providers into locals and passes them,
 * with the module, to createRetrofit, which holds the assembly. Each call returns a new Retrofit
 * on a new derived client.
 */
package app.di.factory

import javax.inject.Provider
import okhttp3.logging.HttpLoggingInterceptor
import network.UserAgentInterceptor
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class RetrofitFactory(
    val apiModule: ApiModule,
    val okHttpClientProvider: Provider<OkHttpClient>,
    val moshiConverterFactoryProvider: Provider<MoshiConverterFactory>,
    val callAdapterFactoryProvider: Provider<CallAdapter.Factory>,
    val userAgentInterceptorProvider: Provider<UserAgentInterceptor>,
) : Provider<Retrofit> {

    /**
     * All four providers are resolved into locals, in this order, before any building starts. If
     * one of them throws, nothing has been built yet.
     */
    override fun get(): Retrofit {
        val okHttpClient = okHttpClientProvider.get()
        val moshiConverterFactory = moshiConverterFactoryProvider.get()
        val callAdapterFactory = callAdapterFactoryProvider.get()
        val userAgentInterceptor = userAgentInterceptorProvider.get()

        return createRetrofit(
            apiModule,
            okHttpClient,
            moshiConverterFactory,
            callAdapterFactory,
            userAgentInterceptor
        )
    }

    companion object {
        fun createRetrofit(
            apiModule: ApiModule,
            client: OkHttpClient,
            moshiConverterFactory: MoshiConverterFactory,
            callAdapterFactory: CallAdapter.Factory,
            userAgentInterceptor: UserAgentInterceptor,
        ): Retrofit {
            return apiModule.run {
                Retrofit
                    .Builder()
                    .baseUrl("https://localhost/")
                    .addConverterFactory(moshiConverterFactory)
                    .addCallAdapterFactory(callAdapterFactory)
                    .apply {
                        // The logging interceptor is added first, so on every request it runs
                        // before the user-agent interceptor. This order is the reverse of the one
                        // in AuthenticatedRetrofitFactory. newBuilder leaves the injected client
                        // unchanged while sharing its connection pool.
                        client(
                            client.newBuilder()
                                .addInterceptor(HttpLoggingInterceptor())
                                .addInterceptor(userAgentInterceptor)
                                .build()
                        )
                    }
                    .build()
            }
        }
    }
}
