// Stand-in for com.haroldadmin.cnradapter (NetworkResponse, NetworkResponseAdapterFactory), which is not
// served: a Retrofit call adapter that turns each call's outcome into a NetworkResponse instead of throwing.
// Only the members the app calls.
package com.haroldadmin.cnradapter

import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Headers
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit

/** The outcome of a call: a success body of type [T], or an error whose server body is of type [U]. */
sealed class NetworkResponse<out T : Any, out U : Any> {

    data class Success<T : Any>(val body: T, val code: Int, val headers: Headers? = null) :
        NetworkResponse<T, Nothing>()

    sealed class Error<out U : Any> : NetworkResponse<Nothing, U>() {
        abstract val error: Throwable?
    }

    /** A non-2xx answer; [body] is the parsed error body, or null when it could not be read. */
    data class ServerError<U : Any>(val body: U?, val code: Int, val headers: Headers? = null) : Error<U>() {
        override val error: Throwable get() = IOException("HTTP $code")
    }

    data class NetworkError(override val error: IOException) : Error<Nothing>()

    data class UnknownError(override val error: Throwable, val code: Int? = null) : Error<Nothing>()
}

/** Adapts service methods that return (or, when suspending, resolve to) NetworkResponse<S, E>. */
class NetworkResponseAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val responseType = getParameterUpperBound(0, returnType)
        if (getRawType(responseType) != NetworkResponse::class.java || responseType !is ParameterizedType) return null
        val successType = getParameterUpperBound(0, responseType)
        val errorType = getParameterUpperBound(1, responseType)
        val errorConverter: Converter<okhttp3.ResponseBody, Any>? =
            if (errorType == Unit::class.java) null else retrofit.responseBodyConverter(errorType, annotations)
        return object : CallAdapter<Any, Call<NetworkResponse<Any, Any>>> {
            override fun responseType(): Type = successType
            override fun adapt(call: Call<Any>): Call<NetworkResponse<Any, Any>> =
                NetworkResponseCall(call, successType == Unit::class.java, errorType == Unit::class.java, errorConverter)
        }
    }
}

private class NetworkResponseCall(
    private val delegate: Call<Any>,
    private val unitBody: Boolean,
    private val unitError: Boolean,
    private val errorConverter: Converter<okhttp3.ResponseBody, Any>?
) : Call<NetworkResponse<Any, Any>> {

    private fun convert(response: Response<Any>): NetworkResponse<Any, Any> {
        if (response.isSuccessful) {
            val body = response.body() ?: (if (unitBody) Unit else null)
            return if (body != null) NetworkResponse.Success(body, response.code(), response.headers())
            else NetworkResponse.UnknownError(IllegalStateException("Empty body"), response.code())
        }
        val error: Any? = if (unitError) Unit else try {
            response.errorBody()?.takeIf { it.contentLength() != 0L }?.let { errorConverter?.convert(it) }
        } catch (e: Exception) {
            null
        }
        return NetworkResponse.ServerError(error, response.code(), response.headers())
    }

    private fun failure(t: Throwable): NetworkResponse<Any, Any> =
        if (t is IOException) NetworkResponse.NetworkError(t) else NetworkResponse.UnknownError(t)

    override fun enqueue(callback: Callback<NetworkResponse<Any, Any>>) {
        delegate.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                callback.onResponse(this@NetworkResponseCall, Response.success(convert(response)))
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                callback.onResponse(this@NetworkResponseCall, Response.success(failure(t)))
            }
        })
    }

    /**
     * Runs the call and converts its outcome as enqueue does, whereas the library's own call does
     * not support execute and throws UnsupportedOperationException.
     */
    override fun execute(): Response<NetworkResponse<Any, Any>> = Response.success(
        try {
            convert(delegate.execute())
        } catch (t: Throwable) {
            failure(t)
        }
    )

    override fun clone(): Call<NetworkResponse<Any, Any>> =
        NetworkResponseCall(delegate.clone(), unitBody, unitError, errorConverter)

    override fun isExecuted(): Boolean = delegate.isExecuted
    override fun cancel() = delegate.cancel()
    override fun isCanceled(): Boolean = delegate.isCanceled
    override fun request(): Request = delegate.request()
    override fun timeout(): Timeout = delegate.timeout()
}
