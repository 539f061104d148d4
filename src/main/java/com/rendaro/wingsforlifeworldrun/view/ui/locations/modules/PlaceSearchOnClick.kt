/*
 * Runs onClick, then launches the Places autocomplete overlay through the given launcher, whose
 * registered callback receives the result.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.rendaro.wingsforlifeworldrun.R
import java.util.Locale

internal class PlaceSearchOnClick(
    private val onClick: () -> Unit,
    private val context: Context,
    private val placeSearcherLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
) : () -> Unit {

    override fun invoke() {
        onClick.invoke()
        val context = context
        // Places is set up only when it is not yet initialized, using the application context, the
        // key from string resources and the default locale.
        if (!Places.isInitialized()) {
            Places.initialize(context.getApplicationContext(), context.getString(R.string.google_service_key), Locale.getDefault())
        }
        // Places returned by the search carry only these four fields; any other field must be
        // added to this list.
        val listOf = listOf(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG)
        placeSearcherLauncher.launch(
            Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, listOf).build(context)
        )
    }
}
