package com.rendaro.wingsforlifeworldrun.domain.consent

import android.app.Application
import android.content.Context

import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.events.ContentCardsUpdatedEvent
import com.braze.support.BrazeLogger

import app.repository.AccountRepository
import logging.Logger
import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferences
import com.rendaro.wingsforlifeworldrun.model.consent.SdkName

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class BrazeInitializer(
    private val context: Context,
    private val accountRepository: AccountRepository,
    internal val appScope: ScopeHolder,
    private val userPreferences: UserPreferences
) : SdkInitializer {


    override val sdkName: SdkName = SdkName.Braze
    private val enabledState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val enabledFlow: StateFlow<Boolean> = enabledState.asStateFlow()


    /**
     * Consent can only switch Braze on. init(false) does nothing, and once enabledFlow is true
     * later calls return early, so the listeners are registered only once.
     */
    override fun init(enabled: Boolean) {

        //      c) Is enable state is false, return
        if (!enabled) return
        // Else: Is enable state is true...
        //      a) and if enable state is same as publicly exposed state, return
        if (enabled && enabledFlow.value) return
        //      b) and if enable state is different from publicly exposed state, init
        BrazeLogger.logLevel = Int.MAX_VALUE

        // context must be the Application instance, because this cast throws ClassCastException
        // for any other Context.
        val appContext = context as Application
        val brazeLifecycleCallbackListener = BrazeActivityLifecycleCallbackListener(
            true,
            true
        )
        appContext.registerActivityLifecycleCallbacks(brazeLifecycleCallbackListener)

        val contentCardsListener = BrazeContentCardsListener(this)

        Braze.getInstance(appContext).subscribeToContentCardsUpdates(contentCardsListener)

        val braze = Braze.getInstance(appContext)
        accountRepository.getUserInfo()
            .onEach { account ->
                // Keeps the Braze user in sync with the signed-in account
                if (account != null) braze.changeUser(account.id)
            }
            .launchIn(ScopeHolder.createDispatcherScope(appScope))

        // Set last, so enabledFlow turns true only after the lifecycle listener, content-card
        // subscription and account stream are in place.
        enabledState.value = true
        Logger.log("Braze Initialized!")

    }

    /**
     * Keeps whether any content card is unviewed, which the home inbox shows.
     */
    internal suspend fun handleContentCardsUpdate(event: ContentCardsUpdatedEvent) {
        userPreferences.setHasUnreadContentCards(event.unviewedCardCount > 0)
    }
}
