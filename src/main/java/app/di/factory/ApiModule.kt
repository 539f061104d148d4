package app.di.factory

import com.rendaro.wingsforlifeworldrun.domain.datasource.api.adapter.InstantAdapter
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.adapter.LocalDateTimeAdapter
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.adapter.OffsetDateTimeAdapter
import com.rendaro.wingsforlifeworldrun.model.pubsub.CoordinatorConfig
import com.rendaro.wingsforlifeworldrun.model.pubsub.CoordinatorConfigType
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

/**
 * Module of the network bindings. RetrofitFactory and AuthenticatedRetrofitFactory build the two
 * Retrofit instances, ServiceFactory the apis; the Moshi instance they all share comes from here,
 * with the api date adapters and the coordinator configs (told apart by "type") registered.
 */
class ApiModule {
    fun provideMoshi(): Moshi = Moshi.Builder()
        .add(InstantAdapter())
        .add(OffsetDateTimeAdapter())
        .add(LocalDateTimeAdapter())
        .add(
            PolymorphicJsonAdapterFactory.of(CoordinatorConfig::class.java, "type")
                .withSubtype(CoordinatorConfig.IoTConfig::class.java, CoordinatorConfigType.iot.name)
                .withSubtype(CoordinatorConfig.S3Config::class.java, CoordinatorConfigType.s3.name)
        )
        .build()
}
