package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger
import java.util.Locale
import java.util.MissingResourceException

internal class DistanceUnitIsKmCollector<T>(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {

        // Throws ClassCastException unless upstream emits Preferences; the type parameter T is
        // never checked.
        value as Preferences

        // null indicates that no preference has been set yet
        val distanceUnitPreference = value[UserPreferences.Keys.distanceUnitIsKmKey]

        // early return if distance unit preference already exists
        if (distanceUnitPreference != null) {
            // A stored choice always wins over the locale guess.
            downstream.emit(distanceUnitPreference)
            return
        }

        // query system's locale country to determine if it uses the km or mi.
        val defaultLocale = Locale.getDefault()

        // check the system's current locale country for which unit is preferable.
        val isKmPreferred = try {
            // Only USA and GBR map to miles; every other three-letter country code yields km. The
            // result is only emitted, never stored.
            defaultLocale?.isO3Country?.uppercase(Locale.ROOT) !in listOf("USA", "GBR")
        } catch (e: MissingResourceException) {
            // caught if no three-letter country code is available for this locale
            Logger.error("Error missing isO3Country for this locale: ${defaultLocale?.country}, ${e.message}")
            // default to km preference when locale is not found or invalid
            true
        }

        // emit distance unit preference.
        downstream.emit(isKmPreferred)
    }
}
