/*
 * Reads the local run id as a String: the data flow of the repository's second preferences data
 * store, opened with the preferences' own context, is wrapped in LocalRunIdFlow, then m and p are
 * applied.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.LocalRunIdFlow
import kotlinx.coroutines.flow.m
import kotlinx.coroutines.flow.p

internal class LocalRunIdLookup(private val repository: RunningStateRepositoryImpl) {
    suspend operator fun invoke(): String {
        val runningStatePreferences = repository.runningStatePreferences
        return LocalRunIdFlow(runningStatePreferences.getDataStore2(runningStatePreferences.context).data).m().p()
    }
}
