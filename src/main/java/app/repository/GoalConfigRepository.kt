package app.repository

import app.config2.GoalConfig
import kotlinx.coroutines.flow.Flow

/**
 * The goal configuration repository.
 */
interface GoalConfigRepository {
    fun observeSource(): Flow<GoalConfig>
}
