// Stand-in for the Places SDK's client and its place request (the service can't be had here): a fetch asks the
// places service for the place with the requested fields and answers through a task on the main thread.
package com.google.android.libraries.places.api.net

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import java.util.concurrent.Executors

class PlacesClient internal constructor() {

    fun fetchPlace(request: FetchPlaceRequest): Task<FetchPlaceResponse> {
        val source = TaskCompletionSource<FetchPlaceResponse>()
        EXECUTOR.execute {
            try {
                val found = Places.ask("v1/places/${request.placeId}", fieldMask = request.placeFields.joinToString(",") { it.mask })
                val location = found.optJSONObject("location")?.let { LatLng(it.getDouble("latitude"), it.getDouble("longitude")) }
                val fields = request.placeFields
                source.setResult(FetchPlaceResponse(Place(
                    id = found.optString("id").takeIf { Place.Field.ID in fields },
                    displayName = found.optJSONObject("displayName")?.optString("text")?.takeIf { Place.Field.DISPLAY_NAME in fields },
                    location = location?.takeIf { Place.Field.LOCATION in fields },
                )))
            } catch (e: Exception) {
                source.setException(e)
            }
        }
        return source.task
    }

    private companion object {
        val EXECUTOR = Executors.newCachedThreadPool { Thread(it, "places").apply { isDaemon = true } }
    }
}

class FetchPlaceRequest private constructor(val placeId: String, val placeFields: List<Place.Field>) {
    companion object {
        @JvmStatic
        fun newInstance(placeId: String, placeFields: List<Place.Field>) = FetchPlaceRequest(placeId, placeFields)
    }
}

class FetchPlaceResponse(val place: Place)
