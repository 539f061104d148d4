package app.di.factory

import com.rendaro.wingsforlifeworldrun.domain.datasource.api.adapter.InstantAdapter
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.adapter.LocalDateTimeAdapter
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.adapter.OffsetDateTimeAdapter
import com.squareup.moshi.Moshi

/**
 * Module of the network bindings. RetrofitFactory and AuthenticatedRetrofitFactory build the two
 * Retrofit instances, ServiceFactory the apis; the Moshi instance they all share comes from here,
 * with the api date adapters registered.
 */
class ApiModule {
    fun provideMoshi(): Moshi = Moshi.Builder()
        .add(InstantAdapter())
        .add(OffsetDateTimeAdapter())
        .add(LocalDateTimeAdapter())
        .build()
}
