package com.rendaro.wingsforlifeworldrun.domain.consent

import app.repository.AccountRepository
import app.repository.RunEventExtraDataRepository
import app.config2.CrashlyticsBreadcrumb

import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.Logger2
import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferences
import com.rendaro.wingsforlifeworldrun.model.consent.SdkName

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class FirebaseCrashlyticsInitializer(
    private val accountRepository: AccountRepository,
    private val appScope: ScopeHolder,
    private val crashlytics: FirebaseCrashlytics,
    private val userPreferences: UserPreferences,
    private val runEventExtraDataRepository: RunEventExtraDataRepository
) : SdkInitializer {
    override val sdkName: SdkName = SdkName.FirebaseCrashlytics
    private val enabledState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val enabledFlow: StateFlow<Boolean> = enabledState.asStateFlow()

    var sessionUpdate: CrashlyticsBreadcrumb? = null

    /**
     * Unlike the other initializers there is no early return. Every call, disabled included, sets
     * collection to the given value and starts the account, breadcrumb, preference and custom-key
     * streams.
     */
    override fun init(enabled: Boolean) {
        crashlytics.setCrashlyticsCollectionEnabled(enabled)

        accountRepository.accountFlow
            .onEach { account ->
                crashlytics.setUserId(account?.userId.orEmpty())
            }
            .launchIn(ScopeHolder.createDispatcherScope(appScope))

        ScopeHolder.createDispatcherScope(appScope).launch {
            runEventExtraDataRepository.flowBreadcrumb.collect {
                crashlytics.log(it.toString())
            }
        }

        // combine emits only after all three preference flows have produced a value. After that,
        // it logs the pack versions again whenever any one of them changes.
        combine(
            userPreferences.staticConfigFlow,
            userPreferences.trainingAudioPackIdFlow,
            userPreferences.raceAudioPackIdFlow,
            ::Triple
        ).onEach { (staticConfig, trainingAudioPackId, raceAudioPackId) ->
            val sessionUpdate = CrashlyticsBreadcrumb(
                trainingVoicePackVersion = findPackVersionByIdOrDefault(
                    packs = staticConfig.trainingAudioPackList,
                    selectedId = trainingAudioPackId
                ),
                raceVoicePackVersion = findPackVersionByIdOrDefault(
                    packs = staticConfig.raceAudioPackList,
                    selectedId = raceAudioPackId
                )
            )
            // The latest snapshot stays readable through the public sessionUpdate property.
            this.sessionUpdate = sessionUpdate
            crashlytics.log(sessionUpdate.toString())
        }.launchIn(ScopeHolder.createDispatcherScope(appScope))

        accountRepository.userIdFlow.combine(accountRepository.isRegisteredFlow) { userId, isRegistered ->
            userId to isRegistered
        }.onEach { (userId, isRegistered) ->
            crashlytics.setCustomKey("user_id", userId.toString())
            crashlytics.setCustomKey("is_registered", isRegistered.toString())
        }.launchIn(ScopeHolder.createDispatcherScope(appScope))


        // Publishes the requested value, so here enabledFlow can go back to false.
        enabledState.value = enabled
        Logger2.log("Firebase Crashlytics Initialized with enable state: $enabled!")
    }
}
