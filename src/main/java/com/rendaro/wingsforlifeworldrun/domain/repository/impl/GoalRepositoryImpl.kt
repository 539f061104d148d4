/*
 * Turns stored user preferences into a stream of goal settings by merging the user's goal, the
 * global config and the distance-unit choice.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferences
import com.rendaro.wingsforlifeworldrun.domain.model.Goal
import com.rendaro.wingsforlifeworldrun.domain.repository.GoalRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

class GoalRepositoryImpl(
    private val userPreferences: UserPreferences
) : GoalRepository {

    /**
     * Emits nothing until userInfo is non-null and all three preference flows have each emitted
     * once; after that, any change rebuilds the Goal, and equal consecutive results are dropped.
     */
    override val goalConfig: Flow<Goal>
        get() = userPreferences.userInfo.filterNotNull().combine(
            userPreferences.globalConfig.combine(userPreferences.distanceUnitIsKm, ::Pair)
        ) { userInfo, (config, distanceUnitIsKm) ->
            Goal(userInfo.goal, distanceUnitIsKm, config)
        }.distinctUntilChanged()
}
