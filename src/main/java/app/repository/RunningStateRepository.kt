package app.repository

import activity.ActivityState
import com.rendaro.wingsforlifeworldrun.domain.model.RunningState
import com.rendaro.wingsforlifeworldrun.model.account.UserInfo
import com.rendaro.wingsforlifeworldrun.model.race.RunnerLocation
import kotlinx.coroutines.flow.Flow

/**
 * The running state: the run's state with its timestamp, the runner and the split paces.
 */
interface RunningStateRepository {
    val runningStateFlow: Flow<Pair<RunningState, Long>>
    val userInfoFlow: Flow<UserInfo>
    val splitPaceFlow: Flow<Pair<ActivityState, ActivityState>>
    fun getRunLocations(): Flow<List<RunnerLocation>>
    suspend fun setRunReady()
}
