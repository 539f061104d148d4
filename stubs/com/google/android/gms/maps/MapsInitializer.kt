// Stand-in for play-services-maps' MapsInitializer, which loads Google Play services' map renderer (it can't run here):
// the stand-in map (stubs/com/google/maps/android/compose) needs nothing loaded, so initialising succeeds.
package com.google.android.gms.maps

import android.content.Context
import com.google.android.gms.common.ConnectionResult

object MapsInitializer {
    @JvmStatic
    fun initialize(context: Context): Int = ConnectionResult.SUCCESS
}
