/*
 * Sends analytics events through Segment, adding user, registration and language data read from
 * UserPreferences to each one. Every public tracking method except trackHomeScreenEvents and
 * updateUserIdentity launches on one shared IO scope. The partner and goal helpers read the
 * current config or user info and then call trackEvent. trackEvent takes fresh snapshots of the
 * preferences before calling Segment's track. trackHomeScreenEvents maps home screen effects to
 * events, and a static flag on HomeFragment gates it. updateUserIdentity must run inside a
 * coroutine and ties Segment and Appboy to the stored user id.
 */
package com.rendaro.wingsforlifeworldrun.analytics

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.appboy.Appboy
import com.rendaro.wingsforlifeworldrun.data.shared.UserPreferences
import com.rendaro.wingsforlifeworldrun.domain.entity.GlobalConfig
import com.rendaro.wingsforlifeworldrun.ui.home.HomeFragment
import com.segment.analytics.Options
import homestate.HomeEffect
import java.time.LocalDateTime
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import tracking.DefaultHomeViewedEvent
import tracking.EventProperties
import tracking.ParticipantOrder
import app.analytics.PartnerViewedEvent
import tracking.SelectGoalHiddenEvent
import tracking.SetGoalEvent
import tracking.TrackingEvent

class Analytics constructor(val context: Context, val userPreferences: UserPreferences) {

    /**
     * SupervisorJob keeps one failed tracking coroutine from cancelling the scope and the other
     * coroutines launched on it.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * These app context values are written once, when the instance is built, and so apply to
     * everything this Segment client sends.
     */
    val segmentAnalytics = com.segment.analytics.Analytics.with(context).apply {
        val config = analyticsContext.getValueMap("app")
        config.putValue("appId", "com.rendaro.wingsforlifeworldrun")
        config.putValue("name", "wings-for-life-world-run")
        config.putValue("appInstallerId", "com.androidphone.vending")
    }

    /**
     * When ANDROID_ID is null, a random UUID is used instead, which differs for each new Analytics
     * instance. trackEvent sends this value as the Google Analytics clientId.
     */
    @SuppressLint("HardwareIds")
    val androidId: String =
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: UUID.randomUUID().toString()

    /**
     * Flushing first sends queued events under the current identity before reset clears that
     * identity.
     */
    fun onLoggedOut() = scope.launch {
        segmentAnalytics?.flush()
        segmentAnalytics?.reset()
    }

    /**
     * A null event returns before any preferences are read. Each call takes the current first
     * value of user info and participants, so the properties reflect state when the coroutine
     * runs, not when trackEvent was called.
     */
    fun trackEvent(event: TrackingEvent?) = scope.launch {
        if (event == null) return@launch

        val userInfo = userPreferences.getUserInfo().first()
        val participants = userPreferences.getParticipants().first()
        val language = userPreferences.getLanguageFirst()

        val properties = EventProperties().apply {
            put(CustomDimension.CATEGORY.property, event.category.value)
            put(CustomDimension.LABEL.property, event.label ?: CustomDimension.LABEL.defaultValue)

            addDimension(CustomDimension.BRAND)
            addDimension(CustomDimension.PROPERTY_NAME)
            addDimension(CustomDimension.SITE_TYPE)
            addDimension(CustomDimension.ENVIRONMENT)
            addDimension(CustomDimension.DEVICE_PLATFORM)
            addDimension(CustomDimension.LOCALE)
            addDimension(CustomDimension.LOGGED_IN_STATUS)
            addDimension(CustomDimension.REGISTER_HISTORY)
            addDimension(CustomDimension.REGISTER_TYPE)
            addDimension(CustomDimension.USER_TYPE)
            addDimension(CustomDimension.CONTENT_NAME)

            // Only a non-null userInfo writes "true" here. This put comes after the addDimension
            // calls, so it wins if they wrote the same key.
            if (userInfo != null) put(CustomDimension.LOGGED_IN_STATUS.property, "true")

            if (participants != null && participants.isNotEmpty()) {
                val currentYear = LocalDateTime.now().year

                val participantOrder = participants.sortedWith(ParticipantOrder())

                if (participantOrder.isNotEmpty()) {
                    // Keeps the entries whose year is not the current year, in ParticipantOrder.
                    // For example, three such entries whose last sorted entry has year Y give
                    // registration_history "3 last Y". With none, the key is not written here.
                    val expiredCount = participantOrder.filter { it.year != currentYear }
                    val registerHistory = if (expiredCount.isNotEmpty()) {
                        expiredCount.last().let { data ->
                            "${expiredCount.count()} last ${data.year}"
                        }
                    } else null

                    registerHistory?.let { history ->
                        put(CustomDimension.REGISTER_HISTORY.property, history)
                    }
                }

                if (participantOrder.isNotEmpty()) {
                    // Uses the last entry for the current year. A default user image gives
                    // "<eventName> <year> without picture", while a custom image or a null
                    // userInfo gives "with picture".
                    val registerType = participantOrder.filter { it.year == currentYear }.let {
                        if (it.isNotEmpty()) {
                            val name = it.last().eventName
                            val typeValue = if (userInfo?.userImage?.isDefault == true) "without" else "with"
                            "$name $currentYear $typeValue picture"
                        } else null
                    }
                    registerType?.let { history ->
                        put(CustomDimension.REGISTER_TYPE.property, history)
                    }
                }
            }

            put(CustomDimension.LANGUAGE.property, language)
        }


        segmentAnalytics?.track(
                event.name,
                properties.properties,
                Options().apply {
                    setIntegrationOptions("Google Analytics", mapOf("clientId" to androidId))
                }
        )
    }


