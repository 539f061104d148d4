/*
 * Open base for server failures; the response helpers throw it directly for ServerError responses.
 */
package com.rendaro.wingsforlifeworldrun.domain.exception

open class ServiceException(message: String) : Exception(message)
