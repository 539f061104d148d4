/*
 * Extension helpers turn a NetworkResponse into a value, a null or an exception, logging every
 * non-success case. mapOrNull and mapOrThrowHandled hold the two core switches, and the other
 * response helpers are thin wrappers that pass an identity or Unit mapper. When throwing, server
 * errors become ServiceException built from the response's toString, network errors become
 * NetworkException, and unknown errors become IllegalStateException. removeDuplicateBy wraps a
 * paging flow so that each emitted PagingData drops items with repeated keys.
 */
package com.rendaro.wingsforlifeworldrun.domain.exception

import androidx.paging.PagingData

import com.haroldadmin.cnradapter.NetworkResponse

import logging.Logger

import kotlinx.coroutines.flow.Flow

/**
 * Same body as mapOrThrow.
 */
fun <S : Any, E : Any> NetworkResponse<S, E>.cursorMapOrThrow(): S =
    mapOrThrowHandled({ it }, { ServiceException(it.toString()) })

fun <S : Any, E : Any> NetworkResponse<S, E>.mapSuccessOrNull(): S? = mapOrNull { it }

fun <S : Any, E : Any, R> NetworkResponse<S, E>.mapOrNull(onSuccess: (S) -> R): R? = when (val response = this) {
    is NetworkResponse.Success -> onSuccess(response.body)
    is NetworkResponse.ServerError -> {
        // Server errors are logged at debug level, while transport and unknown errors are logged
        // at error level.
        Logger.debug("ServerError: code " + response.code + " body " + response.body)
        null
    }
    is NetworkResponse.NetworkError -> {
        Logger.error("NetworkError " + response.error)
        null
    }
    is NetworkResponse.UnknownError -> {
        Logger.error("UnknownError " + response.error)
        null
    }
}

fun <S : Any, E : Any> NetworkResponse<S, E>.mapOrThrow(): S =
    mapOrThrowHandled({ it }, { ServiceException(it.toString()) })

fun <S : Any, E : Any, R> NetworkResponse<S, E>.mapOrThrowHandled(
    onSuccess: (S) -> R,
    onServiceError: (NetworkResponse<S, E>) -> Throwable): R = when (val response = this) {
    is NetworkResponse.Success -> onSuccess(response.body)
    is NetworkResponse.ServerError -> {
        Logger.debug("ServerError: code " + response.code + " body " + response.body)
        throw onServiceError(response)
    }
    is NetworkResponse.NetworkError -> {
        Logger.error("NetworkError " + response.error)
        throw NetworkException()
    }
    is NetworkResponse.UnknownError -> {
        Logger.error("UnknownError " + response.error)
        // The error becomes the cause, so the message is the cause's toString.
        throw IllegalStateException(response.error)
    }
}

/**
 * Result is discarded, so it only throws on failure.
 */
fun <S : Any, E : Any> NetworkResponse<S, E>.ensureSuccessOrThrow() {
    mapOrThrowHandled({ }, { ServiceException(it.toString()) })
}

fun <T : Any> Flow<PagingData<T>>.removeDuplicateBy(
    id: (T) -> Any?): RemoveDuplicatesFlow<T> = RemoveDuplicatesFlow(this, id)
