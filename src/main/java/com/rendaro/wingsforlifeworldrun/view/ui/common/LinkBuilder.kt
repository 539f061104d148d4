package com.rendaro.wingsforlifeworldrun.view.ui.common

import android.net.Uri
import com.google.android.gms.maps.model.LatLng

/**
 * Builds the address a card opens from its configured link.
 */
object LinkBuilder {

    /** The explicit [link]; [url] when the link is blank. */
    fun withLink(url: String, link: String): String = link.ifBlank { url }

    /** [url] with the position as `lat` and `lon` query parameters (any query it has is kept). */
    fun withLocation(url: String, location: LatLng): String =
        Uri.parse(url).buildUpon()
            .appendQueryParameter("lat", location.latitude.toString())
            .appendQueryParameter("lon", location.longitude.toString())
            .build()
            .toString()
}
