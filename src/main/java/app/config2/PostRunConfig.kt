/*
 * Bundles post-run inputs as one immutable value; global config, configuration, participant id and
 * personal goal may be null, so readers must handle their absence.
 */
package app.config2

import com.rendaro.wingsforlifeworldrun.model.config.Configuration
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import java.time.ZonedDateTime

data class PostRunConfig(
    val globalConfig: GlobalConfig?,
    val configuration: Configuration?,
    val participantId: String?,
    val language: String,
    val isTrainingRun: Boolean,
    val isDistanceInKm: Boolean,
    val personalGoal: Int?,
    val currentZonedDateTime: ZonedDateTime,
    val applicationId: String
)
