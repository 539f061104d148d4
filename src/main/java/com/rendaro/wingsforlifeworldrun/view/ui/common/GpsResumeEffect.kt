/*
 * On each lifecycle resume, reports true when GPS is already on. Otherwise it reports false if a
 * request was already made and isDeniedBefore is set; in any other case it records a request and
 * prompts the user. In airplane mode the prompt opens the system location settings screen, and
 * otherwise it runs a location settings check whose outcome goes to success and failure listeners.
 * An EmptyDisposable for the scope is returned on every path.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.compose.runtime.MutableState
import androidx.lifecycle.compose.LifecycleResumeEffectScope
import com.google.android.gms.internal.location.a0_2
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest

internal class GpsResumeEffect(
    private val context: Context,
    private val isDeniedBefore: Boolean,
    private val onResult: (isEnabled: Boolean) -> Unit,
    private val requestedState: MutableState<Boolean>
) : Function1<LifecycleResumeEffectScope, EmptyDisposable> {
    override fun invoke(scope: LifecycleResumeEffectScope): EmptyDisposable {
        if (context.isGpsEnabled()) {
            onResult(true)
        } else {
            when {
                // This stops repeated prompts: once requestedState is true and isDeniedBefore
                // holds, each later resume only reports false.
                requestedState.value && isDeniedBefore -> onResult(false)
                else -> {
                    // This is set before prompting so that the next resume sees a request was
                    // already made.
                    requestedState.value = true
                    // Reads the airplane mode flag and treats a missing value as off through the
                    // default of 0.
                    if (Settings.System.getInt(context.contentResolver, "airplane_mode_on", 0) != 0) {
                        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        context.startActivity(intent)
                    } else {
                        // High accuracy priority (100) with a 5 second interval
                        val locationRequest = LocationRequest.Builder(100, 5000L).build()

                        val builder = LocationSettingsRequest.Builder()
                        val requiredLocationRequests = builder.a
                        requiredLocationRequests.add(locationRequest)
                        builder.b = true
                        // Ask the settings client whether the current location settings satisfy the request
                        val task =
                            a0_2(context).checkLocationSettings(LocationSettingsRequest(requiredLocationRequests, builder.b, false))
                        task.addOnSuccessListener(GpsSettingsSuccessListener(RequestEnableLocationProvider(null)))
                        task.addOnFailureListener(GpsSettingsFailureListener(context))
                    }
                }
            }
        }
        return EmptyDisposable(scope)
    }
}