    /**
     * Each trackEvent call launches its own coroutine, so these partner events may reach Segment
     * in any order.
     */
    fun trackingGlobalNationalPartnersViewed() = scope.launch {
        val config = userPreferences.getGlobalConfig().first()

        config?.firstGlobalPartner()?.name?.let {
            trackEvent(PartnerViewedEvent(it))
        }

        config?.sponsors?.forEach {
            trackEvent(PartnerViewedEvent(it.name))
        }

    }

    fun trackHomeScreenEvents(config: GlobalConfig?, effects: List<HomeEffect>?, isSelectGoalShown: Boolean) {
        // The flag is cleared so that the home screen events are tracked only once per reset
        if (!HomeFragment.enabled) return
        // The flag is cleared even when effects is null or empty, so later calls do nothing until
        // something sets it again.
        HomeFragment.enabled = false

        effects?.forEach { event ->
            when (event) {
                HomeEffect.ShowDefault -> {
                    trackEvent(
                            DefaultHomeViewedEvent
                    )
                }
                HomeEffect.ShowPresentingPartner -> {
                    config?.presentingPartner?.name?.let {
                        trackEvent(PartnerViewedEvent(it))
                    }
                }
                HomeEffect.ShowGlobalPartners -> {
                    // This branch reads the config from preferences, not from the config argument.
                    trackingGlobalNationalPartnersViewed()
                }
                HomeEffect.ShowPartnersAndGoal -> {
                    config?.presentingPartner?.name?.let {
                        trackEvent(PartnerViewedEvent(it))
                    }
                    config?.watchPartner?.name?.let { trackEvent(PartnerViewedEvent(it)) }
                    // SelectGoalHiddenEvent fires only when the goal selector is not shown.
                    if (!isSelectGoalShown) trackEvent(SelectGoalHiddenEvent)
                }
                else -> {}
            }
        }


    }

    /**
     * Tracks the presenting partner first, then the first global partner, and skips either one
     * when it is missing.
     */
    fun trackingLaunchScreenViewed() = scope.launch {
        val config = userPreferences.getGlobalConfig().first()
        config?.presentingPartner?.let { trackEvent(PartnerViewedEvent(it.name)) }
        config?.firstGlobalPartner()?.let { trackEvent(PartnerViewedEvent(it.name)) }
    }

    fun trackingSetGoalEvent(goal: Int, isEdit: Boolean) = scope.launch {
        val user = userPreferences.getUserInfo().first()
        // A null user counts as having no team.
        val hasTeam = user?.team != null

        trackEvent(SetGoalEvent(hasTeam, goal, isEdit))
    }

    /**
     * Without stored user info, neither Segment nor Appboy is changed. Otherwise both are set to
     * the same user id.
     */
    suspend fun updateUserIdentity() {
        userPreferences.getUserInfo().first()?.let {
            segmentAnalytics?.identify(it.id)

            Appboy.getInstance(context).changeUser(it.id)
        }
    }
}
