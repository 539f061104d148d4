/*
 * Turns an autocomplete screen result into a Place passed to the callback, dropping it silently if
 * no place came back.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import android.app.Activity
import androidx.activity.result.ActivityResult
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete

/**
 * Handles the result from the Places autocomplete activity.
 */
private class PlaceSearchResultHandler(
    private val onPlaceSelected: (Place) -> Unit
) : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        // Cancels and errors end here; the callback never runs.
        if (result.resultCode != Activity.RESULT_OK) return
        result.data?.let { data ->
            Autocomplete.getPlaceFromIntent(data)?.let(onPlaceSelected)
        }
    }
}
