/*
 * Turns a NetworkResponse into a plain value. foldResponse applies onSuccess to a successful body
 * and turns every failure into a logged null, while foldOrThrow applies onSuccess and throws on
 * every failure. The DataResponse helpers build on these two to return only the data field.
 * mapOrThrow turns a server error whose body has a message into ServiceException, and any other
 * server error into NetworkException.
 */
package com.rendaro.wingsforlifeworldrun.domain.exception

import com.haroldadmin.cnradapter.NetworkResponse
import com.rendaro.wingsforlifeworldrun.model.common.DataResponse
import com.rendaro.wingsforlifeworldrun.model.common.ErrorResponse
import timber.log.Timber

/** Maps a successful response with [onSuccess]; any failure is logged and yields null. */
fun <T : Any, E : Any, R> NetworkResponse<T, E>.foldResponse(
    onSuccess: (T) -> R
): R? {
    // The when is used as an expression, so it must cover every NetworkResponse subtype, and only
    // the Success branch calls onSuccess.
    return when (this) {
        is NetworkResponse.Success -> onSuccess(body)
        is NetworkResponse.ServerError -> {
            Timber.d("ServerError: code $code body $body")
            null
        }
        is NetworkResponse.NetworkError -> {
            Timber.e("NetworkError $error")
            null
        }
        is NetworkResponse.UnknownError -> {
            Timber.e("UnknownError $error")
            null
        }
    }
}

/** Maps a successful response with [onSuccess]; any failure is logged and thrown as an exception. */
fun <T : Any, E : Any, R : Any> NetworkResponse<T, E>.foldOrThrow(
    onSuccess: (T) -> R,
    onServiceError: (NetworkResponse.ServerError<E>) -> Exception
): R {
    return when (this) {
        is NetworkResponse.Success -> onSuccess(body)
        is NetworkResponse.ServerError -> {
            Timber.d("ServerError: code $code body $body")
            // The caller decides which exception a server error becomes, and the error is logged
            // before that exception is thrown.
            throw onServiceError(this)
        }
        is NetworkResponse.NetworkError -> {
            Timber.e("NetworkError $error")
            // The error object of a connectivity failure is only logged and is not attached to the
            // NetworkException.
            throw NetworkException()
        }
        is NetworkResponse.UnknownError -> {
            Timber.e("UnknownError $error")
            // The original error is passed to IllegalStateException as its cause, so it is kept in
            // the stack trace.
            throw IllegalStateException(error)
        }
    }
}

/**
 * Returns the data field of a successful DataResponse, and null after any logged failure.
 */
fun <T : Any> NetworkResponse<DataResponse<T>, ErrorResponse>.mapOrNull(): T? {
    return foldResponse { body -> body.data }
}

fun <T : Any> NetworkResponse<DataResponse<T>, ErrorResponse>.mapOrThrow(): T {
    return foldOrThrow(
        onSuccess = { body -> body.data },
        onServiceError = { response ->
            val body = response.body
            if (body != null) {
                val message = body.message
                if (message != null) {
                    // Returning from the onServiceError lambda with this exception makes
                    // foldOrThrow throw it. For example, a message "x" becomes
                    // ServiceException("x"). A missing body or message falls through to
                    // NetworkException.
                    return@foldOrThrow ServiceException(message)
                }
            }
            NetworkException()
        }
    )
}

/**
 * Unit variant for calls with no body to unwrap: success returns nothing, and failures throw
 * exactly as in the generic mapOrThrow.
 */
fun NetworkResponse<Unit, ErrorResponse>.mapOrThrow() {
    foldOrThrow(
        onSuccess = {},
        onServiceError = { response ->
            val body = response.body
            if (body != null) {
                val message = body.message
                if (message != null) {
                    return@foldOrThrow ServiceException(message)
                }
            }
            NetworkException()
        }
    )
}
