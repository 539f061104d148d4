/*
 * Map tap handler that ignores the tapped position and calls onTap, then onDismiss, each with
 * null.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import com.google.android.gms.maps.model.LatLng

internal class LatLngTapHandler(
    private val onTap: Function1<String?, Unit>,
    private val onDismiss: Function1<String?, Unit>,
) : Function1<LatLng, Unit> {
    override fun invoke(latLng: LatLng) {
        onTap(null)
        onDismiss(null)
    }
}
