// Stand-in for the Places SDK's autocomplete prediction (the service can't be had here): a place the search
// found, by its id and text.
package com.google.android.libraries.places.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AutocompletePrediction(val placeId: String, val text: String) : Parcelable
