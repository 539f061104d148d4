/*
 * Implements the settings repository over several preference stores and the partner API.
 * getSettingConfig merges debug overrides, user preferences and consent state into one
 * SettingConfig flow. It combines in two levels because the typed combine overloads take at most
 * five flows. The setters write to the store that backs each value. Partner calls run on
 * Dispatchers.IO with the stored language and, for most of them, the user's bearer header, and
 * their failures go through mapOrThrow.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import androidx.datastore.preferences.core.edit
import app.config2.BooleanSettingConfig
import app.config2.SettingConfig
import app.repository.AudioRepository
import app.repository.ConsentRepository
import app.repository.SettingRepository
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.PartnerApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.auth.prependBearer
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.DebugHelperPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.PreferredCurrencyFlow
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.datasource.localoverride.DebugRetrofitterSetting
import com.rendaro.wingsforlifeworldrun.domain.datasource.localoverride.RetrofittingTypeFlow
import com.rendaro.wingsforlifeworldrun.domain.datasource.localoverride.SettingFlow
import com.rendaro.wingsforlifeworldrun.domain.exception.mapOrThrow
import com.rendaro.wingsforlifeworldrun.domain.model.BooleanSettingType
import com.rendaro.wingsforlifeworldrun.domain.model.RetrofittingType
import com.rendaro.wingsforlifeworldrun.model.account.AcceptedTerm
import com.rendaro.wingsforlifeworldrun.model.account.AcceptedTermRequest
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType
import com.rendaro.wingsforlifeworldrun.model.race.RaceTimeData
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.withContext
import logging.Logger

class SettingRepositoryImpl(
  private val debugHelperPreferences: DebugHelperPreferences,
  private val debugRetrofitterSetting: DebugRetrofitterSetting,
  private val appPreferences: AppPreferences,
  private val userPreferences: UserPreferencesStore,
  private val audioRepository: AudioRepository,
  private val consentRepository: ConsentRepository,
  private val partnerApi: PartnerApi
) : SettingRepository {

  /** The stored accept-language and the signed-in user's bearer header. */
  private suspend fun language() = userPreferences.getLanguage()
  private suspend fun bearer() = userPreferences.getUserAuth()?.accessToken.prependBearer()

  /**
   * Emits only after every source has produced a value. distinctUntilChanged drops a config equal
   * to the previous one, for example when a source re-emits an unchanged value.
   */
  override fun getSettingConfig(): Flow<SettingConfig> {
    // ::DebugSettings receives these four values by position, so the flows must follow its
    // constructor's parameter order. A new debug field needs a flow here and a parameter there, in
    // the same position. Each source is de-duplicated on its own, so an unchanged re-emission does
    // not rebuild DebugSettings.
    val debugSettings = combine(
      settingsFlow,
      RetrofittingTypeFlow(
        SettingFlow(debugRetrofitterSetting.typeSetting.preferences.dataStore.data, debugRetrofitterSetting.typeSetting)
          .distinctUntilChanged()
      ),
      SettingFlow(debugRetrofitterSetting.lsfThresholdSetting.preferences.dataStore.data, debugRetrofitterSetting.lsfThresholdSetting)
        .distinctUntilChanged(),
      RefreshPeriodFlow(debugHelperPreferences.dataStore.data).distinctUntilChanged(),
      ::DebugSettings
    )
    // consentRepository.isOneTrustEnabled is read each time one of the five flows emits. It is not
    // a flow, so a change to it alone produces no new SettingConfig.
    return combine(
      debugSettings,
      userPreferences.countriesFlow,
      userPreferences.distanceUnitIsKmFlow,
      PreferredCurrencyFlow(userPreferences.dataStore.data),
      userPreferences.userInfoFlow,
    ) { debug, countries, isKm, currency, userInfo ->
      SettingConfig(
        booleanSettingConfig = debug.booleanSettings,
        retrofittingType = debug.retrofittingType,
        lsfThreshold = debug.lsfThreshold,
        countryList = countries,
        distanceUnitIsKm = isKm,
        preferredCurrency = currency,
        userInfo = userInfo,
        dataPrivacyEnabled = consentRepository.isOneTrustEnabled,
        liveActivityRefreshPeriodInSeconds = debug.refreshPeriod,
      )
    }.distinctUntilChanged()
  }

  /** The debug part of the settings. */
  private data class DebugSettings(
    val booleanSettings: BooleanSettingConfig,
    val retrofittingType: RetrofittingType,
    val lsfThreshold: String,
    val refreshPeriod: Long,
  )

  /**
   * Written through debugHelperPreferences, the same object whose observeBooleanSetting flows feed
   * settingsFlow.
   */
  override suspend fun setBooleanSetting(type: BooleanSettingType, value: Boolean) {
    debugHelperPreferences.setBooleanSetting(type, value)
  }

  override suspend fun setOverriddenRaceTimeData(raceTimeData: RaceTimeData) {
    withContext(Dispatchers.IO) {
      userPreferences.setOverriddenRaceTimeData(raceTimeData)
    }
  }

  override suspend fun setDistanceUnitIsKm(isKm: Boolean) {
    withContext(Dispatchers.IO) { userPreferences.setDistanceUnitIsKm(isKm) }
  }

  /** The local override of the retrofitting type; the app configuration's value stays below it. */
  override suspend fun setRetrofittingType(retrofittingType: RetrofittingType) {
    // Stored as the enum constant's name, so renaming a RetrofittingType constant changes the
    // stored text.
    debugRetrofitterSetting.typeSetting.setLocalValue(retrofittingType.name)
  }

  /**
   * The threshold is stored as given, with no parsing or range check here, and getSettingConfig
   * passes it on as a String.
   */
  override suspend fun setLsfThreshold(threshold: String) {
    debugRetrofitterSetting.lsfThresholdSetting.setLocalValue(threshold)
  }

  /** Accepts the partner's terms with the given ids. */
  override suspend fun acceptRuntasticTerms(terms: List<String>) {
    withContext(Dispatchers.IO) {
      // Each id is wrapped in an AcceptedTerm, so an empty list sends an empty request. Failures
      // propagate to the caller, since no exception is caught here.
      partnerApi.acceptRuntasticConnectionTerms(language(), bearer(), AcceptedTermRequest(terms.map { AcceptedTerm(it) }))
        .mapOrThrow()
    }
  }

  /**
   * Only UnknownHostException becomes a null result. Every other error reaches the caller,
   * including any raised by mapOrThrow.
   */
  override suspend fun getRuntasticConnectionUrl(): String? = withContext(Dispatchers.IO) {
    try {
      partnerApi.getRuntasticConnectionUrl(language(), bearer()).mapOrThrow().data.redirectUrl
    } catch (ex: UnknownHostException) {
      // This happens for example if the device has no network connection
      Logger.error(ex)
      null
    }
  }

  /** Completes the partner connection with the code and state of its callback. */
  override suspend fun connectWithRuntastic(token: String, secret: String) {
    withContext(Dispatchers.IO) {
      // Unlike the other partner calls, this one sends no bearer header; token and secret travel
      // as the named code and state parameters.
      partnerApi.connectWithRuntastic(language(), code = token, state = secret).mapOrThrow()
    }
  }

  /**
   * Errors propagate as in the other partner calls, and no local state is cleared here.
   */
  override suspend fun disconnectFromRuntastic() {
    withContext(Dispatchers.IO) {
      partnerApi.disconnectFromRuntastic(language(), bearer()).mapOrThrow()
    }
  }

  override suspend fun setLiveActivityRefreshPeriod(millis: Long) {
    withContext(Dispatchers.IO) {
      // Writes straight into the debug helper DataStore, the store RefreshPeriodFlow reads in
      // getSettingConfig. The value is stored unchanged as a Long under refreshPeriodKey.
      debugHelperPreferences.dataStore.edit { it[LiveActivityPreferenceKeys.refreshPeriodKey] = millis }
    }
  }

  /**
   * One flow per BooleanSettingType, in entries order, combined into the type-to-value map. The
   * flow is built once at construction and shared by every getSettingConfig call.
   */
  private val settingsFlow: Flow<BooleanSettingConfig> = combine(
    BooleanSettingType.entries.map { type ->
      debugHelperPreferences.observeBooleanSetting(type)
    }
  ) { values -> BooleanSettingConfig(BooleanSettingType.entries.zip(values.toList()).toMap()) }
    .distinctUntilChanged()

  /**
   * The result type is inferred from the API's data field, and failures propagate as in the other
   * partner calls.
   */
  override suspend fun getRuntasticTerms() = withContext(Dispatchers.IO) {
    partnerApi.getRuntasticConnectionTerms(language(), bearer()).mapOrThrow().data
  }

  override suspend fun setPreferredCurrency(currency: CurrencyType) {
    withContext(Dispatchers.IO) {
      userPreferences.setPreferredCurrency(currency)
    }
  }
}
