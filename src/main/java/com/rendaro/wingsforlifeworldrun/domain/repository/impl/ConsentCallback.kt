/*
 * Turns the consent SDK's completion callback into a ConsentStatus on the repository's
 * _consentState. On success it registers the repository as an event listener. It reports Success
 * only when domainGroupData is a non-empty JSON object. Otherwise, and on failure, it logs a
 * RuntimeException holding the response, records it with crashlytics and reports Failure.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.lansano.otpublishers.headless.Public.OTCallback
import com.lansano.otpublishers.headless.Public.Response.OTResponse
import logging.Logger
import com.rendaro.wingsforlifeworldrun.model.consent.ConsentStatus

class ConsentCallback(
    val consentHandler: OneTrustConsentRepository,
) : OTCallback {
    override fun onSuccess(response: OTResponse) {
        consentHandler.apply {
            oneTrustSdk?.addEventListener(this)

            // Plain let, not ?.let, so a null oneTrustSdk still reaches the block with null data
            // and yields Failure.
            _consentState.value = oneTrustSdk?.domainGroupData.let { data: org.json.JSONObject? ->
                val validData = data != null && data.length() > 0

                if (!validData) {
                    RuntimeException("Consent failed with: $response").let { cause ->
                        Logger.tree.error(cause)
                        crashlytics.recordException(cause)
                    }
                }

                if (validData) ConsentStatus.Success else ConsentStatus.Failure
            }
        }
    }

    override fun onFailure(response: OTResponse) {
        RuntimeException("Consent failed with: $response").let { cause ->
            Logger.tree.error(cause)
            consentHandler.crashlytics.recordException(cause)
            consentHandler._consentState.value = ConsentStatus.Failure
        }
    }
}
