/*
 * Unwraps a DataResponse and returns its data field unchanged, dropping the envelope around the
 * email-availability result.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.account.EmailAvailabilityResponse
import com.rendaro.wingsforlifeworldrun.model.common.DataResponse

internal object CheckEmailResponseMapper : (DataResponse<EmailAvailabilityResponse>) -> EmailAvailabilityResponse {
    override fun invoke(response: DataResponse<EmailAvailabilityResponse>): EmailAvailabilityResponse {
        return response.data
    }
}
