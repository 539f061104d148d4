/*
 * Turns a Retrofit response into a Result that fails on a non-2xx status or a null body.
 */
package com.dorrilix.analytics.data

import retrofit2.Response

fun <T> Response<T>.toResult(): Result<T> {
    return if (isSuccessful && body() != null) {
        Result.success(body()!!)
    } else {
        // A 2xx response with a null body has no error body, so its message falls back to "Unknown
        // error".
        Result.failure(Exception(errorBody()?.string() ?: "Unknown error"))
    }
}
