/*
 * Wraps an AccessTokenCollector so callers can emit null into it.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

internal class UserProfileAuthTokenMapContinuation(
    private val collector: AccessTokenCollector,
) {
    suspend fun emitNull(): Unit = collector.emit(null)
}
