/*
 * Turns the map view and the applied filters into a search request, then resets the search UI. The
 * value from modeState picks the request type. Run-event requests carry one flag per
 * RunEventFilter. Meetup requests carry distance and pace bounds, converted and clamped to limits
 * from config.meetupStaticConfig. Both requests take visibleBoundsPoint() as center and
 * mapCameraState.f().a as radar center.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import android.os.RemoteException
import androidx.compose.material.q2
import androidx.compose.runtime.d1_2
import androidx.compose.runtime.f1_2
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.gms.maps.model.VisibleRegion
import com.rendaro.wingsforlifeworldrun.domain.util.roundPace
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsTabData
import com.rendaro.wingsforlifeworldrun.view.ui.locations.MeetupSearchRequest
import com.rendaro.wingsforlifeworldrun.view.ui.locations.RunEventSearchRequest
import java.math.RoundingMode
import kotlin.math.abs
import kotlin.jvm.functions.Function3

@Suppress("LongParameterList", "FunctionMinLength", "ComplexMethod", "INVISIBLE_MEMBER")
internal class UpdateSearchLambda(
    private val onEvent: (RunEventSearchRequest) -> Unit,
    private val mapCameraState: com.google.maps.android.compose.c_2,
    private val uiState: LocationsTabData,
    private val onSearchRequest: (MeetupSearchRequest) -> Unit,
    private val dialogHolder: q2,
    private val onSuggestionsCleared: (String?) -> Unit,
    private val onSearchCleared: (String?) -> Unit,
    private val modeState: d1_2,
    private val searchingState: f1_2<Boolean>,
) : Function3<Boolean, Boolean, Boolean, Unit> {
    override fun invoke(
        showLoading: Boolean,
        defaultState: Boolean,
        clearSearch: Boolean
    ) {
        // 0 searches run events, 1 searches meetups
        when (modeState.f()) {
            0 -> {
                // Each flag is true when the matching RunEventFilter appears anywhere in
                // runEventsAppliedFilters, so order and duplicates do not matter: [City, City]
                // gives city true and the other four false.
                with(uiState) {
                    onEvent(
                        RunEventSearchRequest(
                            center = visibleBoundsPoint(),
                            radarCenter = mapCameraState.f().a,
                            barrierFree = runEventsAppliedFilters.any { filter ->
                                filter == RunEventFilter.BarrierFree
                            },
                            refreshmentStation = runEventsAppliedFilters.any { filter ->
                                filter == RunEventFilter.RefreshmentStation
                            },
                            city = runEventsAppliedFilters.any { filter ->
                                filter == RunEventFilter.City
                            },
                            nature =  runEventsAppliedFilters.any { filter ->
                                filter == RunEventFilter.Nature
                            },
                            seaSide = runEventsAppliedFilters.any { filter ->
                                filter == RunEventFilter.SeaSide
                            },
                            defaultState = defaultState,
                            showLoading = showLoading,
                        )
                    )
                }
            }
            1 -> {
                with(uiState) {
                    // Only the first DistanceFilterOption counts; with none, both distance bounds
                    // stay null.
                    val distanceFilterOption = meetupsAppliedFilters
                        .firstOrNull { filterOption ->
                            filterOption is FilterOption.DistanceFilterOption
                        }

                    // The start is truncated with toInt, multiplied by 1000 in km mode or 1609
                    // otherwise, then raised to the configured minimum, or to 0 when that is
                    // absent. Example: start 5 in miles gives 8045, and with a minimum of 10000
                    // the result is 10000.
                    val distanceFromMeters = distanceFilterOption?.range()?.let { distanceFromKm ->
                        distanceFromKm.start.toInt().times(if (config.isDistanceInKm) 1000 else 1609).coerceAtLeast(
                            config.meetupStaticConfig?.filters?.distance?.from ?: 0
                        )
                    }

                    // The end uses the same factors and is capped at the configured maximum, which
                    // is 0 when absent. Example: end 20 in km gives 20000, and with a maximum of
                    // 15000 it becomes 15000.
                    val distanceToMeters = meetupsAppliedFilters
                        .firstOrNull { filterOption -> filterOption is FilterOption.DistanceFilterOption }
                        ?.range()?.let { distanceToKm ->
                            distanceToKm.endInclusive.toInt().times(if (config.isDistanceInKm.not()) 1609 else 1000).coerceAtMost(
                                config.meetupStaticConfig?.filters?.distance?.to ?: 0
                            )
                        }

                    val paceFilterOption = meetupsAppliedFilters
                        .firstOrNull { filterOption ->
                            filterOption is FilterOption.PaceFilterOption
                        }

                    // Pace bounds come from the first PaceFilterOption. The start goes to
                    // roundPace with RoundingMode.DOWN and the end with RoundingMode.UP, both with
                    // the unit setting.
                    val rawSecondsPerKmFrom = paceFilterOption?.range()?.start
                    val roundedSecondsPerKmFrom = rawSecondsPerKmFrom?.let { seconds ->
                        seconds.roundPace(
                            config.isDistanceInKm,
                            RoundingMode.DOWN
                        )
                    }
                    val secondsPerKmFrom = roundedSecondsPerKmFrom?.let { rounded ->
                        val min = config.meetupStaticConfig?.filters?.secondsPerKm?.from ?: 0
                        // Values below the minimum, or less than 10 above it, snap to the minimum.
                        // With a minimum of 180: 185 gives 180, 300 stays 300, and 100 gives 180.
                        if (abs(min - rounded) >= 10) rounded.coerceAtLeast(min) else min
                    }

                    val rawSecondsPerKmTo = paceFilterOption?.range()?.endInclusive
                    val roundedSecondsPerKmTo = rawSecondsPerKmTo?.let { seconds ->
                        seconds.roundPace(
                            config.isDistanceInKm,
                            RoundingMode.UP
                        )
                    }
                    val secondsPerKmTo = roundedSecondsPerKmTo?.let { rounded ->
                        val max = config.meetupStaticConfig?.filters?.secondsPerKm?.to ?: 0
                        // Values above the maximum, or less than 10 below it, snap to the maximum.
                        // With a maximum of 900: 895 gives 900, 1000 gives 900, and 600 stays 600.
                        if (abs(max - rounded) >= 10) rounded.coerceAtMost(max) else max
                    }

                    onSearchRequest(
                        MeetupSearchRequest(
                            center = visibleBoundsPoint(),
                            radarCenter = mapCameraState.f().a,
                            distanceFrom = distanceFromMeters,
                            distanceTo = distanceToMeters,
                            paceFromSecPerKm = secondsPerKmFrom,
                            paceToSecPerKm = secondsPerKmTo,
                            defaultState = defaultState,
                            showLoading = showLoading,
                        )
                    )
                }
            }
        }

        // The steps from here run for every mode, including values other than 0 and 1 that send no
        // request. The result of dialogHolder.a() is dismissed only when non-null.
        dialogHolder.a()?.dismiss()

        searchingState.setValue(false)

        // Both clearing callbacks receive null.
        if (clearSearch) {
            onSuggestionsCleared(null)
            onSearchCleared(null)
        }
    }

    // Point of the visible region's bounds, or the camera target when the map has no projection yet
    private fun visibleBoundsPoint(): LatLng {
        val map = mapCameraState.e()
        val projection = if (map != null) {
            try {
                com.google.android.gms.maps.g_2(map.a.q())
            } catch (e: RemoteException) {
                // The RemoteException is rethrown as an unchecked RuntimeRemoteException. Since
                // this runs while a request is being built, it leaves invoke before any request is
                // sent and before the dialog and searching state are reset.
                throw RuntimeRemoteException(e)
            }
        } else {
            null
        }
        val visibleRegion: VisibleRegion? = if (projection != null) {
            try {
                projection.a.u0()
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        } else {
            null
        }
        // The fallback also applies when the region exists but its e, or that e's b, is null.
        return visibleRegion?.e?.b ?: mapCameraState.f().a
    }
}
