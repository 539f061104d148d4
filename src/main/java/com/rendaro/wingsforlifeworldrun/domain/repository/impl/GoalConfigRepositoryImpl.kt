package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import kotlinx.coroutines.flow.i_2
import kotlinx.coroutines.flow.o0_2
import kotlinx.coroutines.flow.w0_2
import app.repository.FlowSource

class GoalConfigRepositoryImpl(
    private val appPreferences: AppPreferences,
    private val userPreferences: UserPreferencesStore,
) : FlowSource {

    /**
     * goalConfigTransform receives the static config and a Pair of the global config and the race
     * time data.
     */
    override fun observeSource() = i_2.m(
        w0_2(
            o0_2(userPreferences.staticConfigFlow),
            w0_2(
                appPreferences.globalConfigFlow,
                userPreferences.raceTimeDataFlow,
                ::Pair
            )
        ) { staticConfig, configs ->
            goalConfigTransform(staticConfig, configs)
        }
    )
}
