/*
 * Reads the global app config, builds a country name from its ISO2 code, and queries an external
 * geocode endpoint whose base URL and key come from string resources.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.google.android.gms.maps.model.LatLng
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.domain.exception.mapOrNull
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import java.util.Locale

// Geocodes the viewer's country name to coordinates; null when the config has no viewer country.
suspend fun LocationsRepositoryImpl.getViewerCountryLocation(): LatLng? = run {
    val language = userPreferences.getLanguage()
    // filterNotNull().first() suspends until a non-null global config has been emitted.
    val config = appPreferences.globalConfigFlow().filterNotNull().first()
    val viewerCountry = config.viewerCountry
    // A missing viewer country or countryIso2 skips the request and yields null.
    viewerCountry?.countryIso2?.let {
        externalApi.lookupCoordinate(
            baseUrl = appContext.getString(R.string.google_geocode_base_url),
            address = Locale(language, it).displayCountry,
            language = language,
            region = it,
            key = appContext.getString(R.string.google_service_key),
        ).mapOrNull(ViewerCountryLatLngMapper)
    }
}
