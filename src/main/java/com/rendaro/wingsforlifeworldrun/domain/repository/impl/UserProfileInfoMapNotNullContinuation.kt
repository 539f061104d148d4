/*
 * Wraps a UserInfoCollector2 so callers can emit null into it.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

internal class UserProfileInfoMapNotNullContinuation(
    private val collector: UserInfoCollector2,
) {
    suspend fun emitNull(): Unit = collector.emit(null)
}
