/*
 * Connects Firebase Crashlytics to consent and app state. init sets crash collection to the given
 * flag and may start the app's own crash and ANR reporting. It also launches coroutines on
 * dispatcher scopes from appScope that copy the account id, breadcrumb fields and custom keys into
 * Crashlytics whenever their source flows emit. The breadcrumb helpers are handed this
 * initializer, so they can reach its internal fields and sessionUpdate.
 */
package com.rendaro.wingsforlifeworldrun.domain.consent

import app.repository.AccountRepository
import app.repository.RunEventExtraDataRepository
import app.config2.CrashlyticsBreadcrumb

import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.Logger
import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferences
import com.rendaro.wingsforlifeworldrun.model.consent.SdkName

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.anr.AnrDetector
import app.anr.AnrReportSender
import app.crashreport.CrashReportHandler
import com.facebook.FacebookSdk

class FirebaseCrashlyticsInitializer(
    internal val accountRepository: AccountRepository,
    private val appScope: ScopeHolder,
    internal val crashlytics: FirebaseCrashlytics,
    internal val userPreferences: UserPreferences,
    internal val runEventExtraDataRepository: RunEventExtraDataRepository
) : SdkInitializer {
    override val sdkName: SdkName = SdkName.FirebaseCrashlytics
    private val enabledState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val enabledFlow: StateFlow<Boolean> = enabledState.asStateFlow()

    /**
     * Starts null and is never assigned inside this class; only code holding this instance, such
     * as the breadcrumb helpers, can change it.
     */
    var sessionUpdate: CrashlyticsBreadcrumb? = null

    /**
     * Unlike the other initializers there is no early return. Every call, disabled included, sets
     * collection to the given value and starts the account, breadcrumb and custom-key streams.
     * With consent, the crash and ANR reports of the app's instrumentation start too, once the
     * SDK they report through is set up.
     */
    override fun init(enabled: Boolean) {
        // Applied before any check, so a later init(false) switches collection back off.
        crashlytics.setCrashlyticsCollectionEnabled(enabled)
        // Both consent and an initialized Facebook SDK are required; otherwise this call leaves
        // crash and ANR reporting untouched.
        if (enabled && FacebookSdk.isInitialized()) {
            CrashReportHandler.enable()
            AnrReportSender.sendAnrReports()
            AnrDetector.start()
        }

        // A null account writes an empty id, clearing the previous user.
        accountRepository.getUserInfo()
            .onEach { account ->
                crashlytics.setUserId(account?.id.orEmpty())
            }
            .launchIn(ScopeHolder.createDispatcherScope(appScope))

        // The first breadcrumb, then its user and audio pack fields, and its participant fields,
        // whenever those change.
        ScopeHolder.createDispatcherScope(appScope).launch {
            // Runs in its own coroutine, so it may finish before or after the streams launched
            // below first emit.
            setInitialBreadcrumb(this@FirebaseCrashlyticsInitializer)
        }
        // combine emits only once all three preference flows have a value, then again on each
        // change; the factory builds the single argument that updateBreadcrumbUser receives.
        combine(
            userPreferences.userInfoFlow,
            userPreferences.raceAudioPackId,
            userPreferences.trainingAudioPackId,
            SetBreadcrumbTripleFactory
        ).onEach { updateBreadcrumbUser(it, this) }
            .launchIn(ScopeHolder.createDispatcherScope(appScope))
        combine(
            accountRepository.isRegisteredForRaceYear(),
            accountRepository.getCurrentParticipant(),
            SetBreadcrumbPairFactory
        ).onEach { updateBreadcrumbParticipant(it, this) }
            .launchIn(ScopeHolder.createDispatcherScope(appScope))

        // Both values are sent as strings: a null id with registration false sets user_id to
        // "null" and is_registered to "false".
        accountRepository.getUserInfo().map { it?.id }.combine(accountRepository.isRegisteredForRaceYear()) { userId, isRegistered ->
            userId to isRegistered
        }.onEach { (userId, isRegistered) ->
            crashlytics.setCustomKey("user_id", userId.toString())
            crashlytics.setCustomKey("is_registered", isRegistered.toString())
        }.launchIn(ScopeHolder.createDispatcherScope(appScope))


        // Takes the flag as given, so enabledFlow can go back to false.
        enabledState.value = enabled
        Logger.log("Firebase Crashlytics Initialized with enable state: $enabled!")
    }
}
