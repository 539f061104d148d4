/*
 * Map tap handler: calls onDismiss with false when it is set, then onReady unless keepOpen; the
 * tapped position is ignored.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import com.google.android.gms.maps.model.LatLng

internal class RunEventMapTapHandler(
    private val onDismiss: ((Boolean) -> Unit)?,
    private val keepOpen: Boolean,
    private val onReady: () -> Unit,
) : (LatLng) -> Unit {
    override fun invoke(latLng: LatLng) {
        onDismiss?.invoke(false)
        if (!keepOpen) onReady()
    }
}
