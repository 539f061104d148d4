/*
 * Sends analytics events to RbakAnalytics, but only while analytics consent is granted. A
 * coroutine started at construction keeps the enabled flag in step with the consent flow, and
 * every public method switches to the IO dispatcher and returns early when the flag is false.
 * trackEvent reads the stored user, participant records, language and network year, turns them
 * into custom dimensions, and passes those to RbakAnalytics.track. trackingSetGoalEvent builds a
 * goal event and then routes it through trackEvent.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import app.analytics.AnalyticsEvent
import app.analytics.DistanceGoalInteractionEvent
import app.repository.AnalyticsRepository
import app.repository.ConsentRepository
import app.repository.NetworkTimeRepository
import goal.UserGoalProvider
import com.dorrilix.analytics.RbakAnalytics
import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.util.FractionalPrecision
import com.rendaro.wingsforlifeworldrun.domain.util.formatDistance
import com.rendaro.wingsforlifeworldrun.model.analytics.CustomDimension
import com.rendaro.wingsforlifeworldrun.model.consent.SdkName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

class AnalyticsRepositoryImpl(
    consentRepository: ConsentRepository,
    appScope: ScopeHolder,
    private val userPreferences: UserPreferencesStore,
    private val networkTimeRepository: NetworkTimeRepository
) : AnalyticsRepository {
    
    /**
     * Stays false if the consent flow is null or has not emitted yet, so calls made before that
     * are dropped.
     */
    private var analyticsEnabled: Boolean = false

    init {
        // Tracking is enabled once consent for the analytics SDK has been granted.
        consentRepository.getSdkConsentFlow(SdkName.Analytics)?.let {
            // Follows the consent value, so withdrawing consent sets it back to false.
            it.onEach { granted -> analyticsEnabled = granted }.launchIn(ScopeHolder.createDispatcherScope(appScope))
        }
    }

    /**
     * Identifies RbakAnalytics with no user, only when analytics is enabled.
     */
    override suspend fun identifyNull() {
        withContext(Dispatchers.IO) {
            if (!analyticsEnabled) {
                return@withContext
            }
            RbakAnalytics.identify(null)
        }
    }

    override suspend fun trackingSetGoalEvent(goalValue: Int, isKilometer: Boolean) {
        withContext(Dispatchers.IO) {
            if (!analyticsEnabled) {
                return@withContext
            }
            val user = userPreferences.userInfoFlow.first()
            val formattedDistance = goalValue.formatDistance(isKilometer, FractionalPrecision.Shortened)
            // True only when a user is stored and UserGoalProvider returns a goal for them.
            val isDistanceGoalSet = user?.let { UserGoalProvider.goalOf(it) } != null

            // trackEvent checks the flag again and reads the preferences a second time.
            trackEvent(DistanceGoalInteractionEvent(isDistanceGoalSet, formattedDistance, isKilometer))
        }
    }

    override suspend fun trackEvent(inputEvent: AnalyticsEvent?) {
        withContext(Dispatchers.IO) {
            if (!analyticsEnabled) {
                return@withContext
            }
            // A null event is dropped without calling RbakAnalytics.
            val event = inputEvent ?: return@withContext
            val user = userPreferences.userInfoFlow.first()
            val participantsData = userPreferences.participantsFlow.first()
            val language = userPreferences.getLanguage()
            // The network time's year decides which registrations count as past and which as
            // current.
            val currentYearTime = networkTimeRepository.getLocalDateTime().year

            val customDimension = CustomDimensions().apply {
                put(CustomDimension.ACTION.property, event.name)
                put(CustomDimension.CATEGORY.property, event.category.value)
                put(CustomDimension.LABEL.property, event.label ?: CustomDimension.LABEL.defaultValue)
                add(CustomDimension.BRAND)
                add(CustomDimension.PROPERTY_NAME)
                add(CustomDimension.SITE_TYPE)
                add(CustomDimension.ENVIRONMENT)
                add(CustomDimension.DEVICE_PLATFORM)
                add(CustomDimension.LOCALE)
                add(CustomDimension.LOGGED_IN_STATUS)
                add(CustomDimension.REGISTER_HISTORY)
                add(CustomDimension.REGISTER_TYPE)
                add(CustomDimension.USER_TYPE)
                add(CustomDimension.CONTENT_NAME)
                // Only a logged-in user gets LOGGED_IN_STATUS set to "true"; otherwise only the
                // add call above sets it.
                if (user != null) {
                    put(CustomDimension.LOGGED_IN_STATUS.property, true.toString())
                }
                if(!participantsData.isNullOrEmpty())  {
                    // The order of ParticipantDataComparator decides which record `first()` picks
                    // below.
                    val sortedParticipantsInfo = participantsData.sortedWith(ParticipantDataComparator())
                    if(sortedParticipantsInfo.isNotEmpty()) {
                            // For example, sorted years [Y-1, Y-2] with current year Y give "2
                            // last Y-1".
                            val lastRegister = sortedParticipantsInfo.filter { it.eventYear != currentYearTime }
                            if (lastRegister.isNotEmpty()) {
                                put(
                                    CustomDimension.REGISTER_HISTORY.property,
                                    "${lastRegister.size} last ${lastRegister.first().eventYear}"
                                )
                            }
                        }
                    // Uses the same sorted list, so the first current-year record supplies the
                    // race code.
                    val currentYearParticipant = sortedParticipantsInfo.filter { it.eventYear == currentYearTime }
                    if(currentYearParticipant.isNotEmpty()) {
                        // The value reads "<raceCode> <year> with picture", and uses "without"
                        // only when the avatar is known to be default; a missing user or avatar
                        // gives "with".
                        put(
                            CustomDimension.REGISTER_TYPE.property,
                            "${currentYearParticipant.first().raceCode} $currentYearTime ${if(user?.avatar?.isDefault == true) "without" else "with"} picture")
                    }
                }
                // Language is set on every tracked event, whatever the user and participant data.
                put(CustomDimension.LANGUAGE.property, language)
            }

            // Events are sent only as the dimension map; the event object itself is not passed.
            RbakAnalytics.track(customDimension.dimensions)
        }
    }
}
