/*
 * Map click handler that sets the selected run event id to null, whatever position was tapped.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.connect.modules

import androidx.compose.runtime.i0
import com.google.android.gms.maps.model.LatLng

class ClearSelectedRunEventAction(private val selectedEventId: i0<String?>) : (LatLng) -> Unit {

    override fun invoke(position: LatLng) {
        selectedEventId.setSelectedRunEventId(null)
    }
}
