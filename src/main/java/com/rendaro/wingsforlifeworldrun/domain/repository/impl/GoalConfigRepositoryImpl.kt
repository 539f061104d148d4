/*
 * Builds one GoalConfig stream from three stored sources: the user info, the distance-unit
 * preference and the global config. Nothing is emitted until the user info is non-null and each
 * source has produced a value.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import app.config2.GoalConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import app.repository.GoalConfigRepository

/**
 * Equal consecutive GoalConfig values are dropped, so collectors react only when the goal, unit or
 * global config changes. The personal goal is truncated to Int and stays null when the user has
 * none.
 */
class GoalConfigRepositoryImpl(
    private val appPreferences: AppPreferences,
    private val userPreferences: UserPreferencesStore,
) : GoalConfigRepository {

    /**
     * The user's personal goal with the distance unit and the global config; emits once the user
     * info is stored.
     */
    override fun observeSource(): Flow<GoalConfig> = combine(
        userPreferences.userInfoFlow.filterNotNull(),
        userPreferences.distanceUnitIsKmFlow,
        appPreferences.globalConfigFlow,
    ) { userInfo, isDistanceInKm, globalConfig ->
        GoalConfig(userInfo.personalGoal?.toInt(), isDistanceInKm, globalConfig)
    }.distinctUntilChanged()
}
