/*
 * Thrown by mapOrThrowHandled for every NetworkError response, always with a fixed message.
 */
package com.rendaro.wingsforlifeworldrun.domain.exception

class NetworkException : Exception("NetworkException")
