package com.rendaro.wingsforlifeworldrun

import app.di.factory.AccountAction
import retrofit2.Retrofit

object ServiceFactory {

    @JvmStatic
    fun<T> createService(
        accountAction: AccountAction,
        retrofit: Retrofit,
        clazz: Class<T>
    ): T = retrofit.create(clazz)
}
