/*
 * Holds the coarse and fine location permissions, which are always requested together.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import android.Manifest

object LocationPermissions {
    val locationPermissions = listOf<String>(
        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
    )
}
