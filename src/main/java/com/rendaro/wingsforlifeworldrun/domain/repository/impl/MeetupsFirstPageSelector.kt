package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.common.PageResponse

/**
 * Returns the first page response exactly as received.
 */
internal object MeetupsFirstPageSelector : (PageResponse) -> PageResponse {
    override fun invoke(response: PageResponse): PageResponse = response
}
