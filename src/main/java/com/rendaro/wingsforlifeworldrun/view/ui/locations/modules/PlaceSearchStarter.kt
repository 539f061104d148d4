/*
 * Launches the overlay place autocomplete screen through the given launcher, initializing the
 * Places SDK first if needed and prefilling the search box when a query is given.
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

private class PlaceSearchStarter(
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val initialQuery: String?
) : () -> Unit {
    override fun invoke() {
        // Initialize only once per process, with the application context and the device's default
        // locale.
        if (!Places.isInitialized()) {
            Places.initialize(
                context.applicationContext,
                context.getString(R.string.google_service_key),
                Locale.getDefault()
            )
        }

        // The returned Place carries only these fields.
        val fields = listOf(
            Place.Field.ID,
            Place.Field.DISPLAY_NAME,
            Place.Field.FORMATTED_ADDRESS,
            Place.Field.LOCATION,
            Place.Field.VIEWPORT
        )

        val builder = Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields)
        // With a query such as "Vienna" the chain prefills it and sets the hint; with null the
        // elvis branch builds with the hint alone.
        val intent = initialQuery?.let(builder::setInitialQuery)?.setHint(context.getString(R.string.search_poi))
            ?.build(context) ?: builder.setHint(context.getString(R.string.search_poi)).build(context)

        launcher.launch(intent)
    }
}
