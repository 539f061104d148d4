/*
 * Receives the result of a place search and passes the chosen Place to onPlaceSelected.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.activity.result.ActivityResult
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete

internal class PlaceResultHandler(
    private val onPlaceSelected: (Place?) -> Unit
) : Function1<ActivityResult, Unit> {

    override fun invoke(activityResult: ActivityResult) {
        // Only result code -1 is handled. Any other code, a null Intent or a null Place skips the
        // callback, so onPlaceSelected never gets null from here.
        if (activityResult.resultCode == -1) {
            activityResult.data?.let { data ->
                val place = Autocomplete.getPlaceFromIntent(data)
                if (place != null) {
                    onPlaceSelected.invoke(place)
                }
            }
        }
    }
}
