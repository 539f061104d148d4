package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import activity.ActivityState
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.PositionDao
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Switches to the stored entries of the given run whenever the run id changes.
internal suspend fun FlowCollector<List<ActivityState>>.emitPositionsForRun(
    positionDao: PositionDao,
    runId: String
) {
    // emitAll suspends until the DAO flow completes or this collector is cancelled.
    emitAll(positionDao.observeByRunId(runId))
}
