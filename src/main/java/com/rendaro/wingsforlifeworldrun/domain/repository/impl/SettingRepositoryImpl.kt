package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import app.config2.BooleanSettingConfig
import config.DebugSettingConfig
import config.SettingConfig
import config.UserSettingConfig
import logging.Logger
import app.repository.AudioRepository
import app.repository.ConsentRepository
import app.repository.SettingRepository
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.PartnerApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.DebugHelperPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.datasource.localoverride.DebugRetrofitterSetting
import com.rendaro.wingsforlifeworldrun.domain.datasource.localoverride.RetrofittingTypeFlow
import com.rendaro.wingsforlifeworldrun.domain.datasource.localoverride.SettingFlow
import com.rendaro.wingsforlifeworldrun.domain.model.BooleanSettingType
import com.rendaro.wingsforlifeworldrun.domain.model.RetrofittingType
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType
import com.rendaro.wingsforlifeworldrun.model.race.RaceTimeData
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.o0_2
import kotlinx.coroutines.withContext

/**
 * User-facing and debug settings, backed by DataStore preferences and the partner API.
 */
class SettingRepositoryImpl(
  private val debugHelperPreferences: DebugHelperPreferences,
  private val debugRetrofitterSetting: DebugRetrofitterSetting,
  private val appPreferences: AppPreferences,
  private val userPreferences: UserPreferencesStore,
  private val audioRepository: AudioRepository,
  private val consentRepository: ConsentRepository,
  private val partnerApi: PartnerApi
) : SettingRepository {

  /**
   * Emits only after every source has produced a value. Enabled audios are read only when another
   * source changes, so an audio change alone triggers no emission.
   */
  override fun getSettingConfig(): Flow<SettingConfig> {
    val userSettingConfig = combine(
      userPreferences.userInfoFlow,
      userPreferences.raceTimeDataFlow,
      userPreferences.recentSearchesFlow,
      o0_2(userPreferences.staticConfigFlow),
      ::UserSettingConfig
    )
    // distinctUntilChanged drops a config equal to the previous one, for example when a source
    // re-emits an unchanged value.
    return combine(allValues(), userSettingConfig) { debugSettings, userSettings ->
      SettingConfig(debugSettings, userSettings, audioRepository.getEnabledAudios())
    }.distinctUntilChanged()
  }

  override suspend fun setBooleanSetting(type: BooleanSettingType, value: Boolean) {
    debugHelperPreferences.setBooleanSetting(type, value)
  }

  override suspend fun setOverriddenRaceTimeData(raceTimeData: RaceTimeData) {
    // Preference writes run on the IO dispatcher, so callers may use any context.
    withContext(Dispatchers.IO) {
      userPreferences.setOverriddenRaceTimeData(raceTimeData)
    }
  }

  override suspend fun setDistanceUnitIsKm(isKm: Boolean) {
    withContext(Dispatchers.IO) { userPreferences.setDistanceUnitIsKm(isKm) }
  }

  override suspend fun setRetrofittingType(retrofittingType: RetrofittingType) {
    withContext(Dispatchers.IO) {
      debugRetrofitterSetting.setRetrofittingType(retrofittingType)
    }
  }

  override suspend fun setLsfThreshold(threshold: String) {
    withContext(Dispatchers.IO) {
      debugRetrofitterSetting.setLsfThresholdTimeString(threshold)
    }
  }

  override suspend fun acceptRuntasticTerms(terms: List<String>) {
    withContext(Dispatchers.IO) {
      // The local flag is set first, so it stays set if the consent call below throws.
      appPreferences.setRuntasticTermsAccepted()
      consentRepository.acceptRuntasticTerms(terms)
    }
  }

  override suspend fun getRuntasticConnectionUrl(): String? = withContext(Dispatchers.IO) {
    // Only UnknownHostException is mapped to null. Any other failure propagates to the caller.
    try {
      partnerApi.getRuntasticConnectionUrl().connectionUrl
    } catch (ex: UnknownHostException) {
      // This happens for example if the device has no network connection
      Logger.exception(ex)
      null
    }
  }

  override suspend fun connectWithRuntastic(token: String, secret: String) {
    withContext(Dispatchers.IO) {
      partnerApi.connectWithRuntastic(RuntasticConnection(token, secret))
    }
  }

  override suspend fun disconnectFromRuntastic() {
    withContext(Dispatchers.IO) {
      partnerApi.disconnectFromRuntastic()
    }
  }

  override suspend fun setLiveActivityRefreshPeriod(millis: Long) =
    withContext(Dispatchers.IO) {
      appPreferences.setLiveActivityRefreshPeriod(millis)
    }

  /**
   * Holds one flow per BooleanSettingType, in entries order. The values list in
   * BooleanSettingConfig follows that same order. The flow is built once at construction and
   * shared by every allValues call.
   */
  private val settingsFlow: Flow<BooleanSettingConfig> = CombinedSettingFlow(
    BooleanSettingType.entries.map { type ->
      debugHelperPreferences.observeBooleanSetting(type)
    }.toTypedArray()
  ).distinctUntilChanged()

  /**
   * Builds new DataStore-backed flows on each call. Each one drops repeated values before
   * combining.
   */
  private fun allValues(): Flow<DebugSettingConfig> {
    val retrofittingTypeSetting = debugRetrofitterSetting.retrofittingTypeSetting
    val retrofittingType = RetrofittingTypeFlow(
      SettingFlow(retrofittingTypeSetting.store.dataStore.data, retrofittingTypeSetting)
        .distinctUntilChanged()
    )
    val lsfThresholdSetting = debugRetrofitterSetting.lsfThresholdSetting
    val lsfThreshold = SettingFlow(lsfThresholdSetting.store.dataStore.data, lsfThresholdSetting)
      .distinctUntilChanged()
    val refreshPeriod = RefreshPeriodFlow(debugHelperPreferences.dataStore.data).distinctUntilChanged()
    // Waits until all four flows have emitted before producing the first DebugSettingConfig.
    return combine(
      settingsFlow,
      retrofittingType,
      lsfThreshold,
      refreshPeriod,
      ::DebugSettingConfig
    )
  }

  override suspend fun getRuntasticTerms() = withContext(Dispatchers.IO) {
    partnerApi.getRuntasticTerms().terms
  }

  override suspend fun setPreferredCurrency(currency: CurrencyType) {
    withContext(Dispatchers.IO) {
      userPreferences.setPreferredCurrency(currency)
    }
  }
}
