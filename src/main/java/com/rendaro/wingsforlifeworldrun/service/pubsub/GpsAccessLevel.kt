/*
 * Ties each location access level to the Android permission string it requires; denied carries a
 * null permission.
 */
package com.rendaro.wingsforlifeworldrun.service.pubsub

import android.Manifest

enum class GpsAccessLevel(val permission: String?) {
    always("android.permission.ACCESS_BACKGROUND_LOCATION"),
    fine(Manifest.permission.ACCESS_FINE_LOCATION),
    coarse(Manifest.permission.ACCESS_COARSE_LOCATION),
    denied(null);

    companion object
}
