/*
 * Holds one fixed LatLng used as the default map location.
 */
package app.repository

import com.google.android.gms.maps.model.LatLng

object MapDefaults {
    @JvmField
    val DEFAULT_LOCATION = LatLng(47.811195, 13.033229)
}
