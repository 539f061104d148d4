/*
 * Composable that forwards its six arguments unchanged and in order to RunEventTrackMap, so any
 * reordering of that function's parameters must be matched here.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.Composable
import com.google.android.gms.maps.model.LatLng
import com.rendaro.wingsforlifeworldrun.model.event.RunEventType

@Composable
internal fun RunEventTrackMapWrapper(
    points: List<LatLng>,
    type: RunEventType,
    isFlagship: Boolean,
    onBack: () -> Unit,
    isSelected: Boolean,
    onSelect: ((Boolean) -> Unit)?,
) {
    RunEventTrackMap(
        points,
        type,
        isFlagship,
        onBack,
        isSelected,
        onSelect,
    )
}
