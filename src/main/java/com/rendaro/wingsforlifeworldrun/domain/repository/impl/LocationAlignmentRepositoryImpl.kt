/*
 * Snaps a batch of runner locations to roads through the roads API and stores the result. align
 * sends the batch as one path. When the call succeeds with one snapped point per input, it copies
 * each snapped latitude and longitude onto the matching location; otherwise it keeps the input
 * unchanged. Either way it deletes the batch's ids from the prealigned table and inserts the
 * locations, joined to the last stored location, into the location table.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.haroldadmin.cnradapter.NetworkResponse
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.RoadsApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.LocationDao
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.PrealignedLocationDao
import com.rendaro.wingsforlifeworldrun.domain.repository.LocationAlignmentRepository
import com.rendaro.wingsforlifeworldrun.domain.util.align
import com.rendaro.wingsforlifeworldrun.domain.util.toPath
import com.rendaro.wingsforlifeworldrun.model.race.RunnerLocation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class LocationAlignmentRepositoryImpl(
    val roadsApi: RoadsApi,
    val locationDao: LocationDao,
    val prealignedLocationDao: PrealignedLocationDao
) : LocationAlignmentRepository {
    override suspend fun align(runnerLocations: List<RunnerLocation>) {
        // The network call and both DAO writes run on the IO dispatcher, so the suspending
        // caller's thread is not used for them.
        withContext(Dispatchers.IO) {
            val response = roadsApi.snapToRoads(path = runnerLocations.toPath())
            val alignedLocations = when (response) {
                is NetworkResponse.Success -> {
                    val result = response.body
                    // Points are paired with inputs by index, so the counts must agree: with 10
                    // inputs and 9 snapped points every coordinate after a dropped point would
                    // land on the wrong location, so the whole batch falls back to its raw
                    // coordinates.
                    if (result.snappedPoints.size != runnerLocations.size) {
                        Timber.b("result size ${result.snappedPoints.size} not matched to input ${runnerLocations.size}" +
                                " full response ${response.body}")
                        runnerLocations
                    } else {
                        runnerLocations.mapIndexed{ index: Int, it: RunnerLocation ->
                            it.copy(
                                latitude = result.snappedPoints[index].location.latitude,
                                longitude = result.snappedPoints[index].location.longitude,
                            )
                        }
                    }
                }
                else -> {
                    Timber.b("Failed to get snapped to road result $response")
                    runnerLocations
                }
            }
            // Runs on both the success and the fallback path, keyed by the input ids, which copy()
            // leaves unchanged in the aligned list.
            prealignedLocationDao.deleteByIds(runnerLocations.map { it.locationId })
            // The last location is read before this insert, so the batch is joined onto the
            // previously stored location rather than onto itself.
            locationDao.insert(alignedLocations.align(locationDao.getLastLocation()))
        }
    }
}
