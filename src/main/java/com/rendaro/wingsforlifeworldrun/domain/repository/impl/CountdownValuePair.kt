/*
 * Pairs a running state with a Long value in argument order, unchanged, although declared
 * suspending.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.domain.model.RunningState

internal object CountdownValuePair {
    suspend operator fun invoke(state: RunningState, value: Long): Pair<RunningState, Long> {
        return Pair(state, value)
    }
}
