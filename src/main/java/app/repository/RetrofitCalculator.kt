package app.repository

import com.rendaro.wingsforlifeworldrun.domain.model.RetrofittingType
import com.rendaro.wingsforlifeworldrun.model.race.RunnerLocation

interface RetrofitCalculator {
    /**
     * Suspends and may return null, so callers need a fallback RunnerLocation.
     */
    suspend fun calculateRetrofit(retrofittingType: RetrofittingType, pathList: List<RunnerLocation>, runnerLocation: RunnerLocation): RunnerLocation?
}
