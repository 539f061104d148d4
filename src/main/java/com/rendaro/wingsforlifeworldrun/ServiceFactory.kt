/*
 * Turns a service interface class into a working implementation by passing it to the given
 * Retrofit's create.
 */
package com.rendaro.wingsforlifeworldrun

import app.di.factory.ApiModule
import retrofit2.Retrofit

object ServiceFactory {

    @JvmStatic
    fun<T> createService(
        apiModule: ApiModule,
        retrofit: Retrofit,
        clazz: Class<T>
    ): T = retrofit.create(clazz)
}
