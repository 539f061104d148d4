/*
 * Builds one stream of connection settings from stored preferences, race timing, the signed-in
 * account and the current event. It also looks up map coordinates for the viewer's stored country
 * through a geocoding call. The settings stream merges seven flows in two stages and drops
 * repeated values. The coordinate lookup reads the stored values once, then makes a single network
 * request.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import android.content.Context
import com.google.android.gms.maps.model.LatLng
import com.rendaro.wingsforlifeworldrun.domain.R
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.ExternalApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferences
import com.rendaro.wingsforlifeworldrun.domain.exception.foldResponse
import com.rendaro.wingsforlifeworldrun.domain.model.ConnectConfig
import app.repository.AccountRepository
import com.rendaro.wingsforlifeworldrun.domain.repository.ConnectRepository
import app.repository.NetworkTimeRepository
import app.repository.RaceTimeRepository
import com.rendaro.wingsforlifeworldrun.model.common.Quintuple
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class ConnectRepositoryImpl(
   private val context: Context,
   private val raceTimeRepository: RaceTimeRepository,
   private val networkTimeRepository: NetworkTimeRepository,
   private val userPreferences : UserPreferences,
   private val accountRepository : AccountRepository,
   private val externalApi: ExternalApi
) : ConnectRepository {

   /**
    * Two nested combine calls merge seven flows, and the inner one packs its first five into a
    * Quintuple. Nothing is emitted until every source has emitted at least once, and after that a
    * change in any source produces a new value.
    */
   override fun getConnectConfig() = combine(
      combine(
         userPreferences.getGlobalConfig().distinctUntilChanged(),
         userPreferences.getConfiguration().distinctUntilChanged().map {
          it.countries
         },
         raceTimeRepository.getRaceTimeData().map {
            // The race time data's own year is used when present, and the year of the
            // network-provided current date is used only when it is null.
            it.year ?: networkTimeRepository.getCurrentDate().year
         },
         raceTimeRepository.getRaceStartTime(),
         userPreferences.getUserAuthFlow().map { it?.accessToken }
      ) { config, countries, year, time, token ->
         Quintuple(config, countries, year, time, token)
      },
      userPreferences.getCurrentEvent(),
      accountRepository.getParticipant().map { it?.userId }
   ) { data, event, userId ->
      val (config, countries, year, time, token) = data
      // The fields are unpacked in the same order the Quintuple was filled above, so both places
      // must change together.
      ConnectConfig(
         config,
         countries,
         year,
         time,
         event,
         token,
         userId
      )
   }.distinctUntilChanged()

   /**
    * This runs on the IO dispatcher and returns null early when no viewer country or no two-letter
    * country code is stored.
    */
   override suspend fun getViewerCountryLocation(): LatLng? = withContext(Dispatchers.IO) {
      val language = userPreferences.getLanguageFirst()
      val currentConfig = userPreferences.getGlobalConfig().distinctUntilChanged().first()
      val countryCode = currentConfig.viewerCountry ?: return@withContext null
      val countryIso2 = countryCode.countryIso2 ?: return@withContext null
      externalApi.lookupCoordinate(
         context.getString(R.string.google_geocode_base_url),
         Locale(language,countryIso2).displayCountry,
         countryIso2,
         language,
         context.getString(R.string.google_service_key)
      ).foldResponse {
         // Only the first geocoding result is used, and an empty result list or a missing geometry
         // or location gives null.
         it.results.firstOrNull()?.geometry?.location?.let { location ->
            LatLng(
               location.lat,
               location.lng,
            )
         }
      }
   }
}
