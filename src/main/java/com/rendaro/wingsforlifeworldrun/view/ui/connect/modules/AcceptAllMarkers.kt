package com.rendaro.wingsforlifeworldrun.view.ui.connect.modules

import com.google.android.gms.maps.model.f

/**
 * Returns true for every marker.
 */
object AcceptAllMarkers : (f) -> Boolean {
    /**
     * The marker argument is never read.
     */
    override fun invoke(marker: f): Boolean = true
}
