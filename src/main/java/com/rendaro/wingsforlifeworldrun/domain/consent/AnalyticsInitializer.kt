package com.rendaro.wingsforlifeworldrun.domain.consent

import android.content.Context
import android.provider.Settings

import com.rendaro.wingsforlifeworldrun.model.consent.SdkName

import java.util.UUID

import app.repository.AccountRepository
import logging.Logger
import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AnalyticsInitializer(
    internal val context: Context,
    private val appPreferences: AppPreferences,
    internal val appScope: ScopeHolder,
    internal val accountRepository: AccountRepository
) : SdkInitializer {
    override val sdkName: SdkName = SdkName.Analytics
    internal val enabledState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val enabledFlow: StateFlow<Boolean> = enabledState.asStateFlow()
    /**
     * Falls back to a random UUID when ANDROID_ID is unavailable, and that id then differs for
     * each new instance.
     */
    internal val androidId: String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            ?: UUID.randomUUID().toString()

    /**
     * init(false) does nothing, and enabledFlow turns true only inside the stream below, once both
     * a URL and an account are present.
     */
    override fun init(
        enabled: Boolean
    ) {

        //      c) Is enable state is false, return
        if (!enabled) return
        // Else: Is enable state is true...
//      a) and if enable state is same as publicly exposed state, return
        if (enabledFlow.value) return
        //      b) and if enable state is different from publicly exposed state, init with retrieved config settings

        appPreferences.configurationFlow
            .let { AndroidConfigFlow(it) }
            .distinctUntilChanged()
            .onEach { analyticsUrl ->
                accountRepository.getUserInfo().first { it != null }?.let {
                    enabledState.value = true
                    Logger.log("${sdkName.name} Stream Initialized!")
                    initRbakAnalytics(this@AnalyticsInitializer, analyticsUrl)
                }
            }.launchIn(ScopeHolder.createDispatcherScope(appScope))
    }
}
