package app.repository

import com.rendaro.wingsforlifeworldrun.domain.model.RetrofittingType
import com.rendaro.wingsforlifeworldrun.model.pubsub.PositionItem
import com.rendaro.wingsforlifeworldrun.model.race.RunnerLocation

/**
 * The location retrofitter: fits a new location onto the positions sent before it.
 */
interface LocationRetrofitterRepository {
    suspend fun retrofit(
        type: RetrofittingType,
        positionArrayLocations: List<PositionItem>,
        runnerLocation: RunnerLocation,
    ): List<PositionItem>
}
