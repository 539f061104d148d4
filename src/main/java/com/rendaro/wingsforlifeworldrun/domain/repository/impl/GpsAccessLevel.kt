/*
 * Reports which location permission the app holds, as the name of the first granted entry in
 * declaration order.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import androidx.core.content.ContextCompat

enum class GpsAccessLevel(val permission: String?) {
    always(ACCESS_BACKGROUND_LOCATION),
    fine(ACCESS_FINE_LOCATION),
    coarse(ACCESS_COARSE_LOCATION),
    denied(null);

    companion object {
        /**
         * If fine and coarse are granted but background is not, always is skipped and fine matches
         * first, so the result is "fine".
         */
        fun getGrantedLevel(context: Context): String {
            entries.forEach { gps ->
                gps.permission?.let { gpsPermission ->
                    val isGranted = ContextCompat.checkSelfPermission(
                        context,
                        gpsPermission
                    ) == PERMISSION_GRANTED
                    if (isGranted) return gps.name
                }
            }
            // denied has no permission to check, so it is only reached when none of the other
            // three is granted.
            return denied.name
        }
    }
}
