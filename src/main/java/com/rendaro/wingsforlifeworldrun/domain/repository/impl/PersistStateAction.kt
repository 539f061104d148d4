/*
 * Holds one running state and, when run, writes it through the repository's running-state
 * preferences. Every run call writes the same captured state.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.domain.model.PersistableRunningState

internal class PersistStateAction(private val repository: RunningStateRepositoryImpl, private val stateToPersist: PersistableRunningState) {
    suspend fun run() { repository.runningStatePreferences.setRunningState(stateToPersist) }
}
