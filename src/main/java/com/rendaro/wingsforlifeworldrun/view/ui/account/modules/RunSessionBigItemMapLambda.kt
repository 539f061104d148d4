/*
 * Composes nothing unless the run has track points; otherwise it draws the route line, an optional
 * start marker and an optional end marker whose rotation comes from endMarkerRotation. The camera
 * fit is a suspend block passed to c2_2.a together with showFitBounds.value.
 * FitBoundsVisibilityLambda sets that flag from the map's measured size, and the block moves
 * cameraPositionState only while the flag is true.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.c2_2
import com.google.maps.android.compose.c5_2
import com.google.maps.android.compose.y4_2
import com.google.maps.android.compose.y5_2
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.bitmapDescriptorFromResource
import kotlinx.coroutines.CoroutineScope
import app.config2.RunSessionData

/** Map content of a run session: the route, its start and end markers and the camera fit. */
internal class RunSessionBigItemMapLambda(
    private val state: RunSessionData,
    private val startMarker: c5_2?,
    private val endMarker: c5_2?,
    private val context: Context,
    private val endMarkerRotation: State<Float>,
    private val showFitBounds: MutableState<Boolean>,
    private val cameraPositionState: CameraPositionState,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // Same skip test as the layout content: (flags and 0b1011) must equal 2 while the composer
        // is skipping.
        if ((flags and 0b1011 == 2) && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // An empty track becomes null, so no route, markers or fit are composed. This also
            // ensures the bounds builder below gets at least one point, since
            // LatLngBounds.Builder.build throws when nothing was included.
            val trackPoints = state.runTrack?.takeIf { it.isEmpty().not() }
            if (trackPoints != null) {
                // Draw the path
                y5_2.a(
                    trackPoints, false, ThemeColors.Amber, null, false, 0, null, null, null,
                    false, 5.0f, 0.0f, null, composer, 392, 6, 7162
                )

                // Draw start dot
                composer.startReplaceableGroup(-1901737397)
                // The group is opened and closed whether or not startMarker is null, so the group
                // structure is the same either way.
                startMarker?.let { marker ->
                    y4_2.a(
                        marker, null, 0.0f, a0.f_2.a(0.5f, 0.5f), false, false,
                        bitmapDescriptorFromResource(context, R.drawable.start_dot),
                        0L, 0.0f, null, null, null, false, 0.0f, { _: Marker -> true }, null,
                        null, null, composer, 2100224, 24576, 245686
                    )
                }
                composer.endReplaceableGroup()
                // Draw end dot
                composer.startReplaceableGroup(-1901737004)
                endMarker?.let { marker ->
                    val rotation = endMarkerRotation.value
                    y4_2.a(
                        marker, null, 0.0f, a0.f_2.a(0.5f, 0.5f), false, false,
                        bitmapDescriptorFromResource(context, R.drawable.checker_dot),
                        0L, rotation, null, null, null, false, 0.0f, { _: Marker -> true }, null,
                        null, null, composer, 2100224, 24576, 245430
                    )
                }
                composer.endReplaceableGroup()

                // Fit bounds when map becomes visible
                val fitBounds: suspend CoroutineScope.(GoogleMap) -> Unit = {
                    if (showFitBounds.value) {
                        // The bounds span every track point, each copied into a new LatLng.
                        val bounds = LatLngBounds.Builder().apply {
                            trackPoints.forEach { point ->
                                include(LatLng(point.latitude, point.longitude))
                            }
                        }.build()
                        // 50 is the padding, in pixels, kept around the bounds.
                        val camUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 50)
                        cameraPositionState.move(camUpdate)
                    }
                }
                // showFitBounds.value is read during composition, so a change of the flag
                // recomposes this call with the new value.
                c2_2.a(showFitBounds.value, fitBounds, composer, 64)
            }
        }
    }
}
