package com.rendaro.wingsforlifeworldrun.view.ui.locations

import android.app.Application
import android.content.ContextWrapper
import android.content.res.Resources
import app.repository.MapDefaults
import com.google.android.gms.maps.model.LatLng
import com.rendaro.wingsforlifeworldrun.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import testsupport.runOnMain

/**
 * The map's first position: the viewer's country of the global config, geocoded by the geocoding service (the
 * stand-in's, which the geocoding URL setting points at); a country the service does not know leaves the default.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class LocationsViewerCountryTest {

    private val fixture = LocationsBackendFixture()

    @After
    fun stop() = fixture.stop()

    private fun mapStart(viewerCountry: String): LatLng = runOnMain {
        fixture.backend.viewerCountryIso2 = viewerCountry
        fixture.configure()
        val base = fixture.context
        // The app's resources, with the geocoding URL setting pointed at the stand-in.
        val resources = object : Resources(base.assets, base.resources.displayMetrics, base.resources.configuration) {
            override fun getString(id: Int): String =
                if (id == R.string.google_geocode_base_url) fixture.backend.url + "maps/api/geocode/json" else super.getString(id)
        }
        val context = object : ContextWrapper(base) { override fun getResources() = resources }
        val locations = fixture.Locations(context)
        fixture.signUpAndLogIn(locations.accounts, "Vera")
        val viewModel = locations.viewModel()
        fixture.awaitUntil { viewModel.state.data != null }
        viewModel.state.data!!.myLocation.latLng
    }

    @Test
    fun mapStartsAtTheViewersCountry() {
        val start = mapStart("DE")
        assertEquals(51.1657, start.latitude, 1e-4)
        assertEquals(10.4515, start.longitude, 1e-4)
        assert(fixture.backend.requests.any { it.startsWith("GET /maps/api/geocode/json") })
    }

    @Test
    fun anUnknownCountryLeavesTheDefault() {
        assertEquals(MapDefaults.DEFAULT_LOCATION, mapStart("ZZ"))
    }
}
