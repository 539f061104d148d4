/*
 * Module-internal exception taking a message and an optional cause, which defaults to null.
 */
package com.rendaro.wingsforlifeworldrun.domain.exception

internal class RecordException(message: String, cause: Throwable? = null) : Exception(message, cause)
