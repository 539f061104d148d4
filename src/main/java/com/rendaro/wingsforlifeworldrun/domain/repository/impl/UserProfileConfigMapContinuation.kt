/*
 * Wraps a UserProfileConfigCollector so callers can emit null into it.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

internal class UserProfileConfigMapContinuation(
    private val collector: UserProfileConfigCollector,
) {
    suspend fun emitNull(): Unit = collector.emit(null)
}
