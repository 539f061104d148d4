/*
 * Declares the settings screen's writes as suspend calls and its state as one Flow of
 * SettingConfig. The Runtastic calls fetch the terms, accept them, get a nullable connection URL,
 * connect with a token and secret, and disconnect.
 */
package app.repository

import app.config2.SettingConfig
import com.rendaro.wingsforlifeworldrun.domain.model.BooleanSettingType
import com.rendaro.wingsforlifeworldrun.domain.model.RetrofittingType
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType
import com.rendaro.wingsforlifeworldrun.model.race.RaceTimeData
import com.rendaro.wingsforlifeworldrun.model.user.UserTermsResponse
import kotlinx.coroutines.flow.Flow

/**
 * The settings screen's values, the debug settings and the partner (Runtastic) connection.
 */
interface SettingRepository {
    fun getSettingConfig(): Flow<SettingConfig>
    suspend fun setBooleanSetting(type: BooleanSettingType, value: Boolean)
    suspend fun setOverriddenRaceTimeData(raceTimeData: RaceTimeData)
    suspend fun setDistanceUnitIsKm(isKm: Boolean)
    suspend fun setRetrofittingType(retrofittingType: RetrofittingType)
    /**
     * The threshold is passed as a String, not a number.
     */
    suspend fun setLsfThreshold(threshold: String)
    suspend fun acceptRuntasticTerms(terms: List<String>)
    suspend fun getRuntasticConnectionUrl(): String?
    suspend fun connectWithRuntastic(token: String, secret: String)
    suspend fun disconnectFromRuntastic()
    /**
     * The refresh period is given in milliseconds.
     */
    suspend fun setLiveActivityRefreshPeriod(millis: Long)
    suspend fun getRuntasticTerms(): UserTermsResponse?
    suspend fun setPreferredCurrency(currency: CurrencyType)
}
