/*
 * Sets up the Segment analytics SDK once it is enabled and mirrors every event payload to
 * HttpMiddleware. init builds the singleton Analytics with a source middleware, then identifies
 * the user from the account flow, then flags itself initialized. The middleware serializes each
 * payload to JSON, hands it to HttpMiddleware, and then lets Segment continue processing it.
 */
package com.rendaro.wingsforlifeworldrun.domain.consent

import android.content.Context
import com.rendaro.wingsforlifeworldrun.domain.ResourceIds
import com.rendaro.wingsforlifeworldrun.domain.common.AppScope
import com.rendaro.wingsforlifeworldrun.domain.repository.AccountRepository
import com.rendaro.wingsforlifeworldrun.model.consent.SdkName
import com.segment.analytics.Analytics
import com.segment.analytics.Middleware
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

class SegmentInitializer(
    private val context: Context,
    private val accountRepository: AccountRepository,
    private val appScope: AppScope,
    private val httpMiddleware: HttpMiddleware,
) : SdkInitializer {

    override val sdkName: SdkName = SdkName.Segment

    private val mutableInitialized = MutableStateFlow(false)

    override val initialized: StateFlow<Boolean> = mutableInitialized.asStateFlow()

    /**
     * sendEvent returns right after launching its coroutine, so the copy does not delay the chain.
     * Without the proceed call, Segment would drop the event.
     */
    private fun forwardPayload(chain: Middleware.Chain) {
        val payload = chain.payload().toJsonObject().toString()
        httpMiddleware.sendEvent(payload)
        chain.proceed(chain.payload())
    }

    private fun configureAnalytics() {
        with(Analytics.Builder(context, context.getString(ResourceIds.segmentWriteKey))) {
            logLevel(Analytics.LogLevel.NONE)
            flushInterval(10, TimeUnit.SECONDS)
            useSourceMiddleware {
                forwardPayload(it)
            }
            build()
        }.run {
            // Analytics.with(context) in setAnalyticsUser returns this singleton, so this must run
            // first.
            Analytics.setSingletonInstance(this)
        }
    }

    private fun setAnalyticsUser() {
        val analytics = Analytics.with(context)
        // Each non-null user info emitted calls identify again, and null values are skipped.
        accountRepository.getUserInfo().onEach { info ->
            info?.let { analytics.identify(info.id) }
        }.launchIn(appScope.scope())
    }

    override fun init(enabled: Boolean) {
        // Repeat calls and calls with enabled false do nothing, and there is no teardown on
        // disable.
        if (enabled && !initialized.value) {
            configureAnalytics()
            setAnalyticsUser()
            mutableInitialized.value = true
            Timber.d("Segment Initialized!")
        }
    }
}
