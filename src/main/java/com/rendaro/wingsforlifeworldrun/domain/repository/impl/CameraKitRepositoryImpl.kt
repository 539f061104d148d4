/*
 * Builds a CameraKitConfig from the stored user profile, the unit preference, the app
 * configuration and, when needed, a fetched event title. toJson serializes such a config with
 * Moshi.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.model.CameraKitConfig
import com.rendaro.wingsforlifeworldrun.domain.util.formatDistanceDefault
import com.rendaro.wingsforlifeworldrun.domain.util.formatDuration
import com.rendaro.wingsforlifeworldrun.domain.util.formatEventTitle
import com.rendaro.wingsforlifeworldrun.domain.util.formatPace
import com.rendaro.wingsforlifeworldrun.model.account.UserInfo
import com.rendaro.wingsforlifeworldrun.model.event.RunEventDetail
import com.rendaro.wingsforlifeworldrun.model.race.RunSessionType
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.first
import app.repository.CameraKitRepository
import app.repository.RunEventRepository

class CameraKitRepositoryImpl(
    private val userPreferences: UserPreferencesStore,
    private val appPreferences: AppPreferences,
    private val moshi: Moshi,
    private val runEventRepository: RunEventRepository,
) : CameraKitRepository {


    override fun toJson(config: CameraKitConfig): String {
        return moshi.adapter(CameraKitConfig::class.java).toJson(config)
    }

    override suspend fun getCameraKitConfig(
        runSessionType: RunSessionType,
        duration: Long?,
        distance: Double?,
        raceName: String?,
        eventId: String?,
    ): CameraKitConfig {
        // Each preference flow is read once with first(), so the config is a single snapshot and
        // does not follow later changes.
        val userInfo: UserInfo? = userPreferences.userInfoFlow.first()
        val isMetric = userPreferences.distanceUnitIsKmFlow.first()
        val globalConfig = appPreferences.globalConfigFlow.first()
        val configuration = appPreferences.configurationFlow.first()
        val currentLanguage = userPreferences.getLanguage()

        var eventDetail: RunEventDetail? = null
        // The event is fetched only when no race name is passed and an event id exists. Otherwise
        // eventDetail stays null, and theRace may be null.
        if(raceName == null && eventId != null){
            eventDetail = runEventRepository.getRunEventData(eventId)?.event
        }

        val theRace = raceName ?: eventDetail?.formatEventTitle()

        return CameraKitConfig(
            avatarImageUrl = userInfo?.avatar?.path?.let { globalConfig?.buildFitUrl(500,500,it).orEmpty() },
            isTrainingRun = runSessionType == RunSessionType.Training,
            name = userInfo?.let { listOfNotNull(it.firstname, it.lastname).joinToString(" ") },
            raceName = theRace,
            location = userInfo?.nationalityIso2,
            time = duration?.let { formatDuration(durationInSeconds = it / 1000) }.orEmpty(),
            distance = (distance?.toInt() ?: 0).formatDistanceDefault(isMetric),
            pace = (distance?.toInt() ?: 0).formatPace(duration?.div(1000), isMetric) ?: "--",
            units = if (isMetric) "metric" else "imperial",
            shareUrl = configuration?.locationsDeeplinkUrl?.replace("\$languageCode", currentLanguage)
        )
    }

}
